package app.random;

import java.util.Random;

/** Random values for animations (BubbleAnimationListener's drift and rise distances). */
public final class RandomHelper {
    private static final Random RANDOM = new Random();

    private RandomHelper() {
    }

    /** A random int from 0 (inclusive) to bound (exclusive). */
    public static int nextInt(int bound) {
        return RANDOM.nextInt(bound);
    }
}
