/*
 * Runnable that passes a gift and its replay flag to the host overlay's listener through
 * onGiftShown; the listener is read when run executes, and if none is set nothing happens.
 */
package gift.player;

import com.valnelor.video.chat.gift.EvriNixItemBean;

public class GiftDismissRunnable implements Runnable {
    public final GiftOverlay host;
    public final EvriNixItemBean gift;
    public final boolean replay;

    public GiftDismissRunnable(GiftOverlay giftOverlay, EvriNixItemBean item, boolean z) {
        this.host = giftOverlay;
        this.gift = item;
        this.replay = z;
    }

    @Override
    public void run() {
        GiftOverlay.GiftActionListener listener = this.host.listener;
        if (listener != null) {
            listener.onGiftShown(this.gift, this.replay);
        }
    }
}
