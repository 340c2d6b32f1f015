package com.garrilio.lib;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.util.Audio;

/**
 * Engine state shared by the game: the one tween manager, the clock, the design-to-screen scale,
 * clipping and the build's feature flags.
 */
public class Engine {
	/** Every tween runs on this manager; the frame loop updates it. */
	public static final TweenManager tweenManager = new TweenManager();
	/** Seconds of game time, advanced by the frame loop. */
	public static float time;
	/** Design size over screen size; touches arrive in design coordinates, so both stay 1. */
	public static float scaleX = 1, scaleY = 1;
	/** Feature bits: 4 rate link and start log, 8 more-games link and exit log. */
	public static int flags = 4 | 8;
	/**
	 * Written only through setOrientation.
	 */
	public static int orientation;
	/** The running engine; refresh is a no-op because every frame is redrawn. */
	public static final Engine current = new Engine();

	public static boolean hasFlag(int flag) {
		// True if any bit of flag is set. With flags 4, hasFlag(4 | 8) is true.
		return (flags & flag) != 0;
	}

	/** Display setup; the game forms pass no arguments and nothing is to set. */
	public static void configure(String... args) {
	}

	public static void setOrientation(int o) {
		orientation = o;
	}

	/** The music pauses while a result or continue panel shows. */
	public static void pauseGame() {
		Audio.pause();
	}

	public static void reset() {
	}

	public void refresh() {
	}

	public static void beginClip(SpriteBatch batch, float x, float y, float w, float h) {
		// Without a canvas nothing is clipped. Every beginClip needs an endClip so save and
		// restore stay balanced.
		if (batch.canvas != null) {
			batch.canvas.save();
			batch.canvas.clipRect(x, y, x + w, y + h);
		}
	}

	public static void endClip(SpriteBatch batch) {
		if (batch.canvas != null) {
			batch.canvas.restore();
		}
	}
}
