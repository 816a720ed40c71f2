package app.settings;

import app.config10.RemoteConfig;

// The feature switches, read from the remote configuration.
public final class SwitchConfig {

    public static int getInt(String namespace, String key, int defaultValue) {
        return RemoteConfig.getInt(namespace, key, defaultValue);
    }
}
