/*
 * Hands each network result, with code and payload unchanged, to the main handler as a
 * DispatchRunnable built with the event listener; the GiftListCache given to the constructor is
 * not kept.
 */
package app.gift3;

import app.ad.model.DispatchRunnable;
import app.dialog.presenter.CallbackAdapter;
import app.listener2.Callback;
import app.task5.MainHandler;

public class ResultForwarder implements Callback {
    public final GiftListCache.EventListener listener;

    public ResultForwarder(GiftListCache giftListCache, GiftListCache.EventListener eventListener) {
        this.listener = eventListener;
    }

    @Override
    public void onResult(int code, Object obj) {
        GiftListCache.EventListener listener = this.listener;
        // the list's one listener is CallbackAdapter (mode 10), whose answer DispatchRunnable kind 6 hands on
        MainHandler.post2(new DispatchRunnable(code, obj, (CallbackAdapter) listener));
    }
}
