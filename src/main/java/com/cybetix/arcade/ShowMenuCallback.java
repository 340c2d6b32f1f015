package com.cybetix.arcade;

import aurelienribon.tweenengine.a.e;
import aurelienribon.tweenengine.g;
import com.garrilio.lib.Ease;
import com.garrilio.lib.runtime.Animation;

/**
 * Tween-end callback that moves the first help stage to its next part and guides the player to the
 * menu.
 */
final class ShowMenuCallback implements aurelienribon.tweenengine.k
{
	ShowMenuCallback(GameForm gameForm)
	{
		game = gameForm;
	}

	public final void a()
	{
		Animation anim = (Animation)GameForm.helpStage1.component;
		// Parameter 4 set to 2 changes the stage animation before it tweens again.
		anim.sendCommand((byte)4, new short[] {
			2
		});
		g.a(GameForm.helpStage1, 3, 1.0F).c(1.0F).a(Ease.DEFAULT);
		GameForm.helpArrow.setVisible(false);
		GameForm.helpHand.setVisible(true);
		// The hand slides to (90, 350) over half a second.
		g.a(GameForm.helpHand, 0, 0.5F).a(e.b).a(90F, 350F).a(Ease.DEFAULT);
		GameForm.helpTip.setVisible(false);
		GameForm.helpDog.setVisible(false);
		GameForm.helpTextA.setVisible(true);
		// Input comes back straight away, not after these tweens end.
		GameForm.inputEnabled = true;
		GameForm.helpDismissing = false;
	}

	final GameForm game;
}
