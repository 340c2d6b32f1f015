package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import com.game.scene.GameScene;

/**
 * Tween callback that hides bucket2 once its tween ends.
 */
final class HideBucket2Action implements TweenCallback {
	@Override
	public final void onEvent() {
		// There is no null check, so GameScene.bucket2 must be set before this tween ends.
		GameScene.bucket2.setVisible(false);
	}
}
