package app.math;

/** Small arithmetic helpers. */
public class MathHelper {

    /** (to - from) * factor + base: with base = from, the value that lies factor of the way from from to to. */
    public static float blend(float to, float from, float factor, float base) {
        return (to - from) * factor + base;
    }
}
