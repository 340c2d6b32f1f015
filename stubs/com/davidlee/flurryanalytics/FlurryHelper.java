// Stand-in for the Flurry analytics helper: does nothing.
package com.davidlee.flurryanalytics;

import android.content.Context;

public final class FlurryHelper {
    private FlurryHelper() {
    }

    public static void flurryInit(Context c) {
    }
}
