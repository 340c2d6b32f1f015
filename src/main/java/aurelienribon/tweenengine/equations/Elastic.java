package aurelienribon.tweenengine.equations;

/**
 * Subclasses read amplitude and period only when the matching flag is true, and otherwise fall
 * back to their own defaults.
 */
public abstract class Elastic extends aurelienribon.tweenengine.TweenEquation {
    /**
     * Shared Elastic.IN, OUT and INOUT instances; changing their fields affects every user.
     */
    public static final Elastic IN = new ElasticIn();
    public static final Elastic OUT = new ElasticOut();
    public static final Elastic INOUT = new ElasticInOut();

    /** Amplitude. */
    protected float amplitude;
    /** Period. */
    protected float period;
    /** Whether the amplitude was set. */
    protected boolean amplitudeSet = false;
    /** Whether the period was set. */
    protected boolean periodSet = false;

}
