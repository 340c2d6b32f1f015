package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import com.game.scene.GameScene;

/**
 * Tween callback that hides bucket3 once its tween ends.
 */
final class HideBucket3Action implements TweenCallback {
	@Override
	public final void onEvent() {
		// There is no null check, so GameScene.bucket3 must be set before this tween ends.
		GameScene.bucket3.setVisible(false);
	}
}
