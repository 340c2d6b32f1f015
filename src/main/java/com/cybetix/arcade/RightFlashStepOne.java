package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.runtime.Animation;

/**
 * Plays the right star flash once in mode 2 and queues its cleanup for event 2.
 */
final class RightFlashStepOne implements TweenCallback {
	@Override
	public final void onEvent() {
		((Animation) GameForm.rightStar.component)
				.setAction((short) 1);
		((Animation) GameForm.rightStar.component)
				.sendCommand((byte) 2, new short[] { 1 });
		GameForm.rightStar.setFlagListener(2, new RightFlashStepTwo(this));
	}
}
