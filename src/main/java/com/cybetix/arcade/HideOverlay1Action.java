package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;

/**
 * Tween callback that hides overlay1 once its tween ends.
 */
final class HideOverlay1Action implements k {
	@Override
	public final void a() {
		GameScene.bucket1.setVisible(false);
	}
}
