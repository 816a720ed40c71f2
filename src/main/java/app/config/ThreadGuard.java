/*
 * Holds process-wide static flags, encoded string constants, and one owner thread that callers can
 * check or assert the current thread against.
 */
package app.config;

import app.util6.StringCodec;

public class ThreadGuard {

    public static final String TAG = StringCodec.encode("", "");

    public static String label = StringCodec.encode("", "");

    public static String prefix = StringCodec.encode("", "");

    public static String suffix = StringCodec.encode("", "");

    public static String mode = StringCodec.encode("", "");

    public static String extra = StringCodec.encode("", "");

    // the process-name parts that MainApplication tells the app's processes apart by
    public static String keyPrimary = StringCodec.encode("", "");

    public static String keySecondary = StringCodec.encode("", "");

    public static String keyTertiary = StringCodec.encode("", "");

    public static String keyQuaternary = StringCodec.encode("", "");

    public static String keyQuinary = StringCodec.encode("", "");

    public static String keySenary = StringCodec.encode("", "");

    /**
     * While this is null, isOnOwnerThread is false and checkOnOwnerThread throws on every thread.
     */
    public static Thread ownerThread = null;

    public static boolean attached = false;

    public static boolean enabled = false;

    public static boolean released = false;

    public static boolean checked = false;

    // true in the app's main process
    public static boolean initialized = false;

    public static boolean debugMode = false;

    /**
     * Throws a RuntimeException with an encoded message when called from any thread other than
     * ownerThread.
     */
    public static void checkOnOwnerThread() {
        if (Thread.currentThread() != ownerThread) {
            throw new RuntimeException(StringCodec.encode("", ""));
        }
    }

    /**
     * The non-throwing form of checkOnOwnerThread.
     */
    public static boolean isOnOwnerThread() {
        return Thread.currentThread() == ownerThread;
    }
}
