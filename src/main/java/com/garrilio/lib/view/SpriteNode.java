package com.garrilio.lib.view;

import com.garrilio.lib.runtime.Node;

public class SpriteNode extends Node {
	public SpriteNode(Node parent) {
		super(parent);
	}
}
