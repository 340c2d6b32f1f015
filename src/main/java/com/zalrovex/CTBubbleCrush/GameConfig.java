/*
 * Fixed settings: the class is handed to initGame in AppActivity, and CONF_DEFAULT_LANG sets the
 * starting value of AppActivity.language.
 */
package com.zalrovex.CTBubbleCrush;

public class GameConfig {
	public static final int CONF_SCREEN_HEIGHT = 854;
	public static final int CONF_SCREEN_WIDTH = 480;
	public static final float CONF_SPEED = 0.3f;
	public static final String CONF_DATA_FILE = "Bubbles";
	
	public static final byte CONF_MAX_SND_COUNT = 2;

	public static final String CONF_LOADING_FORM = "loading";

	public static final String CONF_DEFAULT_LANG = "en";
	
	public static final String[] placeholderStrings = {"", ""}; 

}
