/*
 * Posts each result code, together with this listener's key, to the controller's handler as a
 * PKStateUpdateTask. That task acts only when the code is 1.
 */
package game.pk.request;

import app.listener2.Callback;

public class PKResponseListener implements Callback {
    public final FollowController controller;
    public final String key;

    public PKResponseListener(FollowController controller, String key) {
        this.controller = controller;
        this.key = key;
    }

    @Override
    public void onResult(int code, Object response) {
        this.controller.handler.post(new PKStateUpdateTask(this, code));
    }
}
