/*
 * Asset loader handed to initGame in AppActivity. Only loadSounds does work; the other lifecycle
 * hooks are empty.
 */
package com.zalrovex.CTBubbleCrush;

import com.garrilio.lib.AssetLoader;
import com.garrilio.lib.util.Audio;

public final class SoundManifest implements AssetLoader {

	@Override
	public final void init() {
		
	}

	@Override
	public final void loadSounds() {
		// Registers every sound effect and music track in one call, by file name: the effects are
		// mp3 files and the music tracks are mostly ogg.
		Audio.load(
				"game_complete.mp3",
				"bubble_burst_lightning.mp3",
				"bubble_burst_stone.mp3",
				"bubble_burst_wooden.mp3",
				"cannon_shoot.mp3",
				"cannon_shoot_bomb.mp3",
				"bubble_burst.mp3",
				"bubble_burst_coin.mp3",
				"combo_3.mp3",
				"combo_2.mp3",
				"combo_1.mp3",
				"combo_4.mp3",
				"combo_5.mp3",
				"game_failed.mp3",
				"menu_buttonclick.mp3",
				"menu_main.ogg",
				"puzzle1.ogg",
				"arcade1.ogg",
				"bubble_burst_bomb.ogg"
				);
	}

	@Override
	public final void pause() {
		
	}

	@Override
	public final void resume() {
			
	}

}
