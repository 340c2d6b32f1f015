package com.cybetix.arcade;

import com.game.scene.GameScene;

/**
 * Tween-end callback that hides lid5.
 */
final class HideLid5Action implements aurelienribon.tweenengine.TweenCallback
{		
	public final void onEvent()
	{
		// GameScene.lid5 is a static node, so it must exist before this tween completes.
		GameScene.lid5.setVisible(false);
	}

};
