package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

/**
 * Tween callback that ends sharpshooter mode and reactivates the selector.
 */
final class ZoomDoneAction implements k {
	final GameForm owner;

	ZoomDoneAction(GameForm pOwner) {
		owner = pOwner;
	}

	@Override
	public final void a() {
    	GameForm.clearFadeCircle();
		BallSelector.isActive = true;
	}
}
