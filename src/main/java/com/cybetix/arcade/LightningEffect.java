/*
 * Entity showing frame 0 of the lightning animation, sized from that frame, placed at x = 0 and
 * centered vertically on ypos; a failed lookup is printed and leaves the size unchanged.
 */
package com.cybetix.arcade;

import com.garrilio.lib.graphics.Frame;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Entity;

public final class LightningEffect extends Entity
{

	public LightningEffect(float ypos)
	{
		super(null);
		setComponent(Element.create("lightning", 0));
		try
		{
			Frame frame = ((Animation) component).atlas.getFrame(0, false);
			setSize(frame.getWidth(), frame.getHeight());
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		x = 0.0F;
		y = ypos - height / 2;
	}
}
