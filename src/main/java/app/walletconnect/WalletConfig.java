package app.walletconnect;

import app.bootstrap.UrlUtils;

public final class WalletConfig {
    /** The chain a wallet session is opened on: WalletConnectHandler approves sessions on chain 1. */
    public static int chainId = 1;

    public String appKey = WalletStrings.decode("", "");
    public String appSecret = WalletStrings.decode("", "");
    public String deviceId = UrlUtils.getFileHost();
    public String userAgent = UrlUtils.getFileHost() + WalletStrings.decode("", "");

    public WalletConfig() {
    }
}
