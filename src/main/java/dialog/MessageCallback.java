/*
 * On failure, flips the vip flag of the stored match entry and posts that entry to the view's
 * messageHandler with what set to 1; success does nothing.
 */
package dialog;

import android.os.Message;

import app.api.MatchListRequest;

import app.dialog10.ResultCallback;

import app.pet.listener.PkRankView;

public class MessageCallback implements ResultCallback {
    public final PkRankView handler;
    public final MatchListRequest.MatchEntry state;

    public MessageCallback(final PkRankView entry, final MatchListRequest.MatchEntry state) {
        this.handler = entry;
        this.state = state;
    }

    @Override
    public void onFailure(final Object o, final boolean b) {
        final MatchListRequest.MatchEntry state = this.state;
        boolean selected;
        // Inverts the flag, so true becomes false and false becomes true; the change is made on
        // the shared entry object before sending, so the handler sees the new value.
        if (!state.vip) {
            selected = true;
        } else {
            selected = false;
        }
        state.vip = selected;
        final Message obtainMessage = this.handler.messageHandler.obtainMessage();
        obtainMessage.what = 1;
        obtainMessage.obj = this.state;
        this.handler.messageHandler.sendMessage(obtainMessage);
    }

    @Override
    public void onSuccess(final Object o, final boolean b) {
    }
}
