/*
 * Builds the "compressor" node and sizes it to frame 0 of its atlas; if the lookup throws, the
 * trace is printed and no size is set.
 */
package com.cybetix.arcade;

import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Node;

public final class CompressorForm extends Node {
	com.garrilio.lib.graphics.Frame imageInfo;
	
	public CompressorForm(){
		super(null);
		setComponent(com.garrilio.lib.runtime.Element.create("compressor", 0));
		try {
			imageInfo = ((Animation) component).atlas.getFrame(0, false);
			setSize(imageInfo.getWidth(), imageInfo.getHeight());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
