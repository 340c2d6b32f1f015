/*
 * Quadratic in-out: t is doubled; below 1 it returns 0.5·t², otherwise −0.5·((t−1)(t−3) − 1),
 * which gives 0.5 at input 0.5.
 */
package aurelienribon.tweenengine.equations;

final class QuadInOut extends Quad {
    @Override
    public final float compute(float t) {
        if ((t *= 2) < 1) return (0.5f * t * t);
        else return -0.5f * ((--t) * (t - 2) - 1);
    }

    @Override
    public final java.lang.String toString() {
        return "Quad.INOUT";
    }
}
