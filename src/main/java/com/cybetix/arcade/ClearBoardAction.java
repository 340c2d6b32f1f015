package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

/**
 * Tween callback that clears the board when the tween completes.
 */
final class ClearBoardAction implements k {
	@Override
	public final void a() {
		GameForm.clearShooterMarker();
	}
}
