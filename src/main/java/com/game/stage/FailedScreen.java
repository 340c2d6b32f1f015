/*
 * A form that draws its own children and then the board node when one is set. The board is public
 * and is assigned from outside.
 */
package com.game.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.form.Form;
import com.garrilio.lib.runtime.Node;

import java.util.Vector;

public final class FailedScreen extends Form {

	private String[][][] labels;

	public Node board;

	private static Vector pool = new Vector();

	public FailedScreen(Node parent) {
		super(parent);
		// Each instance allocates a 90 by 10 by 3 table, and every slot starts as null.
		labels = new String[90][10][3];
	}

	@Override
    protected final void onInit() {
		super.onInit();
	}

	@Override
    public final void draw(SpriteBatch spriteBatch, float offsetX, float offsetY) {
		super.draw(spriteBatch, offsetX, offsetY);
		// With no board assigned, only the form itself is drawn.
		if (board != null) {
			board.draw(spriteBatch);
		}

	}
}
