/*
 * Collects ChainedTask instances in a list and synchronizes each append on that list; add and
 * enqueue do the same thing.
 */
package task;

import androidx.annotation.NonNull;

import java.util.LinkedList;

public class TaskQueue {
    @NonNull
    public final LinkedList<ChainedTask> tasks = new LinkedList<ChainedTask>();

    public void enqueue(ChainedTask task) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    public void add(ChainedTask task) {
        enqueue(task);
    }
}
