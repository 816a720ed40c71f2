/*
 * Holds a countdown timer and its current listener, plus a static slot for one shared instance.
 */
package app.countdown;

import app.util2.CountdownTimer;

public class CountdownState {
    public CountdownTimer timer;
    public Listener listener;
    public static CountdownState instance;

    public interface Listener {
    }
}
