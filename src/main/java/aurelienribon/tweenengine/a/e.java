package aurelienribon.tweenengine.a;

public abstract class e extends aurelienribon.tweenengine.l {
    /**
     * Shared Elastic.IN, OUT and INOUT instances; changing their fields affects every user.
     */
    public static final e a = new f();
    public static final e b = new g();
    public static final e c = new h();

    /** Amplitude. */
    protected float d;
    /** Period. */
    protected float e;
    /** Whether the amplitude was set. */
    protected boolean f = false;
    /** Whether the period was set. */
    protected boolean g = false;

}
