package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import com.garrilio.lib.Ease;

/**
 * Tween-end callback that starts the first help stage tween and chains BoardShownCallback.
 */
final class ShowBoardCallback implements aurelienribon.tweenengine.k
{
	ShowBoardCallback(GameForm gameForm)
	{
		game = gameForm;
	}

	public final void a()
	{
		g.a(GameForm.helpStage1, 3, 1.0F).c(1.0F).a(Ease.DEFAULT).a(new BoardShownCallback(this));
	}

	final GameForm game;
}
