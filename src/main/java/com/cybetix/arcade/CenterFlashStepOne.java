package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.runtime.Animation;

/**
 * Plays the bottom star flash once in mode 2 and queues its cleanup for event 2.
 */
final class CenterFlashStepOne implements TweenCallback {
	@Override
	public final void onEvent() {
		((Animation) GameForm.bottomStar.component)
				.setAction((short) 1);
		((Animation) GameForm.bottomStar.component)
				.sendCommand((byte) 2, new short[] { 1 });
		GameForm.bottomStar.setFlagListener(2, new CenterFlashStepTwo(this));
	}

}
