package com.cybetix.arcade;

import com.game.scene.GameScene;

/**
 * Tween-end callback that hides lid4.
 */
final class HideLid4Action implements aurelienribon.tweenengine.TweenCallback
{		
	public final void onEvent()
	{
		// GameScene.lid4 is a static node, so it must exist before this tween completes.
		GameScene.lid4.setVisible(false);
	}

};
