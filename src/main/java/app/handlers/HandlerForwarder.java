/*
 * Passes a successful result to MessageCollectActivity's handler as message what 2 with the data
 * as obj; any code other than 1 is dropped.
 */
package app.handlers;

import app.invite.MessageCollectActivity;
import app.listener2.Callback;

public class HandlerForwarder implements Callback {
    public final MessageCollectActivity host;

    public HandlerForwarder(MessageCollectActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code == 1) {
            host.handler.sendMessage(host.handler.obtainMessage(2, data));
        }
    }
}
