/*
 * Replays a deferred EventTask by posting a fresh EventTask with the same forwarder and uid to the
 * receiver's handler.
 */
package app.player;

public class ReplayTask implements Runnable {
    public final EventTask mTask;
    public ReplayTask(EventTask v1) {
        super();
        mTask = v1;
    }

    @Override
    public void run() {
        mTask.forwarder.receiver.handler.post(new EventTask(mTask.forwarder, mTask.uid));
    }
}
