/*
 * Deprecated mutable holder for two public ints, both 0 after construction.
 */
package app.legacy;

@Deprecated
public class LegacyPair {
    public int first;
    public int second;

    public LegacyPair() {
    }
}
