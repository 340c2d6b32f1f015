package com.game.stage;

import aurelienribon.tweenengine.k;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.form.FormManager;

final class ShowFirstGiftCallback implements k {
    final StageScene owner;

    ShowFirstGiftCallback(StageScene stageScene) {
        this.owner = stageScene;
    }

    @Override
    public final void a() {
        // Same form call as FirstGiftCallback; owner is stored but not read here.
        FormManager.show(null, "firstgift");
    }
}
