package com.cybetix.arcade;

import com.game.scene.GameScene;

/**
 * Tween-end callback that hides lid1.
 */
final class HideLid1Action implements aurelienribon.tweenengine.TweenCallback
{		
	public final void onEvent()
	{
		// GameScene.lid1 is a static node, so it must exist before this tween completes.
		GameScene.lid1.setVisible(false);
	}

};
