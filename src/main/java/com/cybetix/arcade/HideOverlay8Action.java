package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;

/**
 * Tween callback that hides overlay8 once its tween ends.
 */
final class HideOverlay8Action implements k {
	@Override
	public final void a() {
		GameScene.bucketBack3.setVisible(false);
	}
}
