package com.cybetix.arcade;

import com.garrilio.lib.runtime.Animation;

/**
 * Tween-end callback that plays starBottom's action 1 once, then removes it when the action
 * ends.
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
		// RemoveThenResetAction runs on flag 2, when the action has played once.
		ArcadeScreen.starBottom.setFlagListener(2, new RemoveThenResetAction(this));
	}
}
