package app.billing;

/**
 * Hears how a subscription purchase ended (the NFT page's purchase flow, through MultiCallbackAdapter):
 * a {@link BillingError} of type 0 when it went through, else the failed step's kind and code.
 */
public interface BillingCallback {
    void onBillingError(BillingError billingError);
}
