package app.walletconnect;

/**
 * The page a {@link WalletConnectHandler} reports its wallet session to (NftDetailActivity); the handler
 * reaches the page's own members through its page type.
 */
public interface ResultListener {
}
