package app.billing;

import android.content.Context;

import java.util.List;

import callback.BillingListener;
import callback.PurchaseVerifier;

/**
 * The options a billing session runs under (the NFT page's subscription, {@link BillingManager}): the items it sells,
 * the listener of the session and the verifier that checks a purchase, as {@link Builder} sets them.
 */
public abstract class BillingOptions {
    public final Context context;
    public final List<String> skus;
    public final BillingListener listener;
    public final PurchaseVerifier verifier;

    public BillingOptions(Builder builder) {
        this.context = builder.context;
        this.skus = builder.skus;
        this.listener = builder.listener;
        this.verifier = builder.verifier;
    }

    public static class Builder {
        public final Context context;
        public List<String> skus;
        public BillingListener listener;
        public PurchaseVerifier verifier;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
