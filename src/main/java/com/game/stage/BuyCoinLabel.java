package com.game.stage;

import com.garrilio.lib.widget.Widget;

/**
 * Wraps a widget with a buycoincount child.
 */
public final class BuyCoinLabel extends Widget {

	public Widget buyCoinCount;

	public BuyCoinLabel(final Widget parent) {
		super(parent);
	}

	@Override
	public final void onInit() {
		buyCoinCount = findChild("buycoincount");
	}
}
