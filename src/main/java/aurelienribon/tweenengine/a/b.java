package aurelienribon.tweenengine.a;

/**
 * Returns 0 at t = 0 and 1 at t = 1, whatever s is.
 */
final class b extends a {
    @Override
    public final float a(float t) {
        final float s = d;
        return ((1 + s) * t - s) * (t * t);
    }

    @Override
    public final java.lang.String toString() {
        return "Back.IN";
    }
}
