package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import com.game.scene.GameScene;

/**
 * Tween callback that hides bucketBack3 once its tween ends.
 */
final class HideBucketBack3Action implements TweenCallback {
	@Override
	public final void onEvent() {
		// GameScene.bucketBack3 is static and must be non-null when the callback fires.
		GameScene.bucketBack3.setVisible(false);
	}
}
