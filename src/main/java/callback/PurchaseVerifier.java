package callback;

import app.callback3.ResultCallback;

/**
 * Checks the wallet a billing session is bound to (the NFT page's wallet session, {@link app.billing.BillingOptions.Builder#verifier}):
 * the address and chain are verified and the answer goes to the callback.
 */
public interface PurchaseVerifier {
    void verify(String address, String chainId, ResultCallback<Boolean> callback);
}
