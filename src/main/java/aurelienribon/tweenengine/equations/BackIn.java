/*
 * Back-in easing: returns t²·((1+s)·t − s) with s the inherited overshoot, so a positive s makes
 * early values go negative.
 */
package aurelienribon.tweenengine.equations;

final class BackIn extends Back {
    @Override
    public final float compute(float t) {
        final float s = overshoot;
        return ((1 + s) * t - s) * (t * t);
    }

    @Override
    public final java.lang.String toString() {
        return "Back.IN";
    }
}
