package com.cybetix.arcade;

import com.game.scene.GameScene;

/**
 * Tween-end callback that hides shop item D.
 */
final class HideShopItemDCallback implements aurelienribon.tweenengine.TweenCallback
{		
	public final void onEvent()
	{
		GameScene.lid3.setVisible(false);
	}

};
