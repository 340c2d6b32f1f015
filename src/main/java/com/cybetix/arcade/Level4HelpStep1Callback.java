package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import com.garrilio.lib.Engine;

/**
 * Tween-end callback that starts the fourth help stage tween and chains Level4HelpStep1ShownCallback.
 */
final class Level4HelpStep1Callback implements aurelienribon.tweenengine.TweenCallback
{
	Level4HelpStep1Callback(GameForm gameForm)
	{
		game = gameForm;
	}

	public final void onEvent()
	{
		Tween.to(GameForm.helpStage4, 3, 1.0F).target(1.0F).start(Engine.tweenManager).setCallback(new Level4HelpStep1ShownCallback(this));
	}

	final GameForm game;
}
