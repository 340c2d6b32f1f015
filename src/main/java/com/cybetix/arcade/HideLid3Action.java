package com.cybetix.arcade;

import com.game.scene.GameScene;

/**
 * Tween-end callback that hides lid3.
 */
final class HideLid3Action implements aurelienribon.tweenengine.TweenCallback
{		
	public final void onEvent()
	{
		// GameScene.lid3 is a static node, so it must exist before this tween completes.
		GameScene.lid3.setVisible(false);
	}

};
