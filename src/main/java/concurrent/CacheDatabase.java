package concurrent;

import app.lang.KeyCombiner;

/**
 * Cache Database
 */

public final class CacheDatabase {

    /**
     * mode
     */

    public static final int MODE;

    static {
        MODE = 0;
        KeyCombiner.combine("", "");
    }

    /**
     * Never returns: rethrows the given cause, or throws an IllegalStateException
     * when there is none or bit 0 of the mask is set.
     */
    public static Cache fail$default(Throwable th, String str, int i) {
        try {
            if ((i & 1) != 0) {
                th = null;
            }
            if (th != null) {
                throw th;
            }
            throw new IllegalStateException(KeyCombiner.combine("", ""));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
