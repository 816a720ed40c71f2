/*
 * Immutable pair of an int priority and a payload of any type.
 */
package executor;

public class TaggedItem<E> {
    public final int priority;
    public final E payload;

    public TaggedItem(int priority, E t) {
        this.priority = priority;
        this.payload = t;
    }
}
