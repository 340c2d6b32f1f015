package com.garrilio.lib;

import aurelienribon.tweenengine.TweenManager;

/** The engine state under the name some game files use; DEFAULT is the engine's tween manager. */
public final class Ease extends Engine {
	public static final TweenManager DEFAULT = tweenManager;
}
