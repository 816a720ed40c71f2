/*
 * Reacts to a gift-list download task update. When the task is retryable, a job posted to the
 * primary handler loads the gift list for the stored key, then hands the list to the business's
 * mainHandler, which calls showGiftList. In any other case the business's showing flag is cleared
 * instead.
 */
package app.gift2.hand;

import com.valnelor.video.chat.gift_v2.hand.HandGiftBusiness;

import java.util.List;

import util.strings.StringDecoder;
import app.download3.DownloadListener2;
import app.download3.DownloadTask;
import app.util8.ThreadHandlers;
import evrinix.GiftLog;

public class GiftListCallback implements DownloadListener2 {
    public final HandGiftBusiness business;
    public final String key;

    public GiftListCallback(HandGiftBusiness stateHolder, String str) {
        this.business = stateHolder;
        this.key = str;
    }

    @Override
    public void onTaskUpdated(DownloadTask item) {
        // The early return keeps the retryable branch from also resetting showing, which only the
        // non-retryable path does.
        if (item.isRetryable()) {
            GiftLog.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            ThreadHandlers.getPrimaryHandler().post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    final List loadGiftsFromPath = HandGiftBusiness.loadGiftsFromPath(GiftListCallback.this.key);
                    // The second post moves the showGiftList call off the primary handler and onto
                    // mainHandler's looper, with the loaded list captured as final.
                    GiftListCallback.this.business.mainHandler.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            HandGiftBusiness handGiftBusiness = GiftListCallback.this.business;
                            String str = HandGiftBusiness.logTag;
                            handGiftBusiness.showGiftList(loadGiftsFromPath);
                        }
                    });
                }
            });
            return;
        }
        GiftLog.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // The list is not loaded on this path, so showing is turned off here.
        this.business.showing = false;
    }
}
