/*
 * Posts each result code, together with this listener's key, to the controller's handler as a
 * PKStatusUpdateTask instead of handling it inside the callback.
 */
package game.pk.request;

import app.listener2.Callback;

public class PKStatusListener implements Callback {
    public final FollowController controller;
    public final String key;

    public PKStatusListener(FollowController controller, String key) {
        this.controller = controller;
        this.key = key;
    }

    @Override
    public void onResult(int code, Object response) {
        this.controller.handler.post(new PKStatusUpdateTask(this, code));
    }
}
