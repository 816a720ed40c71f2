/*
 * Handles a remote video start for one uid. With a session listener set, the host's uid is
 * reported as connected, the local user's uid as ready and any other uid as an added stream.
 * Without a listener, a ReplayTask is queued under the receiver's lock. The host check comes
 * first, so a uid matching both counts as connected.
 */
package app.player;

import app.net3.UserManager;

public class EventTask implements Runnable {
    public final PlayerForwarder forwarder;
    public final String uid;
    public EventTask(PlayerForwarder v1, String v2) {
        super();
        forwarder = v1;
        uid = v2;
    }

    @Override
    public void run() {
        if(forwarder.receiver.sessionListener != null) {
            if(uid.equals(forwarder.receiver.hostUid)) {
                forwarder.receiver.sessionListener.onConnected();
            }
            else if(uid.equals(UserManager.instance.getUserId())) {
                forwarder.receiver.sessionListener.onReady();
            }
            else {
                forwarder.receiver.sessionListener.onStreamAdded(uid);
            }
        }
        else {
            synchronized (forwarder.receiver.lock) {
                forwarder.receiver.pendingTasks.add(new ReplayTask(this));
            }
        }
    }
}
