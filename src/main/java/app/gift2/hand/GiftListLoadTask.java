/*
 * Runnable that loads the gift list for the stored key on whichever thread runs it, then posts the
 * list to the business's mainHandler so showGiftList is called there. It performs the same
 * load-then-show step that GiftListCallback runs after a retryable download.
 */
package app.gift2.hand;

import com.valnelor.video.chat.gift_v2.hand.HandGiftBusiness;

import java.util.List;

public class GiftListLoadTask implements Runnable {
    public final HandGiftBusiness business;
    public final String key;

    public GiftListLoadTask(HandGiftBusiness stateHolder, String str) {
        this.business = stateHolder;
        this.key = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The list is final so the inner Runnable can capture it and hand it across the handler.
        final List loadGiftsFromPath = HandGiftBusiness.loadGiftsFromPath(this.key);
        this.business.mainHandler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                HandGiftBusiness handGiftBusiness = GiftListLoadTask.this.business;
                String str = HandGiftBusiness.logTag;
                handGiftBusiness.showGiftList(loadGiftsFromPath);
            }
        });
    }
}
