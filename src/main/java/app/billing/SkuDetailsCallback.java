package app.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import app.live.nft.AsyncTaskRunner;
import nft.ui.NftDetailActivity;

/**
 * Hears the NFT page's sku query (type 0 = answered) and hands the answer to the page on its main thread
 * (AsyncTaskRunner: the subscribe dialog, or the purchase when the user asked again).
 */
public class SkuDetailsCallback {
    public final NftDetailActivity activity;
    public final boolean retry;

    public SkuDetailsCallback(NftDetailActivity activity, boolean retry) {
        this.activity = activity;
        this.retry = retry;
    }

    public void onSkuDetails(BillingError result, List<SkuDetails> skuDetails) {
        activity.mainHandler.post(new AsyncTaskRunner(activity, result, skuDetails, retry));
    }
}
