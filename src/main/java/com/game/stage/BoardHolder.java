package com.game.stage;

import com.badlogic.gdx.graphics.g2d.j;
import com.garrilio.lib.form.Form;
import com.garrilio.lib.runtime.Node;

import java.util.Vector;

/**
 * Draws board after the screen's own content, so it appears on top; nothing is drawn when board is
 * null.
 */
public final class BoardHolder extends Form {

	private String[][][] labels;

	public Node board;

	private static Vector pool = new Vector();

	public BoardHolder(Node parent) {
		super(parent);
		// Sized 90 by 10 by 3 in the constructor.
		labels = new String[90][10][3];
	}

	@Override
    protected final void onInit() {
		super.onInit();
	}

	@Override
    public final void draw(j spriteBatch, float deltaTime, float delay) {
		super.draw(spriteBatch, deltaTime, delay);
		if (board != null) {
			board.draw(spriteBatch);
		}

	}
}
