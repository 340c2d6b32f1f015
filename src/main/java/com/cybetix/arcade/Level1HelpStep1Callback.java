package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import com.garrilio.lib.Engine;

/**
 * Tween-end callback that starts the first help stage tween and chains Level1HelpStep1ShownCallback.
 */
final class Level1HelpStep1Callback implements aurelienribon.tweenengine.TweenCallback
{
	Level1HelpStep1Callback(GameForm gameForm)
	{
		game = gameForm;
	}

	public final void onEvent()
	{
		Tween.to(GameForm.helpStage1, 3, 1.0F).target(1.0F).start(Engine.tweenManager).setCallback(new Level1HelpStep1ShownCallback(this));
	}

	final GameForm game;
}
