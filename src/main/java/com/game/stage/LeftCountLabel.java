package com.game.stage;

import com.garrilio.lib.widget.Widget;

/**
 * Wraps a widget with a leftCount child.
 */
public final class LeftCountLabel extends Widget {
	public Widget leftCount;

	public LeftCountLabel(final Widget parent) {
		super(parent);
	}

	@Override
    public final void onInit() {
		leftCount = findChild("leftCount");

	}
}
