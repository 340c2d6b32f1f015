/*
 * Quartic in-out: t is doubled; below 1 it returns 0.5·t^4, otherwise −0.5·((t−2)^4 − 2), which
 * gives 0.5 at input 0.5.
 */
package aurelienribon.tweenengine.equations;

final class QuartInOut extends Quart {
	@Override
	public final float compute(float t) {
		if( (t *= 2) < 1) return 0.5f * t * t * t * t;
	    else return -0.5f * ((t -= 2) * t * t * t - 2);
	}
	  
	@Override
	public final java.lang.String toString() {
		return "Quart.INOUT" ;
	}
}
