/*
 * On tween end, sends command 4 with value 2 to helpStage3's animation and tweens it toward 1.0
 * over one second. It hides the dog, tip and arrow, shows the hand and text, re-enables input and
 * clears helpDismissing.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import com.garrilio.lib.Engine;
import com.garrilio.lib.runtime.Animation;

final class ShowBottomPanelCallback implements aurelienribon.tweenengine.TweenCallback
{
	ShowBottomPanelCallback(GameForm gameForm)
	{
		game = gameForm;
	}

	public final void onEvent()
	{
		Animation anim = (Animation)GameForm.helpStage3.component;
		anim.sendCommand((byte)4, new short[] {
			2
		});
		Tween.to(GameForm.helpStage3, 3, 1.0F).target(1.0F).start(Engine.tweenManager);
		GameForm.helpDog.setVisible(false);
		GameForm.helpTip.setVisible(false);
		GameForm.helpArrow.setVisible(false);
		GameForm.helpHand.setVisible(true);
		GameForm.helpText.setVisible(true);
		GameForm.inputEnabled = true;
		GameForm.helpDismissing = false;
	}

	final GameForm game;
}
