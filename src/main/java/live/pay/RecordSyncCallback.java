/*
 * Once a commodity refresh completes, saves the SKU details of the owner's current pay controller
 * together with the commodity result, keyed by that controller's pay type.
 */
package live.pay;

import java.util.Collection;

import app.live.room2.ResultData;
import listener.CommodityCallback;

import app.callback4.ResultStore;

import pay2.BasePayController;

public class RecordSyncCallback implements CommodityCallback {
    public final PayController owner;
    public final ResultData result;

    public RecordSyncCallback(PayController owner, ResultData result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onResult(int code, String message) {
        BasePayController payCall = owner.payCall;
        if (payCall == null || payCall.getAllSkuDetails() == null) {
            return;
        }
        Collection skus = owner.payCall.getAllSkuDetails();
        if (skus == null || skus.size() <= 0) {
            return;
        }
        ResultStore.Holder.INSTANCE.storeResult(owner.payCall.getPayType(), result, skus);
    }
}
