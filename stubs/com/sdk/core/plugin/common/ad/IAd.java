// Stand-in for the ad plugin SDK's IAd: only the ad-position enum the game uses.
package com.sdk.core.plugin.common.ad;

public interface IAd {
    enum AD_POS { LEFT_TOP, LEFT_BOTTOM, GAME_PASSLEVEL, GAME_PAUSE }
}
