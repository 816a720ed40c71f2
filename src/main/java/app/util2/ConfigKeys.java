package app.util2;

import app.codec.TextHelper;

/** The hidden names of the remote settings' section and keys that the config readers name first. */
public class ConfigKeys {
    public static final String KEY_SECTION = AppPrefs.KEY_SECTION;
    public static final String PREFIX = TextHelper.combine("", "");
    public static final String defaultKey = TextHelper.combine("", "");
}
