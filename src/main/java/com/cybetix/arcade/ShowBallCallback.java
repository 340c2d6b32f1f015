package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import com.garrilio.lib.Ease;

/**
 * Tween-end callback that starts the fourth help stage tween and chains BallShownCallback.
 */
final class ShowBallCallback implements aurelienribon.tweenengine.k
{
	ShowBallCallback(GameForm gameForm)
	{
		game = gameForm;
	}

	public final void a()
	{
		g.a(GameForm.helpStage4, 3, 1.0F).c(1.0F).a(Ease.DEFAULT).a(new BallShownCallback(this));
	}

	final GameForm game;
}
