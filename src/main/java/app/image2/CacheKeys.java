/*
 * Holds two string constants, each decoded once when the class loads.
 */
package app.image2;

public final class CacheKeys {

    public static final String FIRST = log.Logger2.decode("", "");

    public static final String SECOND = log.Logger2.decode("", "");
}
