package com.cybetix.arcade;

import com.game.scene.GameScene;

/**
 * Tween-end callback that hides shop item F.
 */
final class HideShopItemFCallback implements aurelienribon.tweenengine.k
{		
	public final void a()
	{
		GameScene.lid5.setVisible(false);
	}

};
