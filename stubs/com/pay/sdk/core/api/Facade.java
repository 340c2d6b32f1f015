// Stand-in for the billing/ad SDK facade: synchronous answers through a static Listener,
// unpaid unless a test sets paid, no rank service.
package com.pay.sdk.core.api;

import android.app.Activity;

import com.platform.api.online.util.rank.RankUtil;

public final class Facade {
    public interface Listener {
        void onSuccess(int code, Object... args);

        void onFailure(int code, Object... args);

        void onCancel(int code, Object... args);

        void onTimesOut(int code, Object... args);

        void onResult(int coins);
    }

    public static Listener listener;
    public static boolean paid;
    public static int freeCoins = 100;

    private static final Facade INSTANCE = new Facade();

    private Facade() {
    }

    public static Facade Instance() {
        return INSTANCE;
    }

    public void doBilling(int code) {
        Listener l = listener;
        if (l != null) {
            if (paid) {
                l.onSuccess(code);
            } else {
                l.onFailure(code);
            }
        }
    }

    public void showFreeCoin() {
        Listener l = listener;
        if (l != null) {
            l.onResult(freeCoins);
        }
    }

    public void onQuit() {
        if (listener instanceof Activity) {
            ((Activity) listener).finish();
        }
    }

    public void closeBanner() {
    }

    public void getLevelRank(String board, int from, int to, int level, boolean flag, RankUtil.IRankResultListener l) {
        l.onResult();
    }
}
