/*
 * Loads the native library "as" when the class initialises. ensureLoaded is synchronized and skips
 * loading while the volatile flag is set.
 */
package app.nativeload;

public final class NativeLoader {
    public static volatile boolean loaded = false;

    static {
        ensureLoaded();
        loaded = false;
    }

    public static synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        System.loadLibrary("as");
    }
}
