package app.room.ui;

import android.view.View;

import app.recharge.ChargeViewHolder;
import app.recharge.ProgressListenerImpl;

/** Ends a charge item's select toggle on the main thread: hides the dialog's progress bar and shows the new state. */
public final class ChannelSelectRunnable implements Runnable {
    public final ChargeViewHolder holder;
    public final boolean selected;

    public ChannelSelectRunnable(ChargeViewHolder holder, boolean selected) {
        this.holder = holder;
        this.selected = selected;
    }

    @Override
    public void run() {
        ((ProgressListenerImpl) this.holder.stage).progressBar.setVisibility(View.GONE);
        this.holder.setSelected(this.selected);
    }
}
