/*
 * Tween callback that shows the "firstgift" form, with no parent form, when fired; it holds the
 * stage scene that created it.
 */
package com.game.stage;

import aurelienribon.tweenengine.TweenCallback;
import com.garrilio.lib.form.FormManager;

final class ShowFirstGiftCallback implements TweenCallback {
    final StageScene owner;

    ShowFirstGiftCallback(StageScene stageScene) {
        this.owner = stageScene;
    }

    @Override
    public final void onEvent() {
        FormManager.show(null, "firstgift");
    }
}
