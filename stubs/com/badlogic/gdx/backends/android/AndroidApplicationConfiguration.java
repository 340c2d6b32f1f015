// Stand-in for libGDX's AndroidApplicationConfiguration: the one flag the app sets.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public boolean useGL20;
}
