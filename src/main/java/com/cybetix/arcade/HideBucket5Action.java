package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import com.game.scene.GameScene;

/**
 * Tween callback that hides bucket5 once its tween ends.
 */
final class HideBucket5Action implements TweenCallback {
	@Override
	public final void onEvent() {
		// There is no null check, so GameScene.bucket5 must be set before this tween ends.
		GameScene.bucket5.setVisible(false);
	}
}
