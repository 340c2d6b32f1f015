/*
 * On tween end, sends command 4 with value 2 to helpStage2's animation and tweens it toward 1.0
 * over one second. It hides the dog and tip, shows the hand and text, and leaves the arrow as it
 * is. It then re-enables input and clears helpDismissing.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import com.garrilio.lib.Engine;
import com.garrilio.lib.runtime.Animation;

final class ShowSecondPanelCallback implements aurelienribon.tweenengine.TweenCallback
{
	ShowSecondPanelCallback(GameForm gameForm)
	{
		game = gameForm;
	}

	public final void onEvent()
	{
		Animation anim = (Animation)GameForm.helpStage2.component;
		anim.sendCommand((byte)4, new short[] {
			2
		});
		Tween.to(GameForm.helpStage2, 3, 1.0F).target(1.0F).start(Engine.tweenManager);
		GameForm.helpDog.setVisible(false);	
		GameForm.helpTip.setVisible(false);
		GameForm.helpHand.setVisible(true);
		GameForm.helpText.setVisible(true);
		GameForm.inputEnabled = true;
		GameForm.helpDismissing = false;
	}

	final GameForm game;
}
