package com.cybetix.arcade;

import com.garrilio.lib.runtime.Animation;

/**
 * Tween-end callback that changes the banner's action and parameter 2, then removes it after a
 * delay.
 */
final class StartGameCallback implements aurelienribon.tweenengine.TweenCallback
{
	StartGameCallback()
	{
	}

	public final void onEvent()
	{
		((Animation)ArcadeScreen.starBottom.component).setAction((short) 1);
		
		((Animation)ArcadeScreen.starBottom.component).sendCommand((byte)2, new short[] { 1 });
		// RemoveThenResetAction runs after 2 units of time.
		ArcadeScreen.starBottom.setFlagListener(2, new RemoveThenResetAction(this));
	}
}
