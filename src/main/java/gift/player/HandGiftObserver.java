package gift.player;

import com.valnelor.video.chat.gift.EvriNixItemBean;

import evrinix.GiftCallback;

/**
 * Hands the hand-drawn gift host's events to the gift overlay: a gift that starts showing is played
 * as the other players report it (onGiftPlayed), its result (done or failed) goes the way of the
 * players' results (onGiftStart with the result).
 */
public class HandGiftObserver implements GiftCallback {
    public final GiftOverlay overlay;

    public HandGiftObserver(GiftOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onGiftStart(EvriNixItemBean gift) {
        this.overlay.onGiftPlayed(gift);
    }

    @Override
    public void onGiftResult(EvriNixItemBean gift, IntTriple result) {
        this.overlay.onGiftStart(gift, result);
    }
}
