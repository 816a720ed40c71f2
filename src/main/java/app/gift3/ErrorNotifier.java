/*
 * Runnable that sends the already cached lists to the request's ResultCallback again, under the
 * key that was originally requested, with index -1 and no gift selection, after a response brought
 * an unchanged list under a different title.
 */
package app.gift3;

import com.hl.livesdk.GiftSelectedInfo;

public class ErrorNotifier implements Runnable {
    public final ResponseHandler handler;

    public ErrorNotifier(ResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        GiftListCache.ResultCallback resultCallback = this.handler.outer.resultCallback;
        if (resultCallback != null) {
            resultCallback.onResult(this.handler.outer.cache.listsByKey,
                    this.handler.outer.upperKey, -1,
                    this.handler.outer.cache.total,
                    (GiftSelectedInfo) null,
                    this.handler.outer.settings);
        }

    }
}
