/*
 * Help list entry copied from a template node, whose index picks the frame it shows.
 */
package com.game.stage;

import com.garrilio.lib.runtime.Node;

public final class HelpItem extends Node {

	public int index = 0;

	public HelpItem(Node parent) {
		super(parent);
	}

	public final void copyFrom(HelpItem btn) {
		super.copyAttributes(btn);

		this.userData = btn.userData;
	}
}
