package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;

/**
 * Tween callback that hides overlay6 once its tween ends.
 */
final class HideOverlay6Action implements k {
	@Override
	public final void a() {
		GameScene.bucketBack1.setVisible(false);
	}
}
