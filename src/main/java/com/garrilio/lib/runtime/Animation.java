package com.garrilio.lib.runtime;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.Assets;
import com.garrilio.lib.Engine;
import com.garrilio.lib.graphics.Frame;
import com.garrilio.lib.resource.AnimationLoader;

/**
 * An element showing one action of an animation resource. Frames with a time loop; a frame with
 * none holds. Command 4 {f} shows frame f, 2 {n} plays the action n times (at least once) and then
 * fires flag 2 on the holder node, 1 loops it again; a looping action fires flag 2 at the end of
 * each pass.
 */
public class Animation extends Element {
	public AnimationLoader atlas;
	private short action;
	private int frame;
	/** 0 holds the frame, 1 loops, 2 plays a number of times. */
	private byte mode = 1;
	private int times;
	private float start = Engine.time;
	private long cycles;

	public Animation(String name, int action) {
		atlas = AnimationLoader.preload(name);
		this.action = (short) action;
	}

	public void setAction(short a) {
		// mode is kept, so an animation held by command 4 stays held on frame 0 of the new action.
		action = a;
		frame = 0;
		start = Engine.time;
		cycles = 0;
	}

	public short getAction() {
		return action;
	}

	public void sendCommand(byte code, short[] args) {
		// Every command, unknown codes included, restarts timing from now.
		start = Engine.time;
		cycles = 0;
		if (code == 4) {
			// The frame is not range-checked. A frame the action lacks draws nothing, because
			// atlas.frame gives null.
			frame = args[0];
			mode = 0;
		} else if (code == 2) {
			frame = 0;
			mode = 2;
			times = Math.max(1, args[0]);
		} else if (code == 1) {
			frame = 0;
			mode = 1;
		}
	}

	private void update() {
		// A held frame, an action out of range or an empty action leaves frame as it is.
		Frame[] frames = mode == 0 || action < 0 || action >= atlas.actions.length ? null : atlas.actions[action];
		if (frames == null || frames.length == 0) {
			return;
		}
		int total = 0;
		for (Frame f : frames) {
			total += duration(f);
		}
		// Looping frames that all have ms 0 never advance.
		if (total == 0) {
			return;
		}
		// Engine.time is in seconds, so t is milliseconds since start.
		long t = (long) ((Engine.time - start) * 1000);
		// Widened to long so total * times cannot overflow. For example, frames of 100, 200 and
		// 100 ms played twice end at 800 ms on the last frame, firing once.
		if (mode == 2 && t >= (long) total * times) {
			frame = frames.length - 1;
			mode = 0;
			fire();
			return;
		}
		// Several passes between two updates fire only once.
		if (mode == 1 && t / total > cycles) {
			// Each pass through a looping action also ends it once for the holder's listeners.
			cycles = t / total;
			fire();
		}
		// For example, total 400 and t 550 leave 150. Subtracting 100 leaves 50, and subtracting
		// 200 goes negative, so frame 1 shows.
		t %= total;
		// The last frame is never subtracted, so it takes whatever time is left.
		for (frame = 0; frame < frames.length - 1; frame++) {
			t -= duration(frames[frame]);
			if (t < 0) {
				break;
			}
		}
	}

	/** A frame's time; played a number of times, a frame with none shows for 100 ms. */
	private int duration(Frame f) {
		return mode == 2 && f.ms == 0 ? 100 : f.ms;
	}

	private void fire() {
		if (parent instanceof Node) {
			((Node) parent).fire(2);
		}
	}

	@Override
	protected void paint(SpriteBatch batch, float x, float y) {
		update();
		// Time is read here, so frame changes and flag 2 both happen during drawing.
		Frame f = atlas.frame(action, frame);
		if (f != null && f.image < atlas.textureKeys.length) {
			Texture t = (Texture) Assets.manager.get(atlas.textureKeys[f.image]);
			if (t != null) {
				batch.draw(t.bitmap, f.srcX, f.srcY, f.width, f.height, x, y, f.width, f.height);
			}
		}
	}

	@Override
	public void attachChild(Element e) {
	}

	@Override
	public void handle(byte type, Object... params) {
		// params[0] must be a short[].
		sendCommand(type, (short[]) params[0]);
	}

	@Override
	public Element copy() {
		// The copy starts its own timing, while frame and mode carry over.
		Animation a = new Animation(atlas.name, action);
		a.frame = frame;
		a.mode = mode;
		return a;
	}

	@Override
	public void dispose() {
	}
}
