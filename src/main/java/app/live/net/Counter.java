/*
 * Holds a single public mutable int that starts at zero.
 */
package app.live.net;

public class Counter {

    public int value = 0;
}
