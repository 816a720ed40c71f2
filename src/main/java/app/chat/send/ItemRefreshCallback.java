package app.chat.send;

import util.strings.StringDecoder;
import app.util2.CountdownTimer;

/**
 * Connects a countdown to one row of a GoodsListView.ItemAdapter. Each tick, and the final finish,
 * asks the adapter to rebind that row with a decoded payload, so only a partial update runs rather
 * than a full rebind.
 */
public class ItemRefreshCallback implements CountdownTimer.TickListener {

    /**
     * Captured when the callback is built and never updated, so it names whichever item sits at
     * that index when a tick arrives.
     */
    public final int cachedPosition;
    public final GoodsListView.ItemAdapter fixedBaseAdapter;

    public ItemRefreshCallback(GoodsListView.ItemAdapter adapter, int pos) {
        this.fixedBaseAdapter = adapter;
        this.cachedPosition = pos;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.fixedBaseAdapter.notifyItemChanged(cachedPosition, StringDecoder.decode("", ""));
    }

    @Override
    public void onFinish() {
        // The finish call sends one more update to the same row, so the row shows the timer's
        // final state.
        this.fixedBaseAdapter.notifyItemChanged(this.cachedPosition, StringDecoder.decode("", ""));
    }
}
