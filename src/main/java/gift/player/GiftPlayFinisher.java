/*
 * Runnable that ends playback of the overlay's current gift: it sets the gift's state, drops
 * pending 1004 messages, logs the index and gift, and tells the listener. It then resets the gift,
 * slides the popup and wakes a waiter on queueLock.
 */
package gift.player;

import app.gift.anim.LookupUtil;

public class GiftPlayFinisher implements Runnable {

    public final GiftOverlay owner;
    public final int index;

    public GiftPlayFinisher(GiftOverlay owner, int index) {
        this.owner = owner;
        this.index = index;
    }
    @Override
    public void run() {
        GiftOverlay g = owner;
        g.currentGift.state = 3;
        g.uiHandler.removeMessages(1004);
        g.logDebug(LookupUtil.lookup("", ""), LookupUtil.lookup("", "") + index +
                LookupUtil.lookup("", "") + g.currentGift.toString());
        GiftOverlay.GiftActionListener listener = g.listener;
        if (listener != null) {
            // Runs before reset() so the listener still sees the gift's filled-in fields.
            listener.onGiftRemoved(g.currentGift);
        }
        g.currentGift.reset();
        g.slidePopup(true);
        // wake the thread waiting for the current gift to finish
        synchronized (g.queueLock) {
            // notify() wakes at most one waiting thread and must run while holding queueLock's
            // monitor, or it throws IllegalMonitorStateException.
            g.queueLock.notify();
        }
    }
}
