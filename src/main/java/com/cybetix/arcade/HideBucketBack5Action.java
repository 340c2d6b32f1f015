/*
 * Has no fields; onEvent only touches the static GameScene.bucketBack5, so repeated calls change
 * nothing further.
 */
package com.cybetix.arcade;

import com.game.scene.GameScene;

/**
 * Tween-end callback that hides bucketBack5.
 */
final class HideBucketBack5Action implements aurelienribon.tweenengine.TweenCallback
{		
	public final void onEvent()
	{
		GameScene.bucketBack5.setVisible(false);
	}

};
