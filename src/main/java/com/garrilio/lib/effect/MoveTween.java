package com.garrilio.lib.effect;

import aurelienribon.tweenengine.Tween;
import com.garrilio.lib.Engine;

/** Moves a node to (x, y), started on the engine's tween manager. */
public final class MoveTween {
	public static Tween to(Object target, float x, float y, float seconds) {
		// Type 0 takes two targets, x then y.
		return Tween.to(target, 0, seconds).target(x, y).start(Engine.tweenManager);
	}
}
