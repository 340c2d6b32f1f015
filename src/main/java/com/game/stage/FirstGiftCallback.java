/*
 * Tween callback that shows the "firstgift" form, with no parent form, when its tween fires; it
 * holds the level-complete callback that built it.
 */
package com.game.stage;

import aurelienribon.tweenengine.TweenCallback;
import com.garrilio.lib.form.FormManager;

final class FirstGiftCallback implements TweenCallback {
    final LevelCompleteCallback parent;

    FirstGiftCallback(LevelCompleteCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onEvent() {
        FormManager.show(null, "firstgift");
    }

}
