package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import com.game.scene.GameScene;

/**
 * Tween callback that hides bucket1 once its tween ends.
 */
final class HideBucket1Action implements TweenCallback {
	@Override
	public final void onEvent() {
		// There is no null check, so GameScene.bucket1 must be set before this tween ends.
		GameScene.bucket1.setVisible(false);
	}
}
