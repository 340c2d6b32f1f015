/*
 * Back-out easing: with u = t − 1 it returns u²·((f+1)·u + f) + 1, so a positive f overshoots
 * above 1 before reaching exactly 1 at t = 1.
 */
package aurelienribon.tweenengine.equations;

final class BackOut extends Back {
    @Override
    public final float compute(float t) {
        final float f = overshoot;
        return ((t -= 1) * t * ((f + 1) * t + f) + 1);
    }

    @Override
    public final java.lang.String toString() {
        return "Back.OUT";
    }
}
