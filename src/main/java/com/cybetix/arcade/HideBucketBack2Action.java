package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import com.game.scene.GameScene;

/**
 * Tween callback that hides bucketBack2 once its tween ends.
 */
final class HideBucketBack2Action implements TweenCallback {
	@Override
	public final void onEvent() {
		// GameScene.bucketBack2 is static and must be non-null when the callback fires.
		GameScene.bucketBack2.setVisible(false);
	}
}
