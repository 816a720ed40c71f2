/*
 * Hands a billing SKU query result back to the activity: postResult wraps the error, the SKU list
 * and the retry flag in a mode 0 AsyncTaskRunner and posts it to the activity's main handler, so
 * the handling runs on that handler's thread and not inline in the caller.
 */
package app.live.nft;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import app.billing.BillingError;
import nft.ui.NftDetailActivity;

public final class ResultPoster {
    public final NftDetailActivity session;
    public final boolean flag;

    public ResultPoster(NftDetailActivity session, boolean flag) {
        this.session = session;
        this.flag = flag;
    }

    public final void postResult(BillingError result, List<SkuDetails> skus) {
        NftDetailActivity act = this.session;
        boolean isRetry = this.flag;
        String LOG_TAG = NftDetailActivity.KEY_PREFIX;
        Runnable r = new AsyncTaskRunner(act, result, skus, isRetry);
        act.mainHandler.post(r);
    }
}
