/*
 * Relays upload events to whatever callback the session holds at the moment each event arrives.
 * The session's callback can therefore be set or replaced after this forwarder is made, and while
 * it is null events are dropped.
 */
package com.hl.live.activity.dialog;

public class DialogCallbackForwarder implements UploadSession.SessionCallback {

    public final UploadSession session;

    public DialogCallbackForwarder(UploadSession session) {
        this.session = session;
    }

    @Override
    public void onUploaded(String url) {
        if (session.callback != null) {
            session.callback.onUploaded(url);
        }
    }

    @Override
    public void onLoadingChanged(boolean start) {
        if (session.callback != null) {
            session.callback.onLoadingChanged(start);
        }
    }

}
