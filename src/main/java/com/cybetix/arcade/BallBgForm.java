/*
 * Places a background node at a point, using "ballbg" as given or "UI_gameform" with the given
 * appearance, shifted by (43, 30).
 */
package com.cybetix.arcade;

import com.garrilio.lib.runtime.Node;

public final class BallBgForm extends Node {
	public BallBgForm(float pX, float pY) {
		super(null);
		setComponent(com.garrilio.lib.runtime.Element.create("ballbg",
				0));
		this.x = pX;
		this.y = pY;
	}
	
	public BallBgForm(float pX, float pY, short apperance) {
		super(null);
		setComponent(com.garrilio.lib.runtime.Element.create("UI_gameform",
				apperance));
		this.x = pX + 43;
		this.y = pY + 30;
	}
	
	/**
	 * When flag 2 fires on the hint, FadeOutAction sets that hint's alpha to 0.
	 */
	public final void chainFade(BallBgForm secondaryHint){
		secondaryHint.setFlagListener(2, new FadeOutAction(this, secondaryHint));
	}
}
