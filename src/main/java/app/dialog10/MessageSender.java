/*
 * Callback that forwards a result to the handler of a HttpRequester.PendingRequest: code 1 sends
 * message what 1 carrying the item, and any other code sends what 2 with no object.
 */
package app.dialog10;

import android.os.Message;

import app.listener2.Callback;

public class MessageSender implements Callback {

    public final HttpRequester.PendingRequest request;

    public MessageSender(HttpRequester.PendingRequest request) {
        this.request = request;
    }

    @Override
    public void onResult(int type, Object item) {
        if (type == 1) {
            // sendMessage queues the message for the handler's thread, so the receiver runs later
            // rather than inside onResult.
            Message done = this.request.handler.obtainMessage(1);
            done.obj = item;
            this.request.handler.sendMessage(done);
        } else {
            Message done = this.request.handler.obtainMessage(2);
            this.request.handler.sendMessage(done);
        }
    }
}
