package storecache;

import app.callback4.ResultStore;
import app.live.room2.ResultData;

/**
 * Whether the store's goods for a pay type must be asked for again: none are kept for it yet.
 */
public class StoreCache {

    public static boolean isExpired(int payType) {
        ResultData result = ResultStore.InstanceHolder.instance.getResult(payType);
        return result == null || result.items == null || result.items.isEmpty();
    }
}
