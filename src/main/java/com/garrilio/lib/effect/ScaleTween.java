package com.garrilio.lib.effect;

import aurelienribon.tweenengine.Tween;
import com.garrilio.lib.Engine;

/** Scales a node on both axes to s, started on the engine's tween manager. */
public final class ScaleTween {
	public static Tween to(Object target, float s, float seconds) {
		// Type 1 takes two targets. The same s for both keeps the aspect.
		return Tween.to(target, 1, seconds).target(s, s).start(Engine.tweenManager);
	}
}
