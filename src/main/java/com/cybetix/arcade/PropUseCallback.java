/*
 * gamePropSlots holds one [prop id, count] pair per slot, and each branch repeats the same steps
 * for its own slot and counter label. A slot with props left turns the current bubble into a prop
 * bubble and spends one prop. An empty slot opens the buyballtip form, with the prop id noted in
 * selectedPropIndex. Bubble types 7, 8, 9 and 47 count as prop bubbles.
 */
package com.cybetix.arcade;

import com.game.core.GameProgress;
import com.garrilio.lib.form.FormManager;
import com.game.scene.GameScene;
import com.garrilio.lib.store.Storage;

/**
 * Runs when a tween finishes and applies the prop in the slot chosen by GameForm.propHintSlot (0, 1
 * or 2); any other index does nothing.
 */
final class PropUseCallback implements aurelienribon.tweenengine.TweenCallback
{
	PropUseCallback(GameForm gameForm)
	{
		game = gameForm;
	}

	public final void onEvent()
	{ 
		// Cleared first, on every path, even when nothing is applied.
		GameForm.propUsed = false;
		
		if(GameForm.propHintSlot==0)
		{
			if(GameScene.gamePropSlots[0][1] > 0){
				
				// While a prop bubble is loaded, using another prop does nothing and spends
				// nothing.
				if(GameForm.currentBubbleType!=9&&GameForm.currentBubbleType!=7&&GameForm.currentBubbleType!=8&&GameForm.currentBubbleType!=47){
					
					// Prop id 3 maps to bubble type 47, and any other id maps to 7 plus the id, so
					// id 1 gives 8.
					if(GameScene.gamePropSlots[0][0]==3){
						GameForm.currentBubbleType=47;
					}else{
						GameForm.currentBubbleType=7+GameScene.gamePropSlots[0][0];
					}
					
					// Without a launcher the bubble type still changes, but no count is spent or
					// saved.
					if(GameForm.launcher!=null){
						GameScene.gamePropSlots[0][1]--;
						// When saved counts exist they replace the in-memory array before the
						// decrement, so the change is applied to the stored values and then
						// written back.
						if(Storage.has("gamePropSaveArr"))  GameProgress.gamePropCounts = (int[]) Storage.getObject("gamePropSaveArr"); 						
						GameProgress.gamePropCounts[GameScene.gamePropSlots[0][0]]--;
						Storage.put("gamePropSaveArr", GameProgress.gamePropCounts);
						Storage.save();
						
						GameScene.propCount1.setCount(GameScene.gamePropSlots[0][1]);
						// AimPath.setColor sets the launcher's action to this type; in the dots,
						// 47 is drawn with style 7.
						GameForm.launcher.setColor(GameForm.currentBubbleType);
						
					}
					
				}
				
			}else{
				GameForm.selectedPropIndex = GameScene.gamePropSlots[0][0];
				FormManager.show(null, "buyballtip");
			}
		}else if(GameForm.propHintSlot==1){
			
			// For example, slot 1 holding [1, 2] with bubble type 3 loaded sets the type to 8 and
			// leaves 1 in the slot. It also lowers gamePropCounts[1] by one and shows 1 on
			// propCount2.
			if(GameScene.gamePropSlots[1][1] > 0){
			
				if(GameForm.currentBubbleType!=9&&GameForm.currentBubbleType!=7&&GameForm.currentBubbleType!=8&&GameForm.currentBubbleType!=47){		
					
					if(GameScene.gamePropSlots[1][0]==3){
						GameForm.currentBubbleType=47;
					}else{
						GameForm.currentBubbleType=7+GameScene.gamePropSlots[1][0];
					}
					
					if(GameForm.launcher!=null){
						GameScene.gamePropSlots[1][1]--;
						if(Storage.has("gamePropSaveArr"))  GameProgress.gamePropCounts = (int[]) Storage.getObject("gamePropSaveArr"); 	
						GameProgress.gamePropCounts[GameScene.gamePropSlots[1][0]]--;
						Storage.put("gamePropSaveArr", GameProgress.gamePropCounts);
						Storage.save();
						
						GameScene.propCount2.setCount(GameScene.gamePropSlots[1][1]);
						GameForm.launcher.setColor(GameForm.currentBubbleType);
					}
					
				}
				
			}else{
				GameForm.selectedPropIndex = GameScene.gamePropSlots[1][0];
				FormManager.show(null, "buyballtip");
			}
	
		}
		else if(GameForm.propHintSlot==2){
			if(GameScene.gamePropSlots[2][1] > 0){
			
				if(GameForm.currentBubbleType!=9&&GameForm.currentBubbleType!=7&&GameForm.currentBubbleType!=8&&GameForm.currentBubbleType!=47){	
					
					if(GameScene.gamePropSlots[2][0]==3){
						GameForm.currentBubbleType=47;
					}else{
						GameForm.currentBubbleType=7+GameScene.gamePropSlots[2][0];
					}
					
					if(GameForm.launcher!=null){
						GameScene.gamePropSlots[2][1]--;
						if(Storage.has("gamePropSaveArr"))  GameProgress.gamePropCounts = (int[]) Storage.getObject("gamePropSaveArr"); 	
						GameProgress.gamePropCounts[GameScene.gamePropSlots[2][0]]--;
						Storage.put("gamePropSaveArr", GameProgress.gamePropCounts);
						Storage.save();
						
						GameScene.propCount3.setCount(GameScene.gamePropSlots[2][1]);
						GameForm.launcher.setColor(GameForm.currentBubbleType);
					}

				}
				
			}else{
				GameForm.selectedPropIndex = GameScene.gamePropSlots[2][0];
				FormManager.show(null, "buyballtip");
			}
		}
		
	}

	final GameForm game;
}
