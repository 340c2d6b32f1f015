package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import com.game.scene.GameScene;

/**
 * Tween callback that hides bucketBack4 once its tween ends.
 */
final class HideBucketBack4Action implements TweenCallback {
	@Override
	public final void onEvent() {
		// GameScene.bucketBack4 is static and must be non-null when the callback fires.
		GameScene.bucketBack4.setVisible(false);
	}
}
