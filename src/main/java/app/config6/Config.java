/*
 * Holds a lazily created shared Config instance guarded by LOCK, plus static values resolved once
 * at class load; enabled captures ChatUtils.isOfficialSDK at that moment and does not follow later
 * changes.
 */
package app.config6;

import app.util4.Strings;
import app.util2.ChatUtils;

public class Config {
    public static Config instance;
    public static final String keyName = Strings.resolve("", "");
    public static final String keyValue = Strings.resolve("", "");
    public static final String keyAlias;
    public static final boolean enabled;

    public static final byte[] EMPTY_BYTES;
    public static final Object LOCK;

    static {
        Strings.resolve("", "");
        keyAlias = Strings.resolve("", "");
        enabled = ChatUtils.isOfficialSDK;
        EMPTY_BYTES = new byte[]{};
        LOCK = new Object();
    }

    public static Config getInstance() {
        // Creation and read share one lock, so concurrent first calls still produce a single
        // instance.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new Config();
            }
            return instance;
        }
    }
}
