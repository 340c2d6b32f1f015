/*
 * Tween callback that does nothing when fired; it only holds the stage scene it was made for.
 */
package com.game.stage;

import aurelienribon.tweenengine.TweenCallback;

final class NoopTweenCallback implements TweenCallback {
	final StageScene owner;

	NoopTweenCallback(StageScene stageScene) {
		owner = stageScene;
	}

	@Override
	public final void onEvent() {
		//do nothing
	}
 
}
