/*
 * Entity showing frame 0 of the loading animation, sized from that frame and centered on (240,
 * 700); if the lookup fails, the error is printed and centering uses the current size.
 */
package com.cybetix.arcade;

import com.garrilio.lib.graphics.Frame;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Entity;

public final class LoadingEffect extends Entity
{

	public LoadingEffect()
	{
		super(null);
		setComponent(Element.create("loading", 0));
		try
		{
			Frame frame = ((Animation) component).atlas.getFrame(0, false);
			setSize(frame.getWidth(), frame.getHeight());
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		x = 240.0F - width / 2;
		y = 700.0F - height / 2;
	}
}
