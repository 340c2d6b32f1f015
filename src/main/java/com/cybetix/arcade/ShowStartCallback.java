/*
 * On tween end, sends command 4 with value 2 to helpStage4's animation and tweens it toward 1.0
 * over one second. It shows the hand and text and hides the tip, dog and the label that
 * BallShownCallback showed. It then re-enables input and clears helpDismissing.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import com.garrilio.lib.Engine;
import com.garrilio.lib.runtime.Animation;

final class ShowStartCallback implements aurelienribon.tweenengine.TweenCallback
{
	ShowStartCallback(GameForm gameForm)
	{
		game = gameForm;
	}

	public final void onEvent()
	{
		Animation anim = (Animation)GameForm.helpStage4.component;
		anim.sendCommand((byte)4, new short[] {
			2
		});
		Tween.to(GameForm.helpStage4, 3, 1.0F).target(1.0F).start(Engine.tweenManager);
		GameForm.helpHand.setVisible(true);
		GameForm.helpTip.setVisible(false);
		GameForm.helpLabel.setVisible(false);
		GameForm.helpDog.setVisible(false);
		GameForm.helpText.setVisible(true);
		GameForm.inputEnabled = true;
		GameForm.helpDismissing = false;
	}

	final GameForm game;
}
