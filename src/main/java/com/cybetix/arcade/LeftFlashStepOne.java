package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.runtime.Animation;

/**
 * Plays the left star flash once in mode 2 and queues its cleanup for event 2.
 */
final class LeftFlashStepOne implements TweenCallback {
	@Override
	public final void onEvent() {
		((Animation) GameForm.leftStar.component).setAction((short) 1);
		((Animation) GameForm.leftStar.component).sendCommand((byte) 2, new short[] { 1 });
		GameForm.leftStar.setFlagListener(2, new LeftFlashStepTwo(this));
	}
}
