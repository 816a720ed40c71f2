/*
 * Passes the failure outcome of a ResultCallback to a ChargeViewHolder by posting a
 * ChannelSelectRunnable, with the channelMatch flag, on the holder's handler; success does
 * nothing.
 */
package app.room.ui;

import app.dialog10.ResultCallback;
import app.recharge.ChargeViewHolder;

public final class ChannelUpdateListener implements ResultCallback {
    public final ChargeViewHolder holder;

    public ChannelUpdateListener(ChargeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result, boolean channelMatch) {
    }

    @Override
    public void onFailure(Object result, boolean channelMatch) {
        // Posting rather than calling directly runs the work later on the handler's thread, in
        // queue order.
        ChargeViewHolder viewHolder = this.holder;
        viewHolder.handler.post(new ChannelSelectRunnable(viewHolder, channelMatch));
    }
}
