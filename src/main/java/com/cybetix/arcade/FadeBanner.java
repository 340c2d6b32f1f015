/*
 * Banner entity from the UI_gameform animation. The string "left" selects element and frame 16,
 * and any other string selects 17. The entity is sized from that frame and placed with its
 * top-left at the given x and y. playPulse starts a two-second tween of type 3 toward 0.9 on the
 * engine's shared tween manager.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import com.garrilio.lib.Engine;
import com.garrilio.lib.graphics.Frame;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Entity;

public final class FadeBanner extends Entity
{
	
	public FadeBanner(float x, float y, String s)
	{
		super(null);
		if(s.equals("left"))
		{
			setComponent(Element.create("UI_gameform", 16));
			try
			{
				Frame frame = ((Animation) component).atlas.getFrame(16, false);
				setSize(frame.getWidth(), frame.getHeight());
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		} else
		{
			setComponent(Element.create("UI_gameform", 17));
			try
			{
				Frame frame = ((Animation) component).atlas.getFrame(17, false);
				setSize(frame.getWidth(), frame.getHeight());
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		}
		this.x = x;
		this.y = y;
	}
	
	public final void playPulse()
	{
		Tween.to(this, 3, 2.0F).target(0.9F).start(Engine.tweenManager);
	}
}
