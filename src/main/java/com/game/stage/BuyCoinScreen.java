/*
 * Draws the form, then two static lists of fading overlays on top of it: NumberLabels in particles
 * and FloatingNumbers in animations. Each entry is drawn every frame until its alpha falls to its
 * list's threshold, and is then removed. The lists are static, so entries added from anywhere
 * outlive any one screen instance. Null entries are skipped but stay in the list.
 */
package com.game.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cybetix.arcade.NumberLabel;
import com.garrilio.lib.form.Form;
import com.garrilio.lib.runtime.Node;

import java.util.Vector;

public final class BuyCoinScreen extends Form {

	/**
	 * Shared by every instance; entries are cast to NumberLabel when drawn.
	 */
	public static Vector particles = new Vector();

	/**
	 * Entries are cast to FloatingNumber when drawn.
	 */
	public static Vector animations = new Vector();

	public BuyCoinScreen(Node parent) {
		super(parent);
	}

	@Override
	protected final void onInit() {
		super.onInit();

	}

	@Override
	public final void draw(SpriteBatch spriteBatch, float offsetX, float offsetY) {
		// The form is drawn first, so both lists appear above it.
		super.draw(spriteBatch, offsetX, offsetY);

		if (particles.size() > 0) {

			for (int i = 0; i < particles.size(); i++) {
				if (particles.elementAt(i) != null) {
					((NumberLabel) particles.elementAt(i)).draw(spriteBatch);
					// Labels go at alpha 0.01, items already at 0.1; removing during the loop
					// steps the index back, so the next entry is drawn this frame too.
					if (((NumberLabel) particles.elementAt(i)).getAlpha() <= 0.01f) {
						particles.removeElementAt(i);
						i--;
					}
				}
			}

		}

		if (animations.size() > 0) {

			for (int i = 0; i < animations.size(); i++) {
				FloatingNumber item = (FloatingNumber) animations.elementAt(i);
				if (item != null) {
					item.draw(spriteBatch);

					if (item.getAlpha() <= 0.1f) {
						// Removal here is by value rather than by index, so the first matching
						// entry in the list is the one dropped.
						animations.removeElement(item);
						i--;
					}
				}
			}

		}
	}

}
