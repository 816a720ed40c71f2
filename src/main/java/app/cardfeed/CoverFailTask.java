/*
 * Runnable for a failed cover load: it shows a placeholder drawable on the cover, and the
 * callback's holder must be a GoodsBagItemCard.CardHolder.
 */
package app.cardfeed;

import com.highlive.live.R;

public class CoverFailTask implements Runnable {
    public final CoverLoadCallback callback;

    public CoverFailTask(CoverLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((GoodsBagItemCard.CardHolder) callback.holder).cover.showPlaceholder(R.drawable.aawwii);
    }
}
