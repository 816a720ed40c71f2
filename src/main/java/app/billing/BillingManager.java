package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.hl.pay.subs.excetion.ConnectionCloseExcetion;

import java.util.ArrayList;
import java.util.List;

/**
 * The NFT page's Play billing session: one {@link BillingClient}, connected on demand. Requests (the sku query, the
 * purchase check, the purchase flow) wait in {@link #pendingRequests} until the client is connected. The page ends the
 * session by ending the client's connection and setting {@link #connectionState} to 3 (closed); a closed session
 * refuses new requests with {@link ConnectionCloseExcetion}. A purchase is reported only as the billing client reports it.
 */
public class BillingManager extends BillingOptions implements PurchasesUpdatedListener {
    /** Not connected (0); 1 connecting, 2 connected, 3 closed. */
    public static final int STATE_IDLE = 0;

    /** Hears a purchase: whether the billing client reported it, the failure otherwise. */
    public interface Callback {
        void onResult(boolean success, BillingError error, Purchase purchase);
    }

    /** Hears the sku details the billing client answered, the failure otherwise. */
    public interface SkuCallback {
        void onResult(boolean success, BillingError error, List<SkuDetails> skuDetails);
    }

    public final BillingClient billingClient;
    public int connectionState = STATE_IDLE;
    public final List<Runnable> pendingRequests = new ArrayList<>();
    /** Hears the purchases the billing client reports (the running purchase flow). */
    public Callback purchaseListener;

    public BillingManager(BillingOptions.Builder builder) {
        super(builder);
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    /** Runs the request now when the client is connected, else once it is (connect refuses a closed session). */
    public void executeRequest(Runnable request) throws ConnectionCloseExcetion {
        if (connectionState == 2) {
            request.run();
        } else {
            connect(request);
        }
    }

    /** (Re)connects the client and runs the request once it is connected. */
    public void connect(Runnable request) throws ConnectionCloseExcetion {
        if (connectionState == 3) {
            throw new ConnectionCloseExcetion();
        }
        pendingRequests.add(request);
        if (connectionState == 1) {
            return;
        }
        connectionState = 1;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (connectionState == 3) {
                    return;
                }
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    connectionState = 2;
                    List<Runnable> requests = new ArrayList<>(pendingRequests);
                    pendingRequests.clear();
                    for (Runnable pending : requests) {
                        pending.run();
                    }
                } else {
                    connectionState = STATE_IDLE;
                    pendingRequests.clear();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (connectionState != 3) {
                    connectionState = STATE_IDLE;
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Callback listener = purchaseListener;
        if (listener == null) {
            return;
        }
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchases != null && purchases.size() != 0) {
                listener.onResult(true, null, purchases.get(0));
            } else {
                listener.onResult(false, new BillingError(7, 0, billingResult.getDebugMessage()), null);
            }
        } else {
            listener.onResult(false, new BillingError(-1, responseCode, billingResult.getDebugMessage()), null);
        }
    }
}
