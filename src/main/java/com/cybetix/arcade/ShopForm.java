/*
 * Builds the "UI_shop" node from frame 14, sized to that atlas frame.
 */
package com.cybetix.arcade;

import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Node;

public final class ShopForm extends Node {
	public ShopForm() {
		super(null);
		setComponent(com.garrilio.lib.runtime.Element.create("UI_shop",
				14));
		try {
			com.garrilio.lib.graphics.Frame imageInfo = ((Animation) component).atlas.getFrame(
					14, false);
			setSize(imageInfo.getWidth(), imageInfo.getHeight());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Centres the node on its prior point: a 200 by 100 frame at (0, 0) ends at (-100, -50).
		x -= width / 2;
		y -= height / 2;
	}
}
