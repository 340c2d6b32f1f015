package aurelienribon.tweenengine.a;

final class k extends i {
    @Override
    public final float a(float t) {
        // Equals 2t minus t squared; t = 0.5 gives 0.75.
        return -t * (t - 2);
    }

    @Override
    public final java.lang.String toString() {
        return "Quad.OUT";
    }
}
