/*
 * Turns image-loader results into a single Consumer call made on the business's mainHandler,
 * because both the failure and the success path post there. On failure the consumer receives null.
 * On success the bitmap is first stored in bitmapCache under key and then passed on.
 * GiftImageCallback and GiftPreviewCallback both read a null argument as failure.
 */
package app.gift2.hand;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.util.Consumer;

import com.hl.live.utils.classload.ImageUtils;
import com.valnelor.video.chat.gift_v2.hand.HandGiftBusiness;

import app.chat6.StateHolder;

public class HandGiftImageListener implements ImageUtils.ImageLoadListener {
    public final HandGiftBusiness business;
    public final String key;
    public final Consumer callback;

    public HandGiftImageListener(HandGiftBusiness stateHolder, String data, Consumer consumer) {
        this.business = stateHolder;
        this.key = data;
        this.callback = consumer;
    }

    @Override // com.hl.live.utils.classload.ImageUtils.ImageLoadListener
    public void onLoadFailed(String url, View container, StateHolder state) {
        this.business.mainHandler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                Consumer callback = HandGiftImageListener.this.callback;
                // The consumer is optional; without one, a failure does nothing.
                if (callback != null) {
                    callback.accept(null);
                }
            }
        });
    }

    @Override // com.hl.live.utils.classload.ImageUtils.ImageLoadListener
    public void onLoadComplete(final String url, final View container, final Bitmap state) {
        this.business.mainHandler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // The bitmap is cached before the consumer runs, so anything the consumer triggers
                // can already find it under key.
                HandGiftImageListener.this.business.bitmapCache.put(HandGiftImageListener.this.key, state);
                Consumer callback = HandGiftImageListener.this.callback;
                // With no consumer, a successful load still fills the cache.
                if (callback != null) {
                    callback.accept(state);
                }
            }
        });
    }
}
