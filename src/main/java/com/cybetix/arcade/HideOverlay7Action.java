package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;

/**
 * Tween callback that hides overlay7 once its tween ends.
 */
final class HideOverlay7Action implements k {
	@Override
	public final void a() {
		GameScene.bucketBack2.setVisible(false);
	}
}
