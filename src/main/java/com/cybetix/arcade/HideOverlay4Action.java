package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;

/**
 * Tween callback that hides overlay4 once its tween ends.
 */
final class HideOverlay4Action implements k {
	@Override
	public final void a() {
		GameScene.bucket4.setVisible(false);
	}
}
