package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import com.garrilio.lib.Ease;
import com.garrilio.lib.runtime.Animation;

/**
 * Tween-end callback that moves the third help stage on, hides the dog, tip and arrow, and shows
 * the hand and text.
 */
final class ShowBottomPanelCallback implements aurelienribon.tweenengine.k
{
	ShowBottomPanelCallback(GameForm gameForm)
	{
		game = gameForm;
	}

	public final void a()
	{
		Animation anim = (Animation)GameForm.helpStage3.component;
		// Parameter 4 set to 2, as for the other help stages.
		anim.sendCommand((byte)4, new short[] {
			2
		});
		g.a(GameForm.helpStage3, 3, 1.0F).c(1.0F).a(Ease.DEFAULT);
		GameForm.helpDog.setVisible(false);
		GameForm.helpTip.setVisible(false);
		GameForm.helpArrow.setVisible(false);
		GameForm.helpHand.setVisible(true);
		GameForm.helpTextA.setVisible(true);
		// Input comes back without waiting for the stage tween.
		GameForm.inputEnabled = true;
		GameForm.helpDismissing = false;
	}

	final GameForm game;
}
