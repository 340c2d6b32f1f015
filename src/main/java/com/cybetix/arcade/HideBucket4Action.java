package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import com.game.scene.GameScene;

/**
 * Tween callback that hides bucket4 once its tween ends.
 */
final class HideBucket4Action implements TweenCallback {
	@Override
	public final void onEvent() {
		// There is no null check, so GameScene.bucket4 must be set before this tween ends.
		GameScene.bucket4.setVisible(false);
	}
}
