package com.garrilio.lib.effect;

import aurelienribon.tweenengine.Tween;
import com.garrilio.lib.Engine;

/** Fades a node to alpha a, started on the engine's tween manager. */
public final class AlphaTween {
	public static Tween to(Object target, float a, float seconds) {
		// Type 3 is alpha, the same type the world tile fade uses.
		return Tween.to(target, 3, seconds).target(a).start(Engine.tweenManager);
	}
}
