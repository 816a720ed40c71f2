package app.network.probe;

import app.util6.StringCodec;

/**
 * The host of the probe's config server: ConfigManager resolves it and posts its config request there.
 */
public class Address2 {
    public static String host = StringCodec.decode("", "");

    private Address2() {
    }
}
