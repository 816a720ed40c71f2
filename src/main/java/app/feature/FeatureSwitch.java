package app.feature;

import app.config10.RemoteConfig;

import util.strings.StringDecoder;

/**
 * Switches of the app's features, read from the remote configuration.
 */
public class FeatureSwitch {

    /** Whether the live-tag section of the start-live dialog shows the tags the server sends. */
    public static boolean isLiveTagsEnabled() {
        return RemoteConfig.getBoolean(RemoteConfig.KEY_SECTION, StringDecoder.decode("", ""), true);
    }
}
