/*
 * Wraps one mutable int so that several callers can share it and see each other's updates through
 * the same holder.
 */
package app.match;

public class ValueHolder {

    public int value;

    public ValueHolder(int value) {
        super();
        this.value = value;
    }

}
