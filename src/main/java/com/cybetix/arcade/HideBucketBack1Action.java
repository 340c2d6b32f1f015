package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import com.game.scene.GameScene;

/**
 * Tween callback that hides bucketBack1 once its tween ends.
 */
final class HideBucketBack1Action implements TweenCallback {
	@Override
	public final void onEvent() {
		// GameScene.bucketBack1 is static and must be non-null when the callback fires.
		GameScene.bucketBack1.setVisible(false);
	}
}
