package configsync;

import app.config3.ConfigManager;

/**
 * Refreshes the remote settings that ConfigManager holds from the server (the home page does this once the user
 * is signed in). The listener, when one is given, hears on the main thread whether they were refreshed.
 */
public class ConfigSync {

    public static void sync(ConfigManager.LoadListener listener) {
        ConfigManager.getInstance().initRemote(listener);
    }
}
