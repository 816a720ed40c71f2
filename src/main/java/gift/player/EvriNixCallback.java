/*
 * Forwards gift-start and gift-result callbacks to the overlay by posting a GiftDisplayTask or
 * GiftResultTask on the host's uiHandler, so both run on that handler's thread in the order
 * posted.
 */
package gift.player;

import com.valnelor.video.chat.gift.EvriNixItemBean;

import evrinix.GiftCallback;

public class EvriNixCallback implements GiftCallback {
    public final GiftOverlay host;

    public EvriNixCallback(GiftOverlay host) {
        this.host = host;
    }

    @Override
    public void onGiftStart(EvriNixItemBean gift) {
        this.host.uiHandler.post(new GiftDisplayTask(this.host, gift));
    }

    @Override
    public void onGiftResult(EvriNixItemBean gift, IntTriple state) {
        this.host.uiHandler.post(new GiftResultTask(this.host, gift, state));
    }
}
