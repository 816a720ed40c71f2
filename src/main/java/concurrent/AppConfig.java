/*
 * Resolves two class names once, at class initialization. Each is the loaded class's canonical
 * name, or a combined fallback string when loading fails.
 */
package concurrent;

import app.lang.KeyCombiner;

public final class AppConfig {

    public static final String firstName;

    public static final String secondName;


    static {
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        String first;
        try {
            // Class.forName also initializes the named class. Any Throwable, including linkage
            // errors, selects the fallback instead of failing this class.
            first = Class.forName(KeyCombiner.combine("", "")).getCanonicalName();
        } catch (Throwable th) {
            first = KeyCombiner.combine("", "");
        }
        firstName = first;
        String second;
        try {
            second = Class.forName(KeyCombiner.combine("", "")).getCanonicalName();
        } catch (Throwable th2) {
            second = KeyCombiner.combine("", "");
        }
        secondName = second;
    }

}
