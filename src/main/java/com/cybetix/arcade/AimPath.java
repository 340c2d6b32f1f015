/*
 * Draws the bubble launcher with a dotted aim guide. Each draw traces the aim from the entity's
 * center, one unit per step, and stores a point every 16 steps until x leaves 9..471. It then
 * traces the rebound with the x direction flipped and stores a point every 20 steps. In touch mode
 * the static dots are moved onto those points, and one dot at a time is highlighted; each
 * highlight ends in an AimBallCallback that advances activeIndex. setAim supplies the rotation
 * angle and the trace angle separately, and dots and activeIndex are shared by every instance.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.Config;
import com.garrilio.lib.Engine;
import com.garrilio.lib.graphics.Frame;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Entity;

import java.util.Vector;

public final class AimPath extends Entity
{
	private float angle;
	private double angleRad;
	/**
	 * Trace points as [index][x, y]; index 0 is the start, and rebound points continue after the
	 * last straight-line index.
	 */
	private float[][] points;
	public int pointCount;
	private double dx;
	private double dy;
	private float traceX;
	private float traceY;
	public boolean hit;
	public boolean bounced;
	private int bounceIndex;
	public int colorIndex;
	public static int shotCount = 1;
	public float startX;
	public float startY;
	private BallSprite launcher;
	public static Vector dots = new Vector();
	/**
	 * Dot currently being highlighted; AimBallCallback increments it, and draw wraps values above
	 * 29 to 0.
	 */
	public static int activeIndex = 0;
	public int hitX;
	public int hitY;

	public AimPath(int i)
	{
		super(null);
		hitX = 0;
		hitY = 0;
		angle = 0.0F;
		angleRad = 0.0D;
		points = new float[100][2];
		pointCount = 20;
		dx = 0.0D;
		dy = 0.0D;
		traceX = 0.0F;
		traceY = 0.0F;
		hit = false;
		bounced = false;
		bounceIndex = 0;
		colorIndex = i;
		// Sized from frame 0 of the launcher animation; if that lookup throws, the trace is
		// printed and the size is not set here.
		setComponent(Element.create("launcher", 0));
		try
		{
			Frame frame = ((Animation) component).atlas.getFrame(0, false);
			setSize(frame.getWidth(), frame.getHeight());
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		// Aim origin used by recenter: the horizontal middle of the screen, 160 less than the
		// configured screen height.
		startX = Config.CONF_SCREEN_WIDTH * 0.5F;
		startY = Config.CONF_SCREEN_HEIGHT -160;
		
		// Fills the static list with this instance's 30 dots, in place of an earlier instance's.
		dots.clear();
		for(int j = 0; j < 30; j++)
        {
            ArrowSprite x = new ArrowSprite();
            dots.add(x);
        }			
		launcher = new BallSprite(0,0,i);
		launcher.setPosition(x+width/2-launcher.width/2, y+height/2-launcher.height/2);
	}

	public final void setAim(float f, double d)
	{
		angle = f;
		angleRad = d;
	}

	public final void setColor(int i)
	{
		colorIndex = i;
		((Animation)launcher.component).setAction((short)colorIndex);
	}

	@Override
	public final void draw(SpriteBatch batch, float offsetX, float offsetY)
	{
		// Walk along the aim line until a side wall is reached, then follow the rebound.
		traceX = x+width/2;
		traceY = y+height/2;		
		points[0][0] = traceX;
		points[0][1] = traceY;
		hit = false;
		int step = 0;
		int segment = 0;
		do
		{
			step++;
			
			// Steps opposite to (cos, sin) of angleRad; with angleRad = PI/2, y drops by 1 each
			// step and x barely moves.
			traceX += -Math.cos(angleRad);
			traceY += -Math.sin(angleRad);			
			// Step 48 writes points[3], so points[0] is never overwritten.
			if(step%16 == 0)
			{
				segment = step/16>=50?49:step/16;
				if(segment > 0)
				{
					points[segment][0] = traceX;
					points[segment][1] = traceY;
				}
			}
			// The step that crossed the wall is undone so the rebound starts inside the walls.
			if(traceX < 9F || traceX > 471F)
			{
				traceX -= -Math.cos(angleRad);
				traceY -= -Math.sin(angleRad);
				hit = true;
				bounced = false;
				float bounceX = traceX;
				float bounceY = traceY;
				bounceIndex = segment;
				int bounceStep = 0;
				// After that undo, a left-wall hit leaves x between 9 and 10 and a right-wall hit
				// leaves x near 471, which picks the side.
				boolean fromLeft = bounceX < 10F;
				do
				{
					bounceStep++;
					// -cos(PI - a) is cos(a) and -sin(PI - a) is -sin(a), so only the x direction
					// flips.
					bounceX += -Math.cos(Math.PI - angleRad);
					bounceY += -Math.sin(Math.PI - angleRad);					
					// With segment 5, bounce step 40 writes points[7].
					if(bounceStep%20 == 0)
					{
						int bounceSegment = segment + bounceStep/20;
						if(bounceSegment > 0)
						{
							points[bounceSegment][0] = bounceX;
							points[bounceSegment][1] = bounceY;
						}
					}
					// The rebound stops after crossing x = 300 going right or x = 200 going left,
					// with the last step undone, or after 300 steps.
					if(fromLeft)
					{
						if(bounceX > 300F)
						{
							bounceX -= -Math.cos(Math.PI - angleRad);
							bounceY -= -Math.sin(Math.PI - angleRad);
							bounced = true;
						}
					} else
					if(bounceX < 200F)
					{
						bounceX -= -Math.cos(Math.PI - angleRad);
						bounceY -= -Math.sin(Math.PI - angleRad);
						bounced = true;
					}
				} while(!bounced && bounceStep < 300);
			}
		} while(!hit && step < 470);
		
		// With extraShotGranted all 30 dots are drawn, otherwise only the first 20.
		if(GameForm.touchEnabled){
	
			for(int i = 0; i < dots.size(); i++){
				((ArrowSprite)dots.elementAt(i)).setPosition(points[i][0], points[i][1]);
				// Colors of 10 or more, such as 47, share dot style 7.
				int dotStyle = colorIndex>=10? 7:colorIndex;
				((Animation)((ArrowSprite)dots.elementAt(i)).component).sendCommand((byte)4, new short[] { (short) dotStyle });			
				if(GameForm.extraShotGranted) ((ArrowSprite)dots.elementAt(i)).draw(batch);
				else if(i<20)	((ArrowSprite)dots.elementAt(i)).draw(batch);
				
			}
			if(dots.size() > 0){
				
				activeIndex = activeIndex > 29? 0 : activeIndex;
				
				// A highlight starts only on an unhighlighted dot, so one 0.2 second tween runs
				// per dot, and the highlight walks over all 30 dots, drawn or not.
				if(!((ArrowSprite)dots.elementAt(activeIndex)).highlighted){
					((ArrowSprite)dots.elementAt(activeIndex)).highlighted=true;
					short oldAction = ((Animation)((ArrowSprite)dots.elementAt(activeIndex)).component).getAction();
					((Animation)((ArrowSprite)dots.elementAt(activeIndex)).component).setAction((short)(oldAction+1));	
					Tween.to(dots.elementAt(activeIndex), 3, 0.2F).target(1.0F).start(Engine.tweenManager).setCallback(new AimBallCallback(this,oldAction));
				}	
							
			}
		}
		hitX = (int)(x+width/2-launcher.width/2);
	    hitY = (int)(y+height/2-launcher.height/2);
		// The launcher ball appears only when its color is set and BallSelector reports ready,
		// swap finished and shown.
		if(colorIndex>=0&&BallSelector.launcherReady&&BallSelector.swapFinished&&BallSelector.launcherShown) launcher.draw(batch,hitX,  hitY);		
	    // This entity and the launcher both rotate by -angle about their own centers.
	    setOrigin(width / 2, height / 2); setRotation(-angle);	
	    launcher.setOrigin( launcher.width / 2,  launcher.height / 2); launcher.setRotation(-angle);
		super.draw(batch, offsetX, offsetY);
	}

	public final void recenter()
	{
		setPosition(startX - width * 0.5F, startY - height * 0.5F);
	}
}
