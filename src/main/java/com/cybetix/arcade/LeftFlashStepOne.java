package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

import com.garrilio.lib.runtime.AnimPlayer;

/**
 * Plays the left flash once in mode 2 and queues its cleanup for event 2.
 */
final class LeftFlashStepOne implements k {
	@Override
	public final void a() {
		((AnimPlayer) GameForm.leftFlash.drawable).setAction((short) 1);
		((AnimPlayer) GameForm.leftFlash.drawable).setPlayMode((byte) 2, new short[] { 1 });
		GameForm.leftFlash.addListener(2, new LeftFlashStepTwo(this));
	}
}
