/*
 * Network callback for one list request. It holds every argument of the load call, so that a
 * response can update GiftListCache or start a retry with index + 1.
 */
package app.gift3;

import com.hl.livesdk.GiftSelectedInfo;

import app.net.json.Settings2;
import app.listener2.Callback;
import app.task5.MainHandler;

public class LoadCallback implements Callback {
    /**
     * Retry counter, 0 on the first attempt.
     */
    public final int index;
    public final String orderId;
    public final GiftListCache.ResultCallback resultCallback;
    public final Settings2 settings;
    public final GiftSelectedInfo selectedInfo;
    public final String upperKey;
    public final String orderItems;
    public final GiftListCache cache;
    public final boolean hd;

    public LoadCallback(GiftListCache giftListCache, String orderId, GiftListCache.ResultCallback resultCallback, GiftSelectedInfo giftSelectedInfo, Settings2 settings2, String orderItems, String upperKey, int index, boolean hd) {
        this.cache = giftListCache;
        this.orderId = orderId;
        this.resultCallback = resultCallback;
        this.selectedInfo = giftSelectedInfo;
        this.settings = settings2;
        this.orderItems = orderItems;
        this.upperKey = upperKey;
        this.index = index;
        this.hd = hd;
    }

    @Override
    public void onResult(int code, Object obj) {
        // Does no work itself: it posts a ResponseHandler so that cache updates and callbacks run
        // on the main handler.
        MainHandler.post2(new ResponseHandler(this, code, obj));
    }
}
