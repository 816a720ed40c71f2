/*
 * Holds NONE, zero, which SessionResponseHandler reads after its decode calls.
 */
package app.walletconnect;

public final class Defaults {
    public static final int NONE = 0;

    static {
        WalletStrings.decode("", "");
    }
}
