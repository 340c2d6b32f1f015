package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

import com.garrilio.lib.runtime.AnimPlayer;

/**
 * Plays the center flash once in mode 2 and queues its cleanup for event 2.
 */
final class CenterFlashStepOne implements k {
	@Override
	public final void a() {
		((AnimPlayer) GameForm.centerFlash.drawable)
				.setAction((short) 1);
		((AnimPlayer) GameForm.centerFlash.drawable)
				.setPlayMode((byte) 2, new short[] { 1 });
		GameForm.centerFlash.addListener(2, new CenterFlashStepTwo(this));
	}

}
