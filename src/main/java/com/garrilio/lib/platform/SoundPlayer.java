package com.garrilio.lib.platform;

/** Sound and music (util.Audio) under the name SoundEffects uses. */
public final class SoundPlayer extends com.garrilio.lib.util.Audio {
}
