/*
 * One unit of work that CountdownPoller.runTasks invokes on the main thread for each queued task.
 */
package app.gift5;

public interface Tickable {
    void tick();
}
