package com.game.stage;

import aurelienribon.tweenengine.k;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.form.FormManager;

final class FirstGiftCallback implements k {
    final LevelCompleteCallback parent;

    FirstGiftCallback(LevelCompleteCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void a() {
        // Shows firstgift with a null first argument, the same as ShowFirstGiftCallback.
        FormManager.show(null, "firstgift");
    }

}
