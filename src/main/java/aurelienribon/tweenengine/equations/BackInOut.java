/*
 * Back in-out easing: t is doubled, the first half runs a back-in curve and the second half a
 * mirrored back-out, each halved.
 */
package aurelienribon.tweenengine.equations;

final class BackInOut extends Back {
    @Override
    public final float compute(float t) {
        final float f = overshoot;
        float s = f;
        if ((t = t * 2) < 1) {
            s *= 1.525f;
            return 0.5f * (((s + 1) * t - s) * (t * t));
        } else {
            // At input 0.5, t becomes 1 and then −1, so the result is 0.5·(−1 + 2) = 0.5 for any
            // overshoot.
            t -= 2;
            s *= 1.525f;
            return 0.5f * (((s + 1) * t + s) * (t * t) + 2);
        }
    }

    @Override
    public final java.lang.String toString() {
        return "Back.INOUT";
    }
}
