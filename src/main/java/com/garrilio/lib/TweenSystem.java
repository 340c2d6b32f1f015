package com.garrilio.lib;

import aurelienribon.tweenengine.TweenManager;

/** The engine state under the name some game files use; manager is the engine's tween manager. */
public final class TweenSystem extends Engine {
	public static final TweenManager manager = tweenManager;
}
