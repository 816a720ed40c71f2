package app.prefs;

import context.ConfigManager;

/**
 * Flags of the live room that are kept in the app's settings (context.ConfigManager).
 */
public class ConfigPrefs {

    /**
     * Whether the user has clicked the gift panel in the live room and not yet sent a gift:
     * set when the panel opens (LiveChatFragment), cleared once a gift is sent (SendResultCallback).
     */
    public static void setFirstClickGiftInLive(ConfigManager config, boolean value) {
        config.putBoolean(ConfigManager.giftKey, value);
    }
}
