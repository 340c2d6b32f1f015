/*
 * When its tween ends, starts a one-second type 3 tween of helpStage4 toward 1.0 that finishes in
 * BallShownCallback.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import com.garrilio.lib.Engine;

final class ShowBallCallback implements aurelienribon.tweenengine.TweenCallback
{
	ShowBallCallback(GameForm gameForm)
	{
		game = gameForm;
	}

	public final void onEvent()
	{
		Tween.to(GameForm.helpStage4, 3, 1.0F).target(1.0F).start(Engine.tweenManager).setCallback(new BallShownCallback(this));
	}

	final GameForm game;
}
