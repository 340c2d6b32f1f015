package com.game.stage;

import com.garrilio.lib.effect.AlphaTween;

/**
 * Fades the button in over 0.5s and its labels over 0.3s; only the button tween continues to
 * OpenScreenCallback.
 */
final class FadeInCallback implements aurelienribon.tweenengine.TweenCallback {
	/**
	 * The tapped button and its owner are reached through the chain moveDown.moveUp.bounce.
	 */
	final MoveDownCallback moveDown;

	FadeInCallback(MoveDownCallback moveDown) {
		this.moveDown = moveDown;
	}

	@Override
	public final void onEvent() {

		// All five tweens go to alpha 1. The labels finish 0.2s before the button, and only the
		// button's end opens the next screen.
		AlphaTween.to(this.moveDown.moveUp.bounce.target, 1f, 0.5f).setCallback(
				new OpenScreenCallback(this));

		AlphaTween.to(this.moveDown.moveUp.bounce.target.levelLabel, 1f, 0.3f);
		AlphaTween.to(this.moveDown.moveUp.bounce.target.scoreLabel, 1f, 0.3f);
		AlphaTween.to(this.moveDown.moveUp.bounce.target.bestScoreLabel, 1f, 0.3f);
		AlphaTween.to(this.moveDown.moveUp.bounce.target.starLabel, 1f, 0.3f);
	}
}
