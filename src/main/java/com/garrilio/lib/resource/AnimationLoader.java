package com.garrilio.lib.resource;

import android.graphics.Rect;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrilio.lib.Assets;
import com.garrilio.lib.graphics.Frame;

import java.util.HashMap;

/**
 * An animation resource, read once per name from assets/anim/NAME.json: its images and its
 * actions, each action a list of frames.
 */
public final class AnimationLoader extends TextureSet {
	/**
	 * One loader is kept per name for the life of the process. A name whose file is missing is
	 * cached empty too, so its warning shows once.
	 */
	private static final HashMap<String, AnimationLoader> cache = new HashMap<String, AnimationLoader>();

	public final String name;
	public Frame[][] actions = new Frame[0][];

	private AnimationLoader(String name) {
		this.name = name;
		String text = Assets.readText("anim/" + name + ".json");
		if (text == null) {
			Log.w("AnimationLoader", "no animation " + name);
			// actions stays empty, so frame() returns null and nothing is drawn, while getFrame
			// throws.
			return;
		}
		JSONObject def = JSON.parseObject(text);
		JSONArray images = def.getJSONArray("images");
		imageNames = new String[images.size()];
		for (int i = 0; i < imageNames.length; i++) {
			// Image names in the file are relative to anim/, and the full path becomes the texture
			// key.
			imageNames[i] = "anim/" + images.getString(i);
		}
		JSONArray acts = def.getJSONArray("actions");
		actions = new Frame[acts.size()][];
		for (int a = 0; a < actions.length; a++) {
			JSONArray frames = acts.getJSONArray(a);
			actions[a] = new Frame[frames.size()];
			for (int f = 0; f < frames.size(); f++) {
				JSONObject o = frames.getJSONObject(f);
				Frame fr = actions[a][f] = new Frame();
				// getIntValue gives 0 for a missing key.
				fr.image = o.getIntValue("i");
				fr.srcX = o.getIntValue("x");
				fr.srcY = o.getIntValue("y");
				fr.width = o.getIntValue("w");
				fr.height = o.getIntValue("h");
				fr.ms = o.getIntValue("ms");
				if (o.containsKey("b")) {
					// b is a list of four-number boxes, read as short[][].
					fr.boxes = o.getObject("b", short[][].class);
				}
			}
		}
		// Textures are made only after every frame has parsed. A parse error throws before any
		// texture is made, and before the loader is cached.
		loadTextures();
	}

	/** The resource of that name, read on first use. */
	public static AnimationLoader preload(String name) {
		AnimationLoader loader = cache.get(name);
		if (loader == null) {
			loader = new AnimationLoader(name);
			cache.put(name, loader);
		}
		return loader;
	}

	/** The first frame of an action; throws for an action the resource lacks. */
	public Frame getFrame(int action, boolean flag) {
		return actions[action][0];
	}

	/** Box of the first frame of an action, relative to the frame centre (the whole frame if none). */
	public Rect getBounds(int action, int box) {
		Frame f = getFrame(action, false);
		if (f.boxes != null && box < f.boxes.length) {
			short[] b = f.boxes[box];
			return new Rect(b[0], b[1], b[2], b[3]);
		}
		// The box is centred on the frame: a 31x20 frame gives -15,-10 to 15,10.
		return new Rect(-f.width / 2, -f.height / 2, f.width / 2, f.height / 2);
	}

	/** Frame f of an action, or null. */
	public Frame frame(int action, int f) {
		// An action or frame out of range gives null rather than throwing.
		return action >= 0 && action < actions.length && f >= 0 && f < actions[action].length ? actions[action][f] : null;
	}
}
