package query;

import app.billing.BillingError;
import app.live.room.ActionRunnable;
import nft.ui.NftDetailActivity;

/**
 * Told whether the NFT subscription is bought (PurchaseRecorder's answer, or NftLoadObserver when the billing client
 * cannot connect). Kind 15: the NFT page (target), which app.live.room.ActionRunnable updates on its main thread, as
 * app.live.nft.ResultPoster hands the page its sku answer.
 */
public class LiveQueryListener {
    public final Object target;
    public final int kind;

    public LiveQueryListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onStateChanged(BillingError error, boolean bought) {
        NftDetailActivity activity = (NftDetailActivity) target;
        activity.mainHandler.post(new ActionRunnable(activity, error, bought));
    }
}
