package com.game.stage;

import aurelienribon.tweenengine.k;

final class ResetTweenCallback
		implements
			k {
	final CarouselView owner;

	ResetTweenCallback(CarouselView owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.dragging = false;
		owner.activeTween = null;
	}
}
