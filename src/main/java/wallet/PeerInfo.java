package wallet;

/**
 * What the app tells a wallet about itself when it offers a WalletConnect session: its page, name, description and icon.
 */
public class PeerInfo {
    public String url;
    public String name;
    public String description;
    public String iconUrl;
}
