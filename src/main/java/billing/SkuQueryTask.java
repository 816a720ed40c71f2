package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import app.billing.BillingError;
import app.billing.BillingManager;
import app.live.nft.ResultPoster;

/**
 * The NFT page's sku query, run by the billing session once its client is connected: asks the billing client for the
 * details of the session's subscription skus and hands the answer (type 0) or the failed response to the page's ResultPoster.
 */
public class SkuQueryTask implements Runnable {
    public final BillingManager manager;
    public final ResultPoster callback;

    public SkuQueryTask(BillingManager manager, ResultPoster callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(manager.skus).setType(BillingClient.SkuType.SUBS).build();
        manager.billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    callback.postResult(new BillingError(0, responseCode, billingResult.getDebugMessage()), skuDetails);
                } else {
                    callback.postResult(new BillingError(-1, responseCode, billingResult.getDebugMessage()), null);
                }
            }
        });
    }
}
