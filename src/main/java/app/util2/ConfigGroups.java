package app.util2;

import util.strings.StringDecoder;

/** The hidden names of the remote settings' groups (AdBannerController reads the splash ads' one). */
public class ConfigGroups {
    public static final String SPLASH = StringDecoder.decode("", "");
}
