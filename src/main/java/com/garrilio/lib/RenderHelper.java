package com.garrilio.lib;

import aurelienribon.tweenengine.TweenManager;

/** The engine state under the name some game files use; defaultEase is the engine's tween manager. */
public final class RenderHelper extends Engine {
	public static final TweenManager defaultEase = tweenManager;
}
