package com.game.stage;

import com.garrilio.lib.runtime.Node;

/**
 * Wraps a widget with a leftCount child.
 */
public final class LeftCountLabel extends Node {
	public Node leftCount;

	public LeftCountLabel(final Node parent) {
		super(parent);
	}

	@Override
    public final void onInit() {
		leftCount = findChild("leftCount");

	}
}
