/*
 * Elastic-in easing: returns −a·2^(10(t−1))·sin((t−1−s)·2π/p), a sine whose swing grows toward the
 * end, with exact results 0 at t = 0 and 1 at t = 1.
 */
package aurelienribon.tweenengine.equations;

final class ElasticIn extends Elastic {
    @Override
    public final float compute(float t) {
        float a = amplitude;
        float p = period;
        final float s;
        if (t == 0) return 0;
        if (t == 1) return 1;
        if (!periodSet) p = 0.3f;

        // An unset amplitude or one under 1 becomes 1 with phase s = p/4; otherwise s =
        // p/2π·asin(1/a).
        if (!amplitudeSet || a < 1) {
            a = 1;
            s = p / 4;
        } else
            s = p / 6.2831855f * (float) Math.asin(1 / a);
        t -= 1;
        return -(a * (float) Math.pow(2, 10 * t) * (float) Math.sin((t - s) * 6.2831855f / p));
    }

    @Override
    public final java.lang.String toString() {
        return "Elastic.IN";
    }
}
