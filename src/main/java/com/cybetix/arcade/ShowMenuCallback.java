/*
 * Sends command 4 with value 2 to helpStage1's animation and starts a one-second type 3 tween of
 * it toward 1.0. It hides the arrow, tip and dog, re-enables input and clears helpDismissing.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.equations.Elastic;
import aurelienribon.tweenengine.Tween;
import com.garrilio.lib.Engine;
import com.garrilio.lib.runtime.Animation;

/**
 * Tween-end callback that moves the first help stage to its next part and shows the hand and
 * text.
 */
final class ShowMenuCallback implements aurelienribon.tweenengine.TweenCallback
{
	ShowMenuCallback(GameForm gameForm)
	{
		game = gameForm;
	}

	public final void onEvent()
	{
		Animation anim = (Animation)GameForm.helpStage1.component;
		anim.sendCommand((byte)4, new short[] {
			2
		});
		Tween.to(GameForm.helpStage1, 3, 1.0F).target(1.0F).start(Engine.tweenManager);
		GameForm.helpArrow.setVisible(false);
		GameForm.helpHand.setVisible(true);
		// Half-second type 0 tween with targets 90 and 350, eased Elastic.OUT; it starts from the
		// hand's current values.
		Tween.to(GameForm.helpHand, 0, 0.5F).ease(Elastic.OUT).target(90F, 350F).start(Engine.tweenManager);
		GameForm.helpTip.setVisible(false);
		GameForm.helpDog.setVisible(false);
		GameForm.helpText.setVisible(true);
		GameForm.inputEnabled = true;
		GameForm.helpDismissing = false;
	}

	final GameForm game;
}
