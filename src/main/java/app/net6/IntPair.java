/*
 * Immutable pair of ints whose toString places a decoded label before each value.
 */
package app.net6;

import log.Logger2;

public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return Logger2.decode("", "") + this.first + Logger2.decode("", "") + this.second;
    }
}
