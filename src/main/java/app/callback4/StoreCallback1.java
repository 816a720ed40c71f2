/*
 * Hands a callback's ResultData to the given ResultStore as type 1 with no sku list, but only when
 * the result code is 1. Any other code or object type is logged and dropped.
 */
package app.callback4;

import app.listener2.Callback;
import app.live.room2.ResultData;
import app.report4.AppUtils;

import util.strings.StringDecoder;

public class StoreCallback1 implements Callback {
    public final ResultStore store;

    public StoreCallback1(ResultStore store) {
        this.store = store;
    }

    @Override
    public void onResult(int i, Object obj) {
        AppUtils.logError(StringDecoder.decode("", "") + i + StringDecoder.decode("", "") + obj);
        if (i != 1 || !(obj instanceof ResultData)) {
            AppUtils.logError(StringDecoder.decode("", ""));
            return;
        }
        AppUtils.logError(StringDecoder.decode("", ""));
        store.storeResult(1, (ResultData) obj, null);
    }
}
