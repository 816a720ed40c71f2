/*
 * Supplies the key matching and cacheable check that the bitmap cache uses.
 */
package app.bitmapcache;

public interface BitmapKeyPolicy<T> {
    boolean compare(T key, T other);

    boolean isCacheable(T key);
}
