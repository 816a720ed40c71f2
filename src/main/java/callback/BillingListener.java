package callback;

/**
 * The listener a billing session is built with (the NFT page's wallet session, {@link app.billing.BillingOptions.Builder#listener}).
 */
public interface BillingListener {
}
