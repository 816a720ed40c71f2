package context;

import android.os.Process;
import android.os.SystemClock;

import app.AppRuntime;
import app.codec.TextHelper;
import app.net3.UserManager;
import app.prefs.MmkvStore;
import app.settings3.PrefsStore;

/**
 * The app's local settings: the keys of its tips, guides and switches, and the values kept under them.
 * The values live in the app's preference store (app.settings3.PrefsStore), where AppHelper.putIntPref and
 * putBooleanPref also write, so a value saved under a key here or there is read back under the same key.
 */
public class ConfigManager {

    // keys of the stored values; each value is the key's own name, but KEY's and versionKey's, as PrefsStore keeps
    // other values under "key" and "version_key" in the same store
    public static final String KEY = "config_key";
    public static final String KEY_PREFIX = "key_prefix_";
    public static final String KEY_MUSIC_LIST = "key_music_list";
    public static final String KEY_PLAY_MODE = "key_play_mode";
    public static final String KEY_AUTO_PLAY = "key_auto_play";
    // the side menu's check-in dot, which the check-in clicks clear under prefKey
    public static final String KEY_FLAG = ConfigManager.prefKey;
    public static final String KEY_GIFT_CONFIRM = "key_gift_confirm_";
    public static final String KEY_GREETED = "key_greeted";
    public static final String KEY_TARGET_ID = "key_target_id";
    public static final String KEY_HIDE_JOURNEY = "key_hide_journey";
    public static final String KEY_HIDE_LIKES = "key_hide_likes";
    public static final String KEY_LAST_CLEAR_TIME = "key_last_clear_time";
    public static final String KEY_NFT_RULE_COUNT = "key_nft_rule_count";
    public static final String KEY_SHOW_BADGE = "key_show_badge";
    public static final String KEY_SHOW_OVERLAY_TIP = "key_show_overlay_tip";
    public static final String KEY_SHOW_UNLOCK_TIP = "key_show_unlock_tip";
    /** Set once the game center's guide has been shown (PendingActionRunnable, on the first loaded game list). */
    public static final String KEY_GAME_CENTER_GUIDE_SHOWN = "key_game_center_guide_shown";
    /** Set once the new host's guide mask has been shown in the live room. */
    public static final String KEY_SHOWN = "key_new_host_guide_shown";
    public static final String KEY_ANCHOR_GIFT_10_TIP = "key_anchor_gift_10_tip";
    public static final String KEY_ANCHOR_GIFT_100_TIP = "key_anchor_gift_100_tip";
    public static final String ANCHOR_TIP_TEN = "anchor_tip_ten";
    public static final String ANCHOR_TIP_HUNDRED = "anchor_tip_hundred";
    public static final String NEW_USER_TIP = "new_user_tip";
    // the NFT release notice, as HomeActivity reads it in UserSettings
    public static final String HAD_NFT_PREFIX = usersettings.UserSettings.KEY_NFT_SHOWN_PREFIX;
    public static final String PRIMARY_GUIDE_KEY = "primary_guide_key_";
    public static final String SECONDARY_GUIDE_KEY = "secondary_guide_key_";
    // ClubLiveGuideDialog's owner/viewer modes are the primary/secondary guides TaggedObserver counts
    private static final String OWNER_GUIDE_KEY = PRIMARY_GUIDE_KEY;
    private static final String VIEWER_GUIDE_KEY = SECONDARY_GUIDE_KEY;
    public static final String featureKeyA = "feature_key_a";
    public static final String featureKeyB = "feature_key_b";
    public static final String flagKey = "flag_key";
    /** Set once the time from the app's start to its first special report has been reported. */
    public static final String FLAG_KEY = "first_report_flag_key";
    public static final String giftKey = "gift_key";
    public static final String keyPrefix = "key_prefix_b_";
    public static final String loggingKey = "logging_key";
    public static final String pendingKey = "pending_key";
    public static final String prefKey = "pref_key";
    // PermissionDialog's agree turns off the overlay tip LiveRoomFragment reads
    public static final String settingKey = KEY_SHOW_OVERLAY_TIP;
    // LoginCallback's "don't ask again" turns off the gift confirm ChatFragment reads
    public static final String PREF_PREFIX = KEY_GIFT_CONFIRM;
    public static final String PREF_FILTER_PREFIX = "pref_filter_prefix_";
    public static final String beautyFilterKey = "beauty_filter_key";
    private static final String levelKey = "level_key";
    private static final String serverIdKey = "server_id_key";
    private static final String versionKey = "nobility_version_key";
    private static final String enabledKey = "enabled_key";
    private static final String badgeDismissedKey = "badge_dismissed_key";
    private static final String featureKey = "feature_key";
    private static final String notifyKey = "notify_key";
    private static final String petKey = "pet_key";
    private static final String activeKey = "active_key";
    private static final String followStateKey = "follow_state_key";
    private static final String payPendingKey = "pay_pending_key";

    public static volatile ConfigManager instance;

    // the store that AppHelper.loadIntSetting reads older values from, under the names the callers use
    public final MmkvStore prefStore;
    public final MmkvStore context;
    public final MmkvStore prefs;

    public ConfigManager() {
        PrefsStore store = store();
        prefStore = store != null ? store.prefs : null;
        context = prefStore;
        prefs = prefStore;
        AppRuntime.config = this;
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public static ConfigManager getConfig() {
        return getInstance();
    }

    /** The preference store that holds the values. */
    public static PrefsStore getStore() {
        return PrefsStore.getInstance(AppRuntime.getContext());
    }

    public static ConfigManager getSettings() {
        return getInstance();
    }

    private static PrefsStore store() {
        return getStore();
    }

    public String getString(String key, String defaultValue) {
        PrefsStore store = store();
        return store != null ? store.getString(key, defaultValue) : defaultValue;
    }

    public void putString(String key, String value) {
        PrefsStore store = store();
        if (store != null) {
            store.putString(key, value);
        }
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void setStringValue(String key, String value) {
        putString(key, value);
    }

    public int getInt(String key, int defaultValue) {
        PrefsStore store = store();
        return store != null ? store.getInt(key, defaultValue) : defaultValue;
    }

    public void putInt(String key, int value) {
        PrefsStore store = store();
        if (store != null) {
            store.putInt(key, value);
        }
    }

    public void putIntPref(String key, int value) {
        putInt(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        PrefsStore store = store();
        return store != null ? store.getBoolean(key, defaultValue) : defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        PrefsStore store = store();
        if (store != null) {
            store.putBoolean(key, value);
        }
    }

    public void setGold(String key, String gold) {
        putString(key, gold);
    }

    /** Wall-clock time at which the app's process started. */
    public long getStartTime() {
        return System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());
    }

    public void putLong(String key, long value) {
        PrefsStore store = store();
        if (store != null) {
            store.putLong(key, value);
        }
    }

    /** Saves the user's beauty filter settings (JSON), read back under PREF_FILTER_PREFIX and the user id. */
    public void save(String filterJson) {
        putString(PREF_FILTER_PREFIX + UserManager.instance.getUserId(), filterJson);
    }

    /** The picked songs, as the JSON array text that the music player saved under KEY_MUSIC_LIST. */
    public String getMusicList() {
        return getString(KEY_MUSIC_LIST, "");
    }

    public int getLevel() {
        return getInt(levelKey, 0);
    }

    public int getServerId() {
        return getInt(serverIdKey, 0);
    }

    /** The version of the nobility data last received; refresh() moves it on when the server sent new data. */
    public int getVersion() {
        return getInt(versionKey, 0);
    }

    public void refresh() {
        putInt(versionKey, getVersion() + 1);
    }

    public boolean isEnabled() {
        return getBoolean(enabledKey, false);
    }

    public void setEnabled(boolean enabled) {
        putBoolean(enabledKey, enabled);
    }

    public boolean isBadgeEnabled() {
        return getBoolean(KEY_SHOW_BADGE, true);
    }

    public boolean isBadgeDismissed() {
        return getBoolean(badgeDismissedKey, false);
    }

    public boolean isFeatureEnabled() {
        return getBoolean(featureKey, false);
    }

    public boolean isLoggingEnabled() {
        return getBoolean(loggingKey, false);
    }

    public boolean isNotifyEnabled() {
        return getBoolean(notifyKey, true);
    }

    public void setNotifyEnabled(boolean enabled) {
        putBoolean(notifyKey, enabled);
    }

    public boolean isPetEnabled() {
        return getBoolean(petKey, false);
    }

    public void setActive(boolean active) {
        putBoolean(activeKey, active);
    }

    public void setFollowState(boolean followed) {
        putBoolean(followStateKey, followed);
    }

    public void setPayPending(boolean pending) {
        putBoolean(payPendingKey, pending);
    }

    /** The pending popup has been shown: it is no longer pending. */
    public void showPendingPopup() {
        putInt(pendingKey, 0);
    }

    // A guide is kept per user as its label and how often it was shown, joined as the readers split it.
    public void setPrimaryGuide(String label, int count) {
        saveGuide(PRIMARY_GUIDE_KEY, label, count);
    }

    public void setSecondaryGuide(String label, int count) {
        saveGuide(SECONDARY_GUIDE_KEY, label, count);
    }

    public void recordOwnerGuide(String label, int count) {
        saveGuide(OWNER_GUIDE_KEY, label, count);
    }

    public void recordViewerGuide(String label, int count) {
        saveGuide(VIEWER_GUIDE_KEY, label, count);
    }

    private void saveGuide(String key, String label, int count) {
        putString(key + UserManager.instance.getUserId(), label + TextHelper.combine("", "") + count);
    }
}
