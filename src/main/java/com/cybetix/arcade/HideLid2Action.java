package com.cybetix.arcade;

import com.game.scene.GameScene;

/**
 * Tween-end callback that hides lid2.
 */
final class HideLid2Action implements aurelienribon.tweenengine.TweenCallback
{		
	public final void onEvent()
	{
		// GameScene.lid2 is a static node, so it must exist before this tween completes.
		GameScene.lid2.setVisible(false);
	}

};
