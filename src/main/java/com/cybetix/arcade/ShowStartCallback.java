package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import com.garrilio.lib.Ease;
import com.garrilio.lib.runtime.Animation;

/**
 * Tween-end callback that moves the fourth help stage on and leaves only the hand and text shown.
 */
final class ShowStartCallback implements aurelienribon.tweenengine.k
{
	ShowStartCallback(GameForm gameForm)
	{
		game = gameForm;
	}

	public final void a()
	{
		Animation anim = (Animation)GameForm.helpStage4.component;
		// Parameter 4 set to 2, as for the other help stages.
		anim.sendCommand((byte)4, new short[] {
			2
		});
		g.a(GameForm.helpStage4, 3, 1.0F).c(1.0F).a(Ease.DEFAULT);
		GameForm.helpHand.setVisible(true);
		GameForm.helpTip.setVisible(false);
		GameForm.helpLabel.setVisible(false);
		GameForm.helpDog.setVisible(false);
		GameForm.helpTextA.setVisible(true);
		// Re-enabled and the dismiss flag cleared so the next tap is taken.
		GameForm.inputEnabled = true;
		GameForm.helpDismissing = false;
	}

	final GameForm game;
}
