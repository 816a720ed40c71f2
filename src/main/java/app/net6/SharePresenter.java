package app.net6;

import app.live.ui3.MessageTextHelper;
import app.media3.ActionReceiver;

/**
 * Share steps that outlive the share call: the result of a share done by another app comes back as a broadcast.
 */
public class SharePresenter {

    /**
     * What a share result broadcast needs (see {@link ActionReceiver#onReceive}): the receiver to unregister and the
     * share to report as done (ShareHelper.reportEvent).
     */
    public static class ResultCallback implements ActionReceiver.Callback {
        public final ActionReceiver receiver;
        public final MessageTextHelper.MessageInfo source;
        public final String payload;

        public ResultCallback(ActionReceiver receiver, MessageTextHelper.MessageInfo source, String payload) {
            this.receiver = receiver;
            this.source = source;
            this.payload = payload;
        }
    }
}
