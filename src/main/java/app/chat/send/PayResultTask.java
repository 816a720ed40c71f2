/*
 * Applies a pay reply to its chat item. A code-1 Range2 reply with min 1 stores max as the item's
 * count and notifies playback. When that count drops below 1, it also runs the empty handling;
 * every other reply is ignored.
 */
package app.chat.send;

import util.strings.StringDecoder;

import app.inputpanel.TokenRequest;

public class PayResultTask implements Runnable {
    public final PayResultListener listener;

    public final int code;

    public final Object result;

    public PayResultTask(PayResultListener listener, int code, Object result) {
        this.listener = listener;
        this.code = code;
        this.result = result;
    }

    @Override
    public void run() {
        final ErrorHandler eh = listener.errorHandler;
        // Nothing is applied once the handler is finished.
        if (eh.finished) {
            return;
        }

        if (1 == code && null != result && result instanceof TokenRequest.Range2) {
            TokenRequest.Range2 range2 = (TokenRequest.Range2) result;
            if (1 == range2.min) {
                listener.item.count = range2.max;

                if (null != eh.playbackNotifier) {
                    eh.playbackNotifier.notifyWithSource(listener.item, StringDecoder.decode("", ""));
                }

                // For example, max 0 runs handleEmpty, hides loading and refreshes the list, while
                // max 1 or more stops after the notification.
                if (range2.max < 1) {
                    // nothing left
                    ErrorHandler.handleEmpty(eh);

                    eh.hideLoading();
                    eh.refreshList();
                }
            }
        }
    }
}
