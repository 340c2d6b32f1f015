package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;

/**
 * Tween callback that hides overlay9 once its tween ends.
 */
final class HideOverlay9Action implements k {
	@Override
	public final void a() {
		GameScene.bucketBack4.setVisible(false);
	}
}
