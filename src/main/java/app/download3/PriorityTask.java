/*
 * Base for runnable tasks ordered by an int priority: compareTo returns -1 for the higher
 * priority, so with priorities 5 and 2, ascending order puts the 5 task first.
 */
package app.download3;

import androidx.annotation.NonNull;

public abstract class PriorityTask implements Runnable, Comparable {
    public int priority = 0;

    public PriorityTask(int priority) {
        this.priority = priority;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        PriorityTask c = (PriorityTask) o;
        return this.priority == c.priority ? 0 : (this.priority < c.priority ? 1 : -1);
    }
}
