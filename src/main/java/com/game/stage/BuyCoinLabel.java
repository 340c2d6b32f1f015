/*
 * Node wrapper that looks up its buycoincount child at init so callers can update it.
 */
package com.game.stage;

import com.garrilio.lib.runtime.Node;

public final class BuyCoinLabel extends Node {

	public Node buyCoinCount;

	public BuyCoinLabel(final Node parent) {
		super(parent);
	}

	@Override
	public final void onInit() {
		buyCoinCount = findChild("buycoincount");
	}
}
