package app.walletconnect;

import app.bootstrap.UrlUtils;

/**
 * What the app tells a wallet about itself when it offers a WalletConnect session (its page, name, description and
 * icon; WalletConnectManager keeps it as config, the NFT page sends it as the session's peer meta), and the chain it asks for.
 */
public final class WalletConfig {
    /** The chain a wallet session is opened on: WalletConnectHandler approves sessions on chain 1. */
    public static int chainId = 1;

    public String name = WalletStrings.decode("", "");
    public String description = WalletStrings.decode("", "");
    public String url = UrlUtils.getFileHost();
    public String iconUrl = UrlUtils.getFileHost() + WalletStrings.decode("", "");

    public WalletConfig() {
    }
}
