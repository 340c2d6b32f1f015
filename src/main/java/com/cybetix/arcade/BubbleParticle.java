/*
 * Wraps a particle node around a PuzzleBubble and drives a repeating timer that the constructor
 * registers with this node as its callback. onTimesUp ignores other timer ids. On the sixth tick
 * it stops the timer and resets the count. Unless powerLevel is 2, it then sets the bubble's type
 * to kind minus 48, swaps in particle element 5 and shifts the node 400 right. linkTo then
 * registers BubbleTimeoutAction under flag 2, which moves the node back 400 to the left.
 */
package com.cybetix.arcade;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.toolkit.app.core.util.timer.ITimerCallback;
import com.toolkit.app.core.util.timer.TimerManager;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Node;

/**
 * 气泡粒子的封装
 * 
 * */
public final class BubbleParticle extends Node implements ITimerCallback {
	/**
	 * -1 means no timer is held; onTimesUp stores -1 again after stopping the timer.
	 */
	public short timerId = -1;
	public short tickCount = 0;
	
	public PuzzleBubble bubble;
	
	public int state = 0;
	
	public BubbleParticle(float pX,float pY,PuzzleBubble thePuzzle) {
		super(null);
		bubble = thePuzzle;
		state = 0;
		/* 将图片追加到此元素所持有的渲染树中。 */
		setComponent(com.garrilio.lib.runtime.Element.create("particle", 4));
		this.x = pX;
		this.y = pY;

		if (timerId != -1) {
			TimerManager.stop(timerId);
			timerId = -1;
		}
		
		timerId = TimerManager.addEventListener(this, 2000, (byte) 2, 0, null);
	}

	public final void linkTo(BubbleParticle aBubble) {
		((Animation) aBubble.component).sendCommand((byte) 2, new short[] { 1 });
		aBubble.setFlagListener(2, new BubbleTimeoutAction(this, aBubble));
	}
	
	@Override
	public final void draw(SpriteBatch renderer, float x, float y) {
		super.draw(renderer, this.x, this.y);
	}
	
	@Override
	public final void onTimesUp(short timerId, Object arg, int iState) {
		if (this.timerId != timerId)
			return;

		tickCount++;
		if (tickCount >= 6) {
			TimerManager.stop(this.timerId);
			this.timerId = -1;
			tickCount = 0;
			Log.e("tag", "   this.pbubble" + bubble.kind);
			// 倒计时结束
			if (bubble.powerLevel != 2) {
				bubble.setType(bubble.kind - 48);
			} else {
				return;
			}
			setComponent(com.garrilio.lib.runtime.Element.create("particle", 5));
			((Animation) component).setAction((short) 5);
			this.setPosition(x + 400.0f, y);
			this.linkTo(this);
		}

	}
}
