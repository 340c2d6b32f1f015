/*
 * Tween callback that releases the touch lock by clearing GameForm.touchLocked when its tween
 * ends.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

final class UnlockTouchAction implements TweenCallback {
	final GameForm owner;

	UnlockTouchAction(GameForm pOwner) {
		owner = pOwner;
	}

	@Override
	public final void onEvent() {
		GameForm.touchLocked = false;
	}
}
