/*
 * Flag-2 listener set by BubbleParticle.linkTo; it moves the particle 400 left, undoing the 400
 * shift to the right made just before linking.
 */
package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

/*
 * 有时定器超时的动作对象。
 * */
final class BubbleTimeoutAction implements Listener {
	final BubbleParticle owner, aBubble;
	 
	BubbleTimeoutAction(BubbleParticle pOwner, BubbleParticle pBubble) {
		owner = pOwner;
		aBubble = pBubble;
	}

	@Override
	public final boolean execute() {
		aBubble.setPosition(aBubble.x - 400.0f, aBubble.y);
		return true;
	}

}
