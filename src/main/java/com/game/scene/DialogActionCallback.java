/*
 * Runs the action of a dialog button when its tween callback fires. Each event first releases all
 * sound effects, then matches the action string against a chain of equals checks. Most branches
 * close a form by its numeric id. Some also open another form, post a purchase or toast runnable
 * to the UI thread, or spend keys or gold held in GameProgress and persist the new value through
 * Storage. An action that matches no branch does nothing beyond the sound release.
 */
package com.game.scene;

import aurelienribon.tweenengine.TweenCallback;
import com.game.core.SoundEffects;
import com.game.core.GameProgress;
import com.game.stage.StageShopScreen;
import com.game.stage.StageScene;
import com.cybetix.arcade.GameForm;
import com.pay.sdk.core.api.Facade;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.TextLabel;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.store.Storage;

final class DialogActionCallback implements TweenCallback	{
	/**
	 * Scene this callback acts on; only the "buyballtip" branch calls into it, while the runnables
	 * are handed the callback itself.
	 */
	final GameScene owner;
	/**
	 * Compared with equals in onEvent, so it must be non-null when the event fires.
	 */
	final String action;

	DialogActionCallback(final GameScene owner, final String action)	{
		this.owner = owner;
		this.action = action;
	}

	@Override
	public final void onEvent()	{
		SoundEffects.releaseAll();
		if (action.equals("exitno"))	{
			FormManager.closeForm(8);
		} else if (action.equals("cointipno"))	{
			FormManager.closeForm(6);
		} else if (action.equals("cointipyes"))	{
			FormManager.closeForm(6);
			Facade.Instance().showFreeCoin();
		} else if (action.equals("buylifetipno"))	{
			FormManager.closeForm(3);
		} else if (action.equals("buylifetipyes"))	{
			FormManager.closeForm(3);
			// Activity.runOnUiThread moves the purchase flow onto the Android UI thread instead of
			// running it inside the tween callback.
			HlgeActivity.instance.runOnUiThread(new BuyLivesRunnable(this));
		} else if (action.equals("buylifetipreward"))	{
			FormManager.closeForm(3);
			FormManager.show(null, "lottery");
		} else if (action.equals("unclockclose"))	{
			FormManager.closeForm(26);
		} else if (action.equals("unclockkeybuy"))	{
			FormManager.closeForm(26);
			// Unlocking costs 20 keys; with fewer keys nothing is spent and only a toast runnable
			// is posted.
			if (GameProgress.railKeyCount >= 20)	{
				GameProgress.railKeyCount -= 20;
				((TextLabel)GameScene.keyCount.component).setText(String.valueOf(GameProgress.railKeyCount));
				// The second check decides the unlock key animation argument after spending: 45
				// keys leave 25 and send 1, while 25 keys leave 5 and send 0.
				if (GameProgress.railKeyCount >= 20)	{
					((Animation)GameScene.unlockKey.component).sendCommand((byte)4, new short[] { 1 });
				} else	{
					((Animation)GameScene.unlockKey.component).sendCommand((byte)4, new short[] { 0 });
				}
				Storage.put("unlockSceneRailKeyCount", GameProgress.railKeyCount);
				Storage.save();
				StageScene.checkRailProgress();
			} else	{
				HlgeActivity.instance.runOnUiThread(new NeedKeysToastRunnable(this));
			}
		} else if (action.equals("unclockbuy"))	{
			FormManager.closeForm(26);
			HlgeActivity.instance.runOnUiThread(new BuyUnlockRunnable(this));
		} else if (action.equals("buycoinback") || action.equals("buylifeback"))	{
			// no action for these
		} else if (action.equals("successup"))	{
			FormManager.switchForm("SelectForm", "select", true, new Object[0]);
		} else if (action.equals("voteNo"))	{
			FormManager.closeForm(27);
		} else if (action.equals("quitgameclose"))	{
			FormManager.closeForm(18);
			FormManager.closeForm(19);
		} else if (action.equals("quitgameplay"))	{
			// Play-state fields are reset and activeBubbles is emptied before either result screen
			// is shown.
			GameForm.bubblesDescending = false;
			GameForm.compressor = null;
			GameForm.descentRunning = false;
			GameForm.liftingRows = false;
			GameForm.shotLanded = false;
			GameForm.activeBubbles.clear();
			// bonusMode 1 ends on the success screen with shooting enabled; any other mode ends on
			// the failed screen with shooting disabled.
			if (GameForm.bonusMode == 1)	{
				GameForm.canShoot = true;
				GameForm.showSuccess();
			} else	{
				GameForm.canShoot = false;
				GameForm.showFailed();
			}
		} else if (action.equals("buyspecialtipclose"))	{
			FormManager.closeForm(5);
		} else if (action.equals("buyspecialtipyes"))	{
			FormManager.closeForm(5);
			// price depends on the selected prop type
			int price = 200;
			if (GameForm.selectedProps[StageShopScreen.selectedItem - 1] == 1)	{
				price = 100;
			} else if (GameForm.selectedProps[StageShopScreen.selectedItem - 1] == 4)	{
				price = 800;
			}
			if (GameProgress.gold >= price)	{
				GameProgress.gold -= price;
				// Gold is deducted even when the coin bar is absent; only the amount popup is
				// skipped.
				if (GameScene.coinBar != null)	{
					StageScene.showAmountPopup(price, 1, GameScene.coinBar);
				}
				GameScene.refreshCoinLabels();
				// Each purchase adds 5 to column 0 of the prop's row and sets column 1 to 1, then
				// the whole array is stored and saved.
				GameProgress.stageShopPropCounts[GameForm.selectedProps[StageShopScreen.selectedItem - 1]][0] += 5;
				GameProgress.stageShopPropCounts[GameForm.selectedProps[StageShopScreen.selectedItem - 1]][1] = 1;
				Storage.put("stageShopPropCountArr", GameProgress.stageShopPropCounts);
				Storage.save();
				StageShopScreen.itemStates[StageShopScreen.selectedItem - 1] = StageShopScreen.STATE_ON;
				((Animation)StageShopScreen.selectedNode.component).sendCommand((byte)4, new short[] { (short)StageShopScreen.itemStates[StageShopScreen.selectedItem - 1] });
				StageShopScreen.selectedNode.findChild("num" + StageShopScreen.selectedItem).setVisible(true);
				((TextLabel)StageShopScreen.selectedNode.findChild("num" + StageShopScreen.selectedItem).component).setText(String.valueOf(GameProgress.stageShopPropCounts[GameForm.selectedProps[StageShopScreen.selectedItem - 1]][0]));
			} else	{
				// Not enough gold: nothing is deducted, the coin tip form opens and a toast is
				// posted.
				FormManager.show(null, "cointip");
				HlgeActivity.instance.runOnUiThread(new GoldToastRunnable(this));
			}
		} else if (action.equals("buyballtipclose"))	{
			FormManager.closeForm(2);
			// Input flags are recomputed on both the close and buy paths of the ball tip.
			GameScene.updateInputFlags();
		} else if (action.equals("buyballtip"))	{
			FormManager.closeForm(2);
			owner.buyGameProp();
			GameScene.updateInputFlags();
		} else if (action.equals("buyspecialgiftclose"))	{
			FormManager.closeForm(4);
		} else if (action.equals("buyspecialgiftbuy"))	{
			FormManager.closeForm(4);
			HlgeActivity.instance.runOnUiThread(new BuySpecialGiftRunnable(this));
		} else if (action.equals("outoflifeclose"))	{
			FormManager.closeForm(17);
		} else if (action.equals("outoflifebuy"))	{
			FormManager.closeForm(17);
			HlgeActivity.instance.runOnUiThread(new BuyLivesRunnable(this));
		} else if (action.equals("firstgiftclose"))	{
			FormManager.closeForm(10);
		} else if (action.equals("firstgiftbuy"))	{
			FormManager.closeForm(10);
			HlgeActivity.instance.runOnUiThread(new BuyFirstGiftRunnable(this));
		} else if (action.equals("ingamegiftclose"))	{
			FormManager.closeForm(13);
			GameScene.updateInputFlags();
		} else if (action.equals("ingamegiftbuy"))	{
			FormManager.closeForm(13);
			HlgeActivity.instance.runOnUiThread(new BuyInGameGiftRunnable(this));
		} else if (action.equals("aboutclose"))	{
			FormManager.closeForm(1);
		}
	}
}
