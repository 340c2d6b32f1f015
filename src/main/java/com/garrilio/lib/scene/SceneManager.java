package com.garrilio.lib.scene;

import com.garrilio.lib.mapio.MapDataReader;
import com.garrilio.lib.util.BinaryReader;
import com.garrilio.lib.util.Debug;
import com.garrilio.lib.util.Clock;
import com.garrilio.lib.util.Utils;

import java.io.InputStream;

/**
 * Loads scenes and keeps the current scene and the camera target.
 * 
 */
public final class SceneManager {

	public static long startTime = Clock.now();
	public static long endTime = Clock.now();

	private static Scene currentScene;

	/**
	 * current camera follow by
	 * 
	 */
	public static SceneObject cameraTarget;

	public static int cameraFlags;

	/**
	 * creates the scene objects; must be set before a scene is loaded
	 * 
	 */
	public static SceneObjectFactory factory;

	public static byte[] buffer;

	public static final Scene getCurrentScene() {
		return currentScene;
	}

	private static short[] tmpShorts = new short[4], tmpShorts2 = new short[4];

	public static void setFactory(SceneObjectFactory factory) {
		SceneManager.factory = factory;
	}

	/**
	 * set the camera follow by and flags, 0 selects the default flags
	 * 
	 * @param object
	 * @param flags
	 */
	public static void setCameraTarget(SceneObject object, int flags) {
		cameraTarget = object;
		if (flags == 0) {
			if (Debug.enabled) {
				System.out.println(">>WARNNING: setCameraFollowBy(), flags=0 maybe invalid!the flag will be set default!");
			}
			// 0 is replaced with 15, the default flag set.
			flags = 15;
		}
		cameraFlags = flags;
	}

	public static final synchronized void loadScene(String fn) {
		// The factory must be set first, otherwise loading throws right away.
		if (factory == null) {
			throw new RuntimeException(
					"factory is null, you didn't call SceneObjectFactory.setFactory");
		}
		InputStream stream = Utils.openFile(fn + ".sc",
				(byte) 4).getStream();
		try {
			BinaryReader reader = new BinaryReader(stream);
			currentScene = MapDataReader.readMap(reader);
			reader.close();
			// A failure in reading or init is only logged. currentScene may then be the newly read
			// scene only partly set up, or still the previous one.
			currentScene.init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
