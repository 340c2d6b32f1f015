/*
 * Elastic in-out easing: t is doubled, the first half is an elastic-in curve scaled by −0.5, and
 * the second half is an elastic-out curve scaled by 0.5 and raised by 1.
 */
package aurelienribon.tweenengine.equations;

final class ElasticInOut extends Elastic {
    @Override
    public final float compute(float t) {
        float a = amplitude;
        float p = period;
        final float s;
        if (t == 0) return 0;
        // The doubling happens inside the test, so input 1 becomes 2 and returns exactly 1, while
        // later code sees t in [0, 2).
        if ((t *= 2) == 2) return 1;
        // The default period is 0.45, longer than the 0.3 used by the in and out curves, because
        // the wave covers twice the range.
        if (!periodSet) p = 0.3f * 1.5f;

        if (!amplitudeSet || a < 1) {
            a = 1;
            s = p / 4;
        } else
            s = p / 6.2831855f * (float) Math.asin(1 / a);
        if (t < 1) {
            t -= 1;
            return -0.5f * (a * (float) Math.pow(2, 10 * t) * (float) Math.sin((t - s) * 6.2831855f / p));
        } else {
            t -= 1;
            return a * (float) Math.pow(2, -10 * t) * (float) Math.sin((t - s) * 6.2831855f / p) * 0.5f + 1;
        }
    }

    @Override
    public final java.lang.String toString() {
        return "Elastic.INOUT";
    }
}
