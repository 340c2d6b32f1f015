package aurelienribon.tweenengine.a;

final class j extends i {
    @Override
    public final float a(float t) {
        // Example: t = 0.5 gives 0.25; the curve starts flat at 0.
        return t * t;
    }

    @Override
    public final java.lang.String toString() {
        return "Quad.IN";
    }
}
