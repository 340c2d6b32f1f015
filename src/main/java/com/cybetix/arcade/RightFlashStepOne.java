package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

import com.garrilio.lib.runtime.AnimPlayer;

/**
 * Plays the right flash once in mode 2 and queues its cleanup for event 2.
 */
final class RightFlashStepOne implements k {
	@Override
	public final void a() {
		((AnimPlayer) GameForm.rightFlash.drawable)
				.setAction((short) 1);
		((AnimPlayer) GameForm.rightFlash.drawable)
				.setPlayMode((byte) 2, new short[] { 1 });
		GameForm.rightFlash.addListener(2, new RightFlashStepTwo(this));
	}
}
