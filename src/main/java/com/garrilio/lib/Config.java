package com.garrilio.lib;

import java.lang.reflect.Field;

/**
 * Screen and data settings, copied at start from the app's config class.
 */
public final class Config {
	public static int CONF_SCREEN_WIDTH = 480;
	public static int CONF_SCREEN_HEIGHT = 854;
	public static float CONF_SPEED;
	public static String CONF_DATA_FILE;
	public static int CONF_MAX_SND_COUNT = 2;
	public static String CONF_LOADING_FORM;
	public static String CONF_DEFAULT_LANG;

	/** Copies the public static fields of the app's config class that have a field of the same name here. */
	public static void load(Class<?> cfg) {
		// getFields lists only public fields, and all of them are static here.
		for (Field f : Config.class.getFields()) {
			try {
				// get(null) reads a static field. A name the app lacks throws and keeps the
				// default, so width stays 480.
				f.set(null, cfg.getField(f.getName()).get(null));
			} catch (ReflectiveOperationException e) {
				// the app does not set this one
			}
		}
	}
}
