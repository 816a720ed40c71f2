/*
 * Deferred video-end event: runs onRemoteVideoEnd again for the stored uid, which queues a new
 * StopTask if there is still no session listener.
 */
package app.player;

public class StopTask implements Runnable {
    public final String uid;
    public final PlayerForwarder forwarder;
    public StopTask(PlayerForwarder v1, String v2) {
        super();
        forwarder = v1;
        uid = v2;
    }

    @Override
    public void run() {
        forwarder.onRemoteVideoEnd(uid);
    }
}
