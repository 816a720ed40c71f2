package paycallback;

import payerror.PayError;
import payment.PurchaseInfo;

/**
 * What the recharge page (app.live.room2.RechargePage) hears from the store and hands on to its screen: the store's
 * setup, the query of the products, a finished purchase (with the store's error when it failed), the consumption
 * of a purchase and the state messages between them.
 */
public interface PayResultListener {
    void onConsumeFinished(boolean success, boolean consumed, String message);

    void onQueryFinished(boolean success, String message);

    void onStateChanged(String message, int state);

    void onSetupFinished(boolean success, int code, int subCode, String message);

    void onPurchaseFinished(boolean success, PayError error, int resultCode, String purchaseOrderId, PurchaseInfo info);
}
