package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;

/**
 * Tween callback that hides overlay5 once its tween ends.
 */
final class HideOverlay5Action implements k {
	@Override
	public final void a() {
		GameScene.bucket5.setVisible(false);
	}
}
