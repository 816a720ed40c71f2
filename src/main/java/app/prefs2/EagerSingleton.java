/*
 * Each construction, including the one at class load, stores itself into INSTANCE.
 */
package app.prefs2;

public final class EagerSingleton {
    public static EagerSingleton INSTANCE = null;

    static {
        new EagerSingleton();
    }

    public EagerSingleton() {
        INSTANCE = this;
    }
}
