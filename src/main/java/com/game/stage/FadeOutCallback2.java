package com.game.stage;

import com.garrilio.lib.effect.AlphaTween;

/**
 * Fades the button in over 0.5s and its labels over 0.3s; only the button tween continues to
 * UnlockCallback.
 */
final class FadeOutCallback2 implements aurelienribon.tweenengine.k {
	final MoveDownCallback moveDown;

	FadeOutCallback2(MoveDownCallback moveDown) {
		this.moveDown = moveDown;
	}

	@Override
	public final void a() {

		AlphaTween.to(this.moveDown.moveUp.bounce.target, 1f, 0.5f).a(
				new UnlockCallback(this));

		AlphaTween.to(this.moveDown.moveUp.bounce.target.levelLabel, 1f, 0.3f);
		AlphaTween.to(this.moveDown.moveUp.bounce.target.scoreLabel, 1f, 0.3f);
		AlphaTween.to(this.moveDown.moveUp.bounce.target.bestScoreLabel, 1f, 0.3f);
		AlphaTween.to(this.moveDown.moveUp.bounce.target.starLabel, 1f, 0.3f);
	}
}
