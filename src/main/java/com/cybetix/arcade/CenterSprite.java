/*
 * Draws its target BallSprite at the center of its own bounds, halving the size with a shift that
 * rounds down; setTarget must come before draw.
 */
package com.cybetix.arcade;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public final class CenterSprite extends BaseSprite {
	private BallSprite target;
	
	protected CenterSprite() {
		super(null);
	}
	
	public final void setTarget(BallSprite ball) {
		target = ball;
	}
	
	@Override public final void draw(SpriteBatch batch) {
		target.drawAt(batch, bounds.left + (bounds.width() >> 1), bounds.top + (bounds.height() >> 1));
	}
}
