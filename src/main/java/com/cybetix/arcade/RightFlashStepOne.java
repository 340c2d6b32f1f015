package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

import com.garrilio.lib.runtime.Animation;

/**
 * Plays the right flash once in mode 2 and queues its cleanup for event 2.
 */
final class RightFlashStepOne implements k {
	@Override
	public final void a() {
		((Animation) GameForm.rightStar.component)
				.setAction((short) 1);
		((Animation) GameForm.rightStar.component)
				.sendCommand((byte) 2, new short[] { 1 });
		GameForm.rightStar.setFlagListener(2, new RightFlashStepTwo(this));
	}
}
