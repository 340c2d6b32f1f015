/*
 * Draws the form, then two static lists of overlays: bursts holds NumberLabels and fades holds
 * FloatingNumbers. Each entry is drawn and then dropped once its alpha falls to 0.01 or 0.1
 * respectively.
 */
package com.game.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cybetix.arcade.NumberLabel;
import com.garrilio.lib.form.Form;
import com.garrilio.lib.runtime.Node;

import java.util.Vector;

/**
 * Same drawing and removal scheme as BuyCoinScreen, using its own bursts and fades lists.
 */
public final class BuyLifeScreen extends Form {

	/**
	 * Static and shared across instances; entries are cast to NumberLabel when drawn.
	 */
	public static Vector bursts = new Vector();

	/**
	 * Static; entries are cast to FloatingNumber when drawn.
	 */
	public static Vector fades = new Vector();

	public BuyLifeScreen(Node parent) {
		super(parent);
	}

	@Override
	protected final void onInit() {
		super.onInit();

	}

	@Override
	public final void draw(SpriteBatch spriteBatch, float offsetX, float offsetY) {
		super.draw(spriteBatch, offsetX, offsetY);

		if (bursts.size() > 0) {

			for (int i = 0; i < bursts.size(); i++) {
				if (bursts.elementAt(i) != null) {
					((NumberLabel) bursts.elementAt(i)).draw(spriteBatch);
					if (((NumberLabel) bursts.elementAt(i)).getAlpha() <= 0.01f) {
						bursts.removeElementAt(i);
					}
				}
			}

		}

		// Null entries are skipped and stay in the list.
		if (fades.size() > 0) {

			for (int i = 0; i < fades.size(); i++) {
				FloatingNumber item = (FloatingNumber) fades.elementAt(i);
				if (item != null) {
					item.draw(spriteBatch);

					if (item.getAlpha() <= 0.1f) {
						fades.removeElement(item);
					}
				}
			}

		}
	}

}
