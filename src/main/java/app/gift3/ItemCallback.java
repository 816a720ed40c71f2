/*
 * Relays a Callback result to the main thread: each onResult wraps the type, the result and the
 * stored GiftListCache.Marker2 in a DispatchRunnable tagged 3 and posts it through
 * MainHandler.post2.
 */
package app.gift3;

import app.inputpanel.DispatchRunnable;
import app.listener2.Callback;
import app.task5.MainHandler;

public class ItemCallback implements Callback {

    public final GiftListCache.Marker2 item;

    public ItemCallback( GiftListCache giftListCache, GiftListCache.Marker2 marker2) {
        this.item = marker2;
    }

    @Override
    public void onResult(int type, Object result) {
        GiftListCache.Marker2 temp = item;
        MainHandler.post2(new DispatchRunnable(type, result, temp,3));
    }

}
