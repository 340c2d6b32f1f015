package com.garrilio.lib;

/** The engine state under the name some game files use. */
public final class Display extends Engine {
}
