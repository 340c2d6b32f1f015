package com.game.stage;

import aurelienribon.tweenengine.k;

/**
 * Keeps the scene but never uses it; a() has an empty body.
 */
final class NoopTweenCallback implements k {
	final StageScene owner;

	NoopTweenCallback(StageScene stageScene) {
		owner = stageScene;
	}

	@Override
	public final void a() {
		//do nothing
	}
 
}
