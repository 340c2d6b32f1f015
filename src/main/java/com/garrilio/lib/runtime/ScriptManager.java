package com.garrilio.lib.runtime;

import com.garrilio.lib.Assets;
import com.garrilio.lib.mapio.MapDataReader;
import com.garrilio.lib.scene.SceneObject;
import com.garrilio.lib.util.BinaryReader;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Map scripts, read from NAME.script. The scenes of this game carry none, so a map or object
 * without a script file is simply not scripted.
 */
public final class ScriptManager {
	private static final HashMap<String, ScriptSet> loaded = new HashMap<String, ScriptSet>();

	/** Reads the named script file; false when there is none. */
	public static boolean load(String name) {
		if (name == null || name.length() == 0) {
			return false;
		}
		if (loaded.containsKey(name)) {
			// A name is read once, and later calls reuse it.
			return true;
		}
		InputStream in = Assets.open(name + ".script");
		if (in == null) {
			// A failed load is not cached, so each later call tries again.
			return false;
		}
		try {
			ScriptSet set = new ScriptSet();
			MapDataReader.readScripts(set, new BinaryReader(in));
			loaded.put(name, set);
			return true;
		} catch (java.io.IOException e) {
			// A read error is logged and counts as no script.
			e.printStackTrace();
			return false;
		}
	}

	/** Runs the named map script once; no script commands are defined for this game's maps. */
	public static void run(String name) {
	}

	public static void remove(Object owner) {
	}

	/** Advances an object's script; true when it took the turn. */
	public boolean update(SceneObject object) {
		return false;
	}
}
