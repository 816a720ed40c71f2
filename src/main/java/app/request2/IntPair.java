/*
 * Holds two public ints and prints them as text built from two decoded labels, ending with '}'.
 */
package app.request2;

import util.strings.StringDecoder;

public class IntPair
{
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("", "") + first + StringDecoder.decode("", "") + second + '}';
    }
}
