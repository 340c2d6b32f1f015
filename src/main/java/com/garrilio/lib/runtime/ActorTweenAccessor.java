/*
 * Maps tween property codes to Actor values: 0 is the tween position, 1 the scale, 2 the rotation
 * and 3 the alpha. getValues writes the current values and returns how many it wrote, and
 * setValues applies the same number of values back.
 */
package com.garrilio.lib.runtime;

import com.garrilio.lib.runtime.TweenAccessor;

final class ActorTweenAccessor implements TweenAccessor<Actor> {
    @Override
    public final int getValues(Actor target, int property,
                               float[] returnValues) {
        // returnValues needs room for two entries. An unknown code writes nothing and returns 0.
        switch (property) {
            case 0:
                returnValues[0] = target.getTweenX();
                returnValues[1] = target.getTweenY();
                return 2;
            case 1:
                returnValues[0] = target.scaleX;
                returnValues[1] = target.scaleY;
                return 2;
            case 2:
                returnValues[0] = target.rotation;
                return 1;
            case 3:
                returnValues[0] = target.getAlpha();
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final void setValues(Actor target, int property,
                                float[] newValues) {
        // Unknown codes fall through without effect.
        switch (property) {
            case 0:
                target.setTweenXY(newValues[0], newValues[1]);
                break;
            case 1:
                target.setScale(newValues[0], newValues[1]);
                break;
            case 2:
                target.setRotation(newValues[0]);
                break;
            case 3:
                target.setAlpha(newValues[0]);
                break;
        }
    }
}
