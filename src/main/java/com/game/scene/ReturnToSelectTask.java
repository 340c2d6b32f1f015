/*
 * Final step of the wobble chain started by WobbleTweenTask: switches to the selection form, then
 * runs the scene's return-to-select handling.
 */
package com.game.scene;

import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.form.FormManager;

final class ReturnToSelectTask
    implements TweenCallback
{

    ReturnToSelectTask(WobbleTweenStepTask wobbletweensteptask)
    {
        parent = wobbletweensteptask;
    }

    @Override
    public final void onEvent()
    {
        FormManager.switchForm("SelectForm", "select", false, new Object[0]);
        GameScene.onReturnToSelect();
    }

    final WobbleTweenStepTask parent;
}
