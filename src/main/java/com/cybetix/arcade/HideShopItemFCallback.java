package com.cybetix.arcade;

import com.game.scene.GameScene;

/**
 * Tween-end callback that hides shop item F.
 */
final class HideShopItemFCallback implements aurelienribon.tweenengine.TweenCallback
{		
	public final void onEvent()
	{
		GameScene.lid5.setVisible(false);
	}

};
