package com.garrilio.lib;

import aurelienribon.tweenengine.TweenManager;

/** The engine state under the name some game files use; tweens is the engine's tween manager. */
public final class Game extends Engine {
	public static final TweenManager tweens = tweenManager;
}
