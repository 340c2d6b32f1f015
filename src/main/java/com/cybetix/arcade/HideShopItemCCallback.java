package com.cybetix.arcade;

import com.game.scene.GameScene;

/**
 * Tween-end callback that hides shop item C.
 */
final class HideShopItemCCallback implements aurelienribon.tweenengine.TweenCallback
{		
	public final void onEvent()
	{
		GameScene.lid2.setVisible(false);
	}

};
