/*
 * Holds one lazily created AppSingleton: the first getInstance call builds it, and later calls
 * return the same object.
 */
package app.singleton;

import app.lang.KeyCombiner;

public class AppSingleton {
    public static AppSingleton instance;

    static {
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        instance = null;
    }

    public static final AppSingleton getInstance() {
        if (instance == null) {
            instance = new AppSingleton();
        }
        return instance;
    }
}
