/*
 * Plays sound effects from assets through one shared SoundPool, where each file name maps to the
 * sample id that load returned, and plays music through a single looping MediaPlayer. All state is
 * static, and the methods that touch it are synchronized. The activity must set context first;
 * until then load and playMusic do nothing, and playSound only plays names that load has
 * registered. Starting a track always stops the previous one first. The paused flag makes resume
 * restart only music that pause itself stopped.
 */
package com.garrilio.lib.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.garrilio.lib.Config;

import java.util.HashMap;

/** Sound effects through one SoundPool and music through one looping MediaPlayer, all from assets. */
public class Audio {
    public static boolean musicEnabled = true, soundEnabled = true;
    /** Set by the activity before load is called. */
    public static Context context;

    private static SoundPool pool;
    private static final HashMap<String, Integer> sounds = new HashMap<>();
    private static MediaPlayer player;
    private static String current;
    private static boolean paused;

    protected Audio() {
    }

    public static synchronized void load(String... files) {
        if (context == null) {
            return;
        }
        if (pool == null) {
            // The pool is built once, on the first load, with the stream limit from Config.
            pool = new SoundPool.Builder().setMaxStreams(Config.CONF_MAX_SND_COUNT).build();
        }
        for (String name : files) {
            try (AssetFileDescriptor fd = context.getAssets().openFd(name)) {
                // Loading the same name again maps it to the new sample id; priority 1.
                sounds.put(name, pool.load(fd, 1));
            } catch (Exception e) {
                // A missing or unreadable sound is skipped.
            }
        }
    }

    public static synchronized void playSound(String file) {
        Integer id = sounds.get(file);
        if (soundEnabled && pool != null && id != null) {
            // Full left and right volume, priority 1, no loop (0) and normal rate.
            pool.play(id, 1f, 1f, 1, 0, 1f);
        }
    }

    public static synchronized void playMusic(String file) {
        // Stopping first keeps at most one player alive.
        stopMusic();
        if (!musicEnabled || context == null) {
            return;
        }
        MediaPlayer mp = null;
        try (AssetFileDescriptor fd = context.getAssets().openFd(file)) {
            mp = new MediaPlayer();
            mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mp.setLooping(true);
            // Synchronous prepare, so start comes only once the data source is ready.
            mp.prepare();
            mp.start();
            // player and current are set only after start succeeds, so a failure leaves no track.
            player = mp;
            current = file;
        } catch (Exception e) {
            // Releases a half-built player so it is not leaked.
            if (mp != null) {
                mp.release();
            }
        }
    }

    /** Script-command entry: loop plays music, otherwise a sound effect. */
    public static void play(String dir, String file, boolean loop) {
        // A null dir leaves file as it is; "sfx" with "a.mp3" becomes "sfx/a.mp3".
        String path = dir == null ? file : dir + "/" + file;
        if (loop) {
            playMusic(path);
        } else {
            playSound(path);
        }
    }

    public static synchronized void stopMusic() {
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
                // Already released or in a bad state; nothing to do.
            }
        }
        // These are cleared even if release threw.
        player = null;
        current = null;
        paused = false;
    }

    public static synchronized void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            // Set only when music was playing, so resume won't start a track that pause did not
            // stop.
            paused = true;
        }
        if (pool != null) {
            pool.autoPause();
        }
    }

    public static synchronized void resume() {
        if (player != null && paused && musicEnabled) {
            player.start();
            paused = false;
        }
        if (pool != null) {
            pool.autoResume();
        }
    }

    public static synchronized void setMusicEnabled(boolean on) {
        musicEnabled = on;
        if (!on) {
            stopMusic();
        }
    }

    public static synchronized void setSoundEnabled(boolean on) {
        soundEnabled = on;
    }

    /** Name of the track playing, or null when none. */
    public static synchronized String currentMusic() {
        return current;
    }
}
