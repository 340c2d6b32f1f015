package com.game.stage;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;
import com.garrilio.lib.GameContext;

/**
 * Fades the current ripple to alpha 0 over half a second.
 */
final class FadeOutCallback implements k {
    FadeOutCallback() {
    }

    @Override
    public final void a() {
        g.a(StageScene.currentRipple, 3, 0.5f).c(0.0f).a(GameContext.tweenManager);
    }
}
