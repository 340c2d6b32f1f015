package com.game.stage;

import com.badlogic.gdx.graphics.g2d.j;
import com.garrilio.lib.runtime.BaseScreen;
import com.garrilio.lib.widget.Widget;

import java.util.Vector;

/**
 * Draws board after the screen's own content, so it appears on top; nothing is drawn when board is
 * null.
 */
public final class BoardHolder extends BaseScreen {

	private String[][][] labels;

	public Widget board;

	private static Vector pool = new Vector();

	public BoardHolder(Widget parent) {
		super(parent);
		// Sized 90 by 10 by 3 in the constructor.
		labels = new String[90][10][3];
	}

	@Override
    protected final void onInit() {
		super.onInit();
	}

	@Override
    public final void render(j spriteBatch, float deltaTime, float delay) {
		super.render(spriteBatch, deltaTime, delay);
		if (board != null) {
			board.draw(spriteBatch);
		}

	}
}
