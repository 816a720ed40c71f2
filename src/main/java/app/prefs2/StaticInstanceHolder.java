/*
 * Each construction, including the one at class load, stores itself into INSTANCE.
 */
package app.prefs2;

public final class StaticInstanceHolder {
    public static StaticInstanceHolder INSTANCE = null;

    static {
        new StaticInstanceHolder();
    }

    public StaticInstanceHolder() {
        INSTANCE = this;
    }
}
