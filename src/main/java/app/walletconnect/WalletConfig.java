package app.walletconnect;

import app.bootstrap.UrlUtils;

public final class WalletConfig {
    public String appKey = WalletStrings.decode("", "");
    public String appSecret = WalletStrings.decode("", "");
    public String deviceId = UrlUtils.getFileHost();
    public String userAgent = UrlUtils.getFileHost() + WalletStrings.decode("", "");

    public WalletConfig() {
    }
}
