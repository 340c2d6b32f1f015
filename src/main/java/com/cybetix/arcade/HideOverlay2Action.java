package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;

/**
 * Tween callback that hides overlay2 once its tween ends.
 */
final class HideOverlay2Action implements k {
	@Override
	public final void a() {
		GameScene.bucket2.setVisible(false);
	}
}
