/*
 * Holds one mutable long, zero until set, that callers share and update by reference.
 */
package app.gift5;

public class TimeHolder {
    public long value;

    public TimeHolder() {
    }
}
