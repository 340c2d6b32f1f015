/*
 * End of the slide-out chain: it turns on descent, input and descentRunning, sets descentPhase to
 * 1, recounts drop bubbles, and shows buckets only when bonusMode is 0.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

final class SlideOutDone implements TweenCallback {
	final SlideOutStepTwo parent;

	SlideOutDone(SlideOutStepTwo pParent) {
		parent = pParent;
	}

	@Override
	public final void onEvent() {

		GameForm.bubblesDescending = true;
		GameForm.inputEnabled = true;
		// 说明向下降落的动画已经开始
		GameForm.descentRunning = true;
		GameForm.descentPhase = 1;
		GameForm.countDropBubbles();
		if (GameForm.bonusMode == 0) {
			GameForm.bucketsVisible = true;
		} else {
			GameForm.bucketsVisible = false;
		}

	}
}
