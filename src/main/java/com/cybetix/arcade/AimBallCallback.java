/*
 * Runs when a dot's highlight tween ends: the dot is unhighlighted, its saved action is restored,
 * and the shared AimPath.activeIndex moves to the next dot.
 */
package com.cybetix.arcade;

import com.garrilio.lib.runtime.Animation;

final class AimBallCallback implements aurelienribon.tweenengine.TweenCallback
{
	AimBallCallback(AimPath aimpath, short action)
	{	
		aimPath = aimpath;
		oldAction=action;
		
	}

	public final void onEvent()
	{			
		((ArrowSprite)aimPath.dots.elementAt(aimPath.activeIndex)).highlighted=false;	
		((Animation)((ArrowSprite)aimPath.dots.elementAt(aimPath.activeIndex)).component).setAction(oldAction);		
		// This can reach 30; AimPath.draw wraps anything above 29 back to 0.
		aimPath.activeIndex++;		
	}

	final AimPath aimPath;
	final short oldAction;
}
