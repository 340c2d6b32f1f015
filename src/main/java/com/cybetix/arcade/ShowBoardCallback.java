/*
 * When its tween ends, starts a one-second type 3 tween of helpStage1 toward 1.0 that finishes in
 * BoardShownCallback.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import com.garrilio.lib.Engine;

final class ShowBoardCallback implements aurelienribon.tweenengine.TweenCallback
{
	ShowBoardCallback(GameForm gameForm)
	{
		game = gameForm;
	}

	public final void onEvent()
	{
		Tween.to(GameForm.helpStage1, 3, 1.0F).target(1.0F).start(Engine.tweenManager).setCallback(new BoardShownCallback(this));
	}

	final GameForm game;
}
