package app.settings2;

import decoder.StringDecoder;

public class FeatureFlags {
    public static boolean enabled;

    static {
        StringDecoder.decode("", "");
        enabled = false;
    }
}
