package com.garrilio.lib;

/**
 * The app's asset hooks, called by the engine: init and loadSounds at start, pause and resume
 * with the activity.
 */
public interface AssetLoader {
	/**
	 * Runs before loadSounds, and both run before the screen image exists.
	 */
	void init();

	void loadSounds();

	void pause();

	void resume();
}
