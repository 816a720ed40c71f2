package mathutil;

public final class MathUtils {

    private MathUtils() {
    }

    /** (a - b) * c + d: with c = a - b, the squared difference of a and b added to d. */
    public static float addSquaredDiff(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
