package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import app.dispatch.RunnableDispatcher;
import query.LiveQueryListener;

/**
 * Asks the billing client, once connected, whether the NFT subscription {@link #sku} is bought (RunnableDispatcher
 * kind 3 picks it from the client's purchases) and tells the listener: bought only when the client lists the purchase.
 */
public class PurchaseRecorder implements Runnable, BillingManager.Callback {
    public final BillingManager manager;
    public final String sku;
    public final LiveQueryListener listener;

    public PurchaseRecorder(BillingManager manager, String sku, LiveQueryListener listener) {
        this.manager = manager;
        this.sku = sku;
        this.listener = listener;
    }

    @Override
    public void run() {
        Purchase.PurchasesResult result = manager.billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        new RunnableDispatcher(result, sku, this, 3).run();
    }

    @Override
    public void onResult(boolean success, BillingError error, Purchase purchase) {
        listener.onStateChanged(error, success);
    }
}
