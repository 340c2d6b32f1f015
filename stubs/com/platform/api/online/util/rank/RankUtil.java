// Stand-in for the online platform SDK's RankUtil: only the rank result listener interface.
package com.platform.api.online.util.rank;

import java.util.HashMap;

public final class RankUtil {
    private RankUtil() {
    }

    public interface IRankResultListener {
        void onResult(HashMap... results);
    }
}
