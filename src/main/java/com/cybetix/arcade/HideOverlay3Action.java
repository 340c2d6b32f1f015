package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;

/**
 * Tween callback that hides overlay3 once its tween ends.
 */
final class HideOverlay3Action implements k {
	@Override
	public final void a() {
		GameScene.bucket3.setVisible(false);
	}
}
