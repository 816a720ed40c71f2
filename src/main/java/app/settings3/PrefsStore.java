/*
 * Keeps the app's key-value settings in one multi-process MmkvStore, reached through the lazily
 * created getInstance, and names the keys they live under. Typed getters return the caller's
 * default for a null or empty key without touching storage, except getString, which returns null
 * then. Each put method opens its own editor and applies it at once, while the shared editor field
 * is written out only by apply, save, flush or commit and replaced by load. Per-user values sit
 * under keys built from a user id and a name, either as name_id through userKey or by plain
 * concatenation, so a reader must build its key exactly as the writer did. Several constants hold
 * the same text, so their names share one stored value.
 */
package app.settings3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.listener2.MediaUtils;
import app.prefs.MmkvStore;
import app.strings.StringLookup;
import app.text.KeyDecoder;
import app.util6.StringCodec;
import util.strings.StringDecoder;

public class PrefsStore {
    /**
     * Read by getDefaultString; like the other decoded keys here it is computed once, when the
     * class loads.
     */
    public static final String defaultKey = StringDecoder.decode("", "");
    public static final String secondaryKey = StringDecoder.decode("", "");
    /** The user ids and the user-and-time stamps AppHelper (app.utils) appends to (refreshKey, appendTimestamp). */
    public static final String keyFirst = StringDecoder.decode("", "");
    public static final String keySecond = StringDecoder.decode("", "");
    /** Set once the monster-fight intro has been shown (MonsterFightingFragment). */
    public static final String FIRST_SHOW_KEY = StringDecoder.decode("", "");
    public static final String keyD;
    public static final String keyE;
    public static final String keyF;
    public static final String keyG;
    /**
     * The key putLong(Long) writes under; it is assigned in the static block below.
     */
    public static final String longKey;
    public static final String keyI;
    public static final String prefsSuffix;
    public static final String keyK;
    public static final String keyL;
    /**
     * Created by getInstance and not reset after that, so every caller after the first shares the
     * same store.
     */
    public static PrefsStore instance;
    /**
     * Guards creation in getInstance; it is created in the static block.
     */
    public static Object lock;
    /**
     * The store every getter and put method works on, set in the constructor.
     */
    public MmkvStore prefs = null;

    // Keys of the values kept in the store.
    public static final String ACCOUNT_INFO_KEY = "account_info_key";
    /**
     * Appended to a user id by getCountryCode and putCountryCode: user 42 gives
     * 42_country_code_suffix.
     */
    public static final String COUNTRY_CODE_SUFFIX = "_country_code_suffix";
    public static final String COUNTRY_NAME_SUFFIX = "_country_name_suffix";
    /** Appended to the user's key for the signed-in flag (data.ChargeLauncherListener). */
    public static final String SIGNED_IN_SUFFIX = "_signed_in_suffix";
    public static final String EVENT_KEY = "event_key";
    public static final String FLAG_KEY = "flag_key";
    public static final String FOLLOW_TEXT_KEY = "follow_text_key";
    public static final String KEY_ACCOUNT = "key_account";
    // the home screen's keys
    public static final String KEY_BG_COUNT = "key_bg_count";
    public static final String KEY_BG_FLAG = "key_bg_flag";
    public static final String KEY_BG_TIME = "key_bg_time";
    public static final String KEY_CHANNEL_DATA = "key_channel_data";
    public static final String KEY_CHANNEL_STATE = "key_channel_state";
    public static final String KEY_CHECK_IN_DATE = "key_check_in_date";
    public static final String KEY_DEBUG_FLAG = "key_debug_flag";
    public static final String KEY_DEEP_LINK_HANDLED = "key_deep_link_handled";
    public static final String KEY_HOME_ALIVE = "key_home_alive";
    public static final String KEY_INSTALL_DATA = "key_install_data";
    public static final String KEY_INSTALL_STATE = "key_install_state";
    public static final String KEY_LETTER_FLAG = "key_letter_flag";
    public static final String KEY_PENDING_CODE = "key_pending_code";
    /** Set when the live end page shows the top rank (androidx.browser.trusted.h_2). */
    public static final String KEY_RANK_REACHED = "key_rank_reached";
    public static final String KEY_RANK_NOTICE = "key_rank_notice";
    /** Set once the web page has asked to turn notifications on (WebActivity shows that dialog once). */
    public static final String KEY_NOTIFY_DIALOG_SHOWN = "key_notify_dialog_shown";
    /** Set once the video-call site guide (its mask over the site tab) has been shown. */
    public static final String KEY_SITE_GUIDE_SHOWN = "key_site_guide_shown";
    public static final String KEY_STORE_URL = "key_store_url";
    public static final String KEY_UPGRADE_TIP_PREFIX = "key_upgrade_tip_prefix";
    public static final String KEY_UPGRADE_VERSION_PREFIX = "key_upgrade_version_prefix";
    public static final String KEY_AD_MODE = "key_ad_mode";
    public static final String KEY_AD_SLOT_ID = "key_ad_slot_id";
    public static final String KEY_AD_SLOT_TOKEN = "key_ad_slot_token";
    public static final String KEY_AGREED = "key_agreed";
    public static final String KEY_ANALYTICS_ENABLED = "key_analytics_enabled";
    public static final String KEY_ATTRIBUTE_REFRESHED = "key_attribute_refreshed";
    public static final String KEY_AUTO_DELIVER = "key_auto_deliver";
    public static final String KEY_AUTO_PLAY = "key_auto_play";
    public static final String KEY_AVATAR_FLAG = "key_avatar_flag";
    public static final String KEY_BADGE_SHOWN = "key_badge_shown";
    public static final String KEY_BADGE_UNREAD = "key_badge_unread";
    public static final String KEY_BEAUTY_ENABLED = "key_beauty_enabled";
    public static final String KEY_BULLETIN_CURRENT = "key_bulletin_current";
    public static final String KEY_BULLETIN_ENTRIES = "key_bulletin_entries";
    public static final String KEY_BULLETIN_INFO = "key_bulletin_info";
    public static final String KEY_CALL_STATE = "key_call_state";
    public static final String KEY_CHANNEL = "key_channel";
    public static final String KEY_CONFIG = "key_config";
    /**
     * getCount(target, user) appends the target id and then the user id: target 7 and user 42 give
     * key_count_prefix_742.
     */
    public static final String KEY_COUNT_PREFIX = "key_count_prefix_";
    public static final String KEY_CURRENT_ROOM = "key_current_room";
    public static final String KEY_DEBUG_ENABLED = "key_debug_enabled";
    public static final String KEY_DEFAULT_LOCATION = "key_default_location";
    public static final String KEY_DEVICE_TOKEN = "key_device_token";
    public static final String KEY_DOWNLOAD_DONE = "key_download_done";
    public static final String KEY_ENABLED = "key_enabled";
    public static final String KEY_ENABLE_FLAG = "key_enable_flag";
    public static final String KEY_END_HOUR = "key_end_hour";
    public static final String KEY_END_MINUTE = "key_end_minute";
    public static final String KEY_FIRST_SETTING = "key_first_setting";
    public static final String KEY_FIRST_TIME = "key_first_time";
    /**
     * Same text as KEY_FIRST_TIME, so both names read and write one value.
     */
    public static final String TIME_KEY = KEY_FIRST_TIME;
    /**
     * keyFlag below holds the same text key_flag, so the two names share one stored value.
     */
    public static final String KEY_FLAG = "key_flag";
    public static final String KEY_GAME_TABS = "key_game_tabs";
    public static final String KEY_GENDER = "key_gender";
    public static final String KEY_GIFT_SEND_TIME = "key_gift_send_time";
    public static final String KEY_GUIDE_SHOWN = "key_guide_shown";
    public static final String KEY_GUIDE_SUFFIX = "_key_guide_suffix";
    public static final String KEY_HOST_TIP = "key_host_tip";
    // the host tip is shown while it is enabled; HostTooltipShower clears it under KEY_HOST_TIP
    public static final String KEY_HOST_TIP_ENABLED = KEY_HOST_TIP;
    public static final String KEY_IMAGE_SAVED = "key_image_saved";
    public static final String KEY_INVITE_TEXT = "key_invite_text";
    public static final String KEY_JOIN_15 = "key_join_15";
    public static final String KEY_JOIN_5 = "key_join_5";
    public static final String KEY_KEEP_BADGE = "key_keep_badge";
    public static final String KEY_LAST_ACCOUNT = "key_last_account";
    public static final String KEY_LAST_CHECK_DAY = "key_last_check_day";
    public static final String KEY_LAST_DATE = "key_last_date";
    public static final String KEY_LAST_STAT_TIME = "key_last_stat_time";
    public static final String KEY_LAST_SYNC = "key_last_sync";
    public static final String KEY_LAST_TASK_TIME = "key_last_task_time";
    public static final String KEY_LAST_TIME = "key_last_time";
    public static final String KEY_LAST_VIEW_DATE = "key_last_view_date";
    // the day the type-3 activity tab was last opened (ActivityTabFragment writes it, DailyStateUtils reads it)
    public static final String LAST_DATE_KEY = KEY_LAST_VIEW_DATE;
    public static final String KEY_LAST_TOKEN = "key_last_token";
    public static final String KEY_LAUNCH_STATE = "key_launch_state";
    public static final String KEY_LETTER_REMINDER = "key_letter_reminder";
    public static final String KEY_LIVE_CHAT_ACTIVE = "key_live_chat_active";
    /**
     * getLiveCount appends the user id with no separator: user 42 gives key_live_count42.
     */
    public static final String KEY_LIVE_COUNT = "key_live_count";
    public static final String KEY_LIVE_PREPARE = "key_live_prepare";
    public static final String KEY_LOGGED_IN = "key_logged_in";
    public static final String KEY_LOGIN_FLAG = "key_login_flag";
    public static final String KEY_LOGIN_JUMP_FLAG = "key_login_jump_flag";
    public static final String KEY_LOGOUT_FLAG = "key_logout_flag";
    public static final String KEY_NETWORK_STATS = "key_network_stats";
    /** The nobility dialog info that app.dispatch.ActionRunnable saves once its request answers. */
    public static final String KEY_NOBILITY_DIALOG = "key_nobility_dialog";
    public static final String KEY_NOTICE_FLAG = "key_notice_flag";
    public static final String KEY_NOTICE_SHOWN = "key_notice_shown";
    public static final String KEY_ONLINE = "key_online";
    public static final String KEY_OPTION_ENABLED = "key_option_enabled";
    public static final String KEY_PAY_SUCCESS = "key_pay_success";
    public static final String KEY_PENDING_DIALOG = "key_pending_dialog";
    public static final String KEY_PENDING_TOKEN = "key_pending_token";
    public static final String KEY_PET_URL = "key_pet_url";
    public static final String KEY_PHONE_ACCOUNT = "key_phone_account";
    public static final String KEY_PK_GAME_STARTED = "key_pk_game_started";
    // GameRegistry unlocks the PK game once GameSelectDialog has started it
    public static final String GAME_SETTING_KEY = KEY_PK_GAME_STARTED;
    public static final String KEY_POPUP = "key_popup";
    public static final String KEY_POPUP_SHOWN = "key_popup_shown";
    /** Set while the PK popup is still to be shown (app.dispatch.ActionRunnable); its button clears it. */
    public static final String KEY_SHOW_PK_POPUP = "key_show_pk_popup";
    /** Set while the PK guide prompt is still to lead to the settings (chat.ui2.ClickDispatcher kind 21); hidePkGuide clears it. */
    public static final String KEY_SHOW_PK_GUIDE = "key_show_pk_guide";
    /**
     * getBadgeCount puts the user id in front of this: user 42 gives 42key_position_x;
     * KEY_POSITION_Y works the same way for getDotCount.
     */
    public static final String KEY_POSITION_X = "key_position_x";
    public static final String KEY_POSITION_Y = "key_position_y";
    public static final String KEY_PREFIX = "key_prefix_";
    // the live-mode tip that ShowTipPopupRunnable marks shown
    public static final String KEY_MODE_TIP_PREFIX = KEY_PREFIX;
    public static final String KEY_PRIMARY_SWITCH = "key_primary_switch";
    public static final String KEY_PRIVACY = "key_privacy";
    public static final String KEY_PROFILE_ENABLED = "key_profile_enabled";
    public static final String KEY_PROFILE_STATE = "key_profile_state";
    public static final String KEY_PROMPT_DATE = "key_prompt_date";
    public static final String KEY_PROMPT_SHOWN = "key_prompt_shown";
    /**
     * Built at class load by StringCodec.encode rather than written out as text; isPushEnabled
     * reads it with a default of true.
     */
    public static final String KEY_PUSH_ENABLED = StringCodec.encode("", "");
    public static final String KEY_RECEIVE_CHAT = "key_receive_chat";
    public static final String KEY_RECEIVE_VOCAL_CHAT = "key_receive_vocal_chat";
    public static final String KEY_RECHARGE_NOTICE = "key_recharge_notice";
    public static final String KEY_RECHARGE_RESULT_TIME = "key_recharge_result_time";
    public static final String KEY_REFRESH_FLAG = "key_refresh_flag";
    public static final String KEY_REGION = "key_region";
    public static final String KEY_REGION_CODE = "key_region_code";
    public static final String KEY_REGISTER_EMAIL = "key_register_email";
    public static final String KEY_REGISTER_PASSWORD = "key_register_password";
    public static final String KEY_REMIND = "key_remind";
    public static final String KEY_REMINDER_COUNT = "key_reminder_count";
    public static final String KEY_REMINDER_DISABLED = "key_reminder_disabled";
    public static final String KEY_RENEW_COUNT = "key_renew_count";
    public static final String KEY_ROOM = "key_room";
    // the chat whose action dialog waits (ChatMessageSender.persistCurrentRoom); ChatActivity reads and clears it
    public static final String KEY_GROUP_ID = KEY_ROOM;
    /**
     * KEY_GROUP_ID, KEY_CURRENT_USER and KEY_ACTION_DIALOG all hold the text of KEY_ROOM, so a
     * write under any of them replaces the value the others read.
     */
    public static final String KEY_CURRENT_USER = KEY_ROOM;
    public static final String KEY_ACTION_DIALOG = KEY_ROOM;
    public static final String KEY_SECONDARY_SWITCH = "key_secondary_switch";
    public static final String KEY_SECOND_SETTING = "key_second_setting";
    public static final String KEY_SECOND_TIME = "key_second_time";
    public static final String KEY_SESSION_ID = "key_session_id";
    public static final String KEY_SESSION_VALID = "key_session_valid";
    public static final String KEY_SETTING = "key_setting";
    public static final String KEY_SETTINGS_RED_DOT = "key_settings_red_dot";
    public static final String KEY_SHARE_CHANNEL = "key_share_channel";
    public static final String KEY_SHARE_TYPE = "key_share_type";
    // the publish page preselects the share channel DynamicPublishPresenter saves
    public static final String KEY_LAST_SHARE_CHANNEL = KEY_SHARE_TYPE;
    public static final String KEY_SHOW_ACTION_BUTTON = "key_show_action_button";
    public static final String KEY_SHOW_END_GUIDE = "key_show_end_guide";
    public static final String KEY_SHOW_TIP = "key_show_tip";
    /**
     * Same text as KEY_ACCOUNT, which getAccount and getLastEmailLogin both read.
     */
    public static final String KEY_SIGNIN_ACCOUNT = KEY_ACCOUNT;
    public static final String KEY_SOCIAL_TABS = "key_social_tabs";
    public static final String KEY_SPLASH_AD_CODE = "key_splash_ad_code";
    public static final String KEY_SPLASH_COUNTDOWN = "key_splash_countdown";
    public static final String KEY_SPLASH_ITEM_ID = "key_splash_item_id";
    public static final String KEY_SPLASH_TIME_RANGE = "key_splash_time_range";
    public static final String KEY_SPLASH_VIDEO_ENABLED = "key_splash_video_enabled";
    public static final String KEY_SPLASH_VIDEO_URL = "key_splash_video_url";
    public static final String KEY_START_HOUR = "key_start_hour";
    public static final String KEY_START_MINUTE = "key_start_minute";
    public static final String KEY_STATUS_BAR_HEIGHT = "key_status_bar_height";
    public static final String KEY_STICKER_HINT = "key_sticker_hint";
    /**
     * hasKey reads the user id followed by this suffix as a long: user 42 gives 42_key_suffix.
     */
    public static final String KEY_SUFFIX = "_key_suffix";
    public static final String KEY_SWITCH = "key_switch";
    public static final String KEY_SWITCH_0 = "key_switch_0";
    public static final String KEY_SWITCH_1 = "key_switch_1";
    public static final String KEY_SWITCH_2 = "key_switch_2";
    public static final String KEY_SWITCH_3 = "key_switch_3";
    public static final String KEY_SWITCH_4 = "key_switch_4";
    public static final String KEY_SWITCH_5 = "key_switch_5";
    public static final String KEY_SYNC_FLAG = "key_sync_flag";
    public static final String KEY_TABS = "key_tabs";
    public static final String KEY_TAB_MODE = "key_tab_mode";
    public static final String KEY_TAGS = "key_tags";
    public static final String KEY_TERTIARY_SWITCH = "key_tertiary_switch";
    public static final String KEY_THIRD_SETTING = "key_third_setting";
    public static final String KEY_THIRD_TIME = "key_third_time";
    public static final String KEY_TIMESTAMP = "key_timestamp";
    public static final String KEY_TIME_PREFIX = "key_time_prefix_";
    public static final String KEY_TIP_ENABLED = "key_tip_enabled";
    public static final String KEY_TIP_SENT = "key_tip_sent";
    public static final String KEY_TIP_SHOWN = "key_tip_shown";
    public static final String KEY_TMC_SHOW_LEVEL = "key_tmc_show_level";
    public static final String KEY_TMC_SHOW_TIME = "key_tmc_show_time";
    public static final String KEY_TOPIC_SELECT = "key_topic_select";
    public static final String KEY_UIDS = "key_uids";
    public static final String KEY_UID_SYNC_ENABLED = "key_uid_sync_enabled";
    public static final String KEY_UNFOLLOW_TIME = "key_unfollow_time";
    public static final String KEY_UPDATE_NAME = "key_update_name";
    /**
     * Used on both sides of a user id: setBgmEnabled writes 42key_user_switch while isSubscribed
     * reads key_user_switch42, two separate values.
     */
    public static final String KEY_USER_SWITCH = "key_user_switch";
    public static final String KEY_VERIFY_TIME = "key_verify_time";
    // the time of the last verify notice, as LiveVerifyController saves it
    public static final String KEY_LAST_VERIFY = KEY_VERIFY_TIME;
    public static final String KEY_VISIBILITY = "key_visibility";
    public static final String KEY_VOTE_ENABLED = "key_vote_enabled";
    public static final String KEY_VOTE_INFO = "key_vote_info";
    // HomeActivity's names for them: its rate dialog is VoteDialog
    public static final String KEY_RATE_ENABLED = KEY_VOTE_ENABLED;
    public static final String KEY_RATE_RECORD = KEY_VOTE_INFO;
    public static final String LAST_TAB_PREFIX = "last_tab_prefix_";
    public static final String LOGIN_INFO_KEY = "login_info_key";
    public static final String PHONE_WHITE_LIST = "phone_white_list";
    public static final String PLAY_CHECK_DELAY = "play_check_delay";
    public static final String PLAY_EXPIRE_DELAY = "play_expire_delay";
    public static final String PRIVACY_ACCEPTED = "privacy_accepted";
    public static final String REPORTED_FLAG_KEY = "reported_flag_key";
    public static final String RETURN_VISIT_SUFFIX = "_return_visit_suffix";
    public static final String SEND_TIME_KEY = "send_time_key";
    public static final String SESSION_CHECK_SECONDS = "session_check_seconds";
    public static final String START_TIME_SUFFIX = "_start_time_suffix";
    public static final String SWITCHES_PREFIX = "switches_prefix_";
    public static final String TAB_STATE_PREFIX = "tab_state_prefix_";
    /**
     * getTimes appends the group user id and then the user id with no separators.
     */
    public static final String TIP_STATE_KEY = "tip_state_key";
    public static final String TIP_TIME_KEY = "tip_time_key";
    public static final String VERSION_KEY = "version_key";
    public static final String badgeKey = "badge_key";
    public static final String claimKey = "claim_key";
    public static final String key = "key";
    public static final String keyCaptchaBind = "key_captcha_bind";
    public static final String keyCaptchaCode = "key_captcha_code";
    public static final String keyCaptchaLogin = "key_captcha_login";
    public static final String keyCaptchaPhone = "key_captcha_phone";
    public static final String keyCaptchaRegister = "key_captcha_register";
    public static final String keyCaptchaReset = "key_captcha_reset";
    public static final String keyCaptchaToken = "key_captcha_token";
    public static final String keyCount = "key_count";
    public static final String keyFirstLogin = "key_first_login";
    public static final String keyFlag = "key_flag";
    // the debug page reads its switches under these and its listeners write them under the KEY_* names
    public static final String keyFlagA = KEY_PRIMARY_SWITCH;
    public static final String keyFlagB = KEY_TERTIARY_SWITCH;
    public static final String keyFlagC = KEY_SWITCH;
    public static final String keyFlagD = KEY_SETTING;
    public static final String keyFlagE = KEY_CHANNEL;
    public static final String keyLogoutExtra = "key_logout_extra";
    /**
     * Holds key_region_mode, not the key_region text of KEY_REGION, so the two name separate
     * values.
     */
    public static final String keyRegion = "key_region_mode";
    public static final String keySessionToken = "key_session_token";
    public static final String keyToggle = "key_toggle";
    public static final String keyUserId = "key_user_id";
    public static final String mainActivityTimeKey = "main_activity_time_key";
    public static final String popupShownKey = "popup_shown_key";
    // RankAdapter shows its tip until ShowPopupRunnable marks it shown
    public static final String tipKey = popupShownKey;
    public static final String selectedStateKey = "selected_state_key";
    // SubmitHandler clears the subscription under the key SettingsActivity sets it by
    public static final String storeKey = KEY_USER_SWITCH;
    public static final String tokenKey = "token_key";
    public static final String verifiedKey = "verified_key";
    public static final String wallPaintersSourceKey = "wall_painters_source_key";
    // Last phone sign-in (country name, country code and account), as written with putString.
    public static final String m0 = KEY_PHONE_ACCOUNT;

    static {
        // Runs when the class loads, after the field initializers above, assigning the remaining
        // decoded keys, resetting instance and creating the lock.
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        keyD = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        keyE = StringDecoder.decode("", "");
        keyF = StringDecoder.decode("", "");
        keyG = StringDecoder.decode("", "");
        longKey = StringDecoder.decode("", "");
        keyI = StringDecoder.decode("", "");
        prefsSuffix = StringDecoder.decode("", "");
        keyK = StringDecoder.decode("", "");
        keyL = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        instance = null;
        lock = new Object();
    }

    /**
     * Opens a multi-process MmkvStore named by the package name plus a decoded suffix. The shared
     * editor is opened here, before apply, save, flush or commit can use it, and store.preferences
     * gets the same underlying kv.
     */
    public PrefsStore(Context context) {
        this.prefs = MmkvStore.createMultiProcess(context, MediaUtils.getPackageName2() + StringDecoder.decode("", ""));
        this.editor = this.prefs.edit();
        this.store.preferences = this.prefs.kv;
    }

    /**
     * A null context returns the existing store, or null if none has been made yet; the first
     * non-null context creates it and later contexts are ignored.
     */
    public static PrefsStore getInstance(Context context) {
        synchronized (lock) {
            if (instance == null && context != null) {
                instance = new PrefsStore(context);
            }
        }
        return instance;
    }

    /**
     * A null or empty key returns the default without reading the store; otherwise the stored
     * long, or the default when the key is absent.
     */
    public long getLong(String key, long defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        return this.prefs.kv.getLong(key, defaultValue);
    }

    public String getDefaultString() {
        return getString(defaultKey, "");
    }

    /**
     * Unlike the other getters, a null or empty key returns null rather than the default;
     * getString(key), send and getDefaultString inherit this.
     */
    public String getString(String key, String defaultValue) {
        if (!TextUtils.isEmpty(key)) {
            return this.prefs.kv.getString(key, defaultValue);
        }
        return null;
    }

    /**
     * Writes only under longKey, and nothing when that key is empty. The Long is unboxed before
     * the key check, so a null argument throws NullPointerException.
     */
    public void putLong(Long value) {
        String key = longKey;
        long longValue = value;
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putLong(key, longValue);
            editor.apply();
        }
    }

    /**
     * A null value is ignored and leaves any stored string in place, whereas put(key, null)
     * removes the key.
     */
    public void putString(String key, String value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    // Listener that the crash reporter hands in; kept for whoever reacts to stored changes.
    public interface Listener {
    }

    public static Listener callback;

    // Writes made through the editor are kept by put.
    public SharedPreferences.Editor editor;

    // The store's values seen as plain SharedPreferences.
    public static class Store {
        /**
         * Set to the store's kv in the constructor, so reads through it see the same values as the
         * getters.
         */
        public SharedPreferences preferences;
    }

    public final Store store = new Store();

    // Key of a value kept for one user.
    private static String userKey(String name, String userId) {
        return name + "_" + userId;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        return this.prefs.getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    /**
     * Reports whether the key is present at all, whatever the type of its value; an empty key
     * gives false.
     */
    public boolean contains(String key) {
        return !TextUtils.isEmpty(key) && this.prefs.kv.contains(key);
    }

    public int getInt(String key, int defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        return this.prefs.getInt(key, defaultValue);
    }

    /**
     * Each put method opens its own editor and applies it at once, so its write neither waits for
     * nor depends on the shared editor field.
     */
    public void putBoolean(String key, boolean value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public void putInt(String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public void putLong(String key, long value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putLong(key, value);
            editor.apply();
        }
    }

    // Stores the value under the key with the type it has; null removes the key.
    public void put(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Types other than Boolean, Integer, Long and Float go in as text: a Double 2.5 or a Short
        // 3 is stored as the string 2.5 or 3 and must be read back with getString.
        SharedPreferences.Editor editor = this.prefs.edit();
        // Null removes the key instead of writing it; the single apply below covers every branch.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Same as put, so a null value removes the key.
     */
    public void onChanged(String key, Object value) {
        put(key, value);
    }

    // Keeps the last state reported for the key (started, stopped, in background, destroyed...).
    public void sendEvent(String key, int state) {
        putInt(key, state);
    }

    // Writes out what the editor holds.
    public void apply() {
        // apply, save and flush all call apply on the shared editor, which queues the write and
        // returns nothing; commit is the one that waits and reports the result.
        this.editor.apply();
    }

    public void save() {
        this.editor.apply();
    }

    public void flush() {
        this.editor.apply();
    }

    public boolean commit() {
        // Writes synchronously and returns whether the write succeeded.
        return this.editor.commit();
    }

    // Opens a fresh editor on the store, so the writes that follow go to it.
    public void load() {
        // Edits left on the replaced editor are not written by any later apply, save, flush or
        // commit, since those then use the new editor.
        this.editor = this.prefs.edit();
    }

    // Removes every value of the store.
    public void clear() {
        // Removes per-user and global values alike, so isFirstRun returns true again afterwards.
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.clear();
        editor.apply();
    }

    // Counts failures to set the launcher badge.
    public void recordError() {
        // Reads key_badge_unread_errors, 0 when absent, adds one and writes it back: a stored 2
        // becomes 3.
        putInt(KEY_BADGE_UNREAD + "_errors", getInt(KEY_BADGE_UNREAD + "_errors", 0) + 1);
    }

    // Name of the cache kept for the user.
    public String forUser(String userId) {
        // Only builds the name: user 42 gives cache_42; the store is neither read nor written.
        return userKey("cache", userId);
    }

    // Value kept under the key, or the default when there is none.
    public String send(String key, String defaultValue) {
        // An empty key gives null, as getString does.
        return getString(key, defaultValue);
    }

    public String B() {
        // m0 holds KEY_PHONE_ACCOUNT, so this and the three getLastPhone methods below all return
        // the same stored text.
        return getString(m0, "");
    }

    public String getLastPhoneInfo() {
        return getString(KEY_PHONE_ACCOUNT, "");
    }

    public String getLastPhoneLogin() {
        return getString(KEY_PHONE_ACCOUNT, "");
    }

    public String getLastPhoneAccount() {
        return getString(KEY_PHONE_ACCOUNT, "");
    }

    public String getAccount() {
        // getLastEmailLogin reads this same KEY_ACCOUNT value.
        return getString(KEY_ACCOUNT, "");
    }

    public String getLastEmailLogin() {
        return getString(KEY_ACCOUNT, "");
    }

    public String getUserToken() {
        return getString(tokenKey, "");
    }

    public String getStoredRegion() {
        return getString(KEY_REGION, "");
    }

    public String getLetterReminder() {
        return getString(KEY_LETTER_REMINDER, "");
    }

    // Quiet hours: the time range is in force while the second setting is on.
    public int getStartHour() {
        // Each part defaults to 0, so an unset range reads as 00:00 to 00:00.
        return getInt(KEY_START_HOUR, 0);
    }

    public int getStartMinute() {
        return getInt(KEY_START_MINUTE, 0);
    }

    public int getEndHour() {
        return getInt(KEY_END_HOUR, 0);
    }

    public int getEndMinute() {
        return getInt(KEY_END_MINUTE, 0);
    }

    public boolean getFirstSetting() {
        return getBoolean(KEY_FIRST_SETTING, false);
    }

    public boolean getSecondSetting() {
        return getBoolean(KEY_SECOND_SETTING, false);
    }

    public boolean getThirdSetting() {
        return getBoolean(KEY_THIRD_SETTING, false);
    }

    public int getReminderCount() {
        return getInt(KEY_REMINDER_COUNT, 0);
    }

    public int getRepeatCount() {
        // Reads the same KEY_REMINDER_COUNT value as getReminderCount.
        return getInt(KEY_REMINDER_COUNT, 0);
    }

    public int getAutoPlayState() {
        return getInt(KEY_AUTO_PLAY, 0);
    }

    public int getPrivacyState() {
        return getInt(KEY_PRIVACY, 0);
    }

    public boolean isPushEnabled() {
        // Defaults to true, so push counts as on until false is stored.
        return getBoolean(KEY_PUSH_ENABLED, true);
    }

    public boolean isVibrateEnabled() {
        // The key is encoded again on every call; the default is true.
        return getBoolean(StringCodec.encode("", ""), true);
    }

    public boolean isAgreed() {
        return getBoolean(KEY_AGREED, false);
    }

    public boolean isPromptShown() {
        return getBoolean(KEY_PROMPT_SHOWN, false);
    }

    public boolean isOnlineVisible() {
        // Defaults to true when never stored.
        return getBoolean(KEY_ONLINE, true);
    }

    public boolean isFaceEffectDisabled() {
        // Stored as an enabled flag and inverted here: with nothing stored it reads as enabled, so
        // this returns false.
        return !getBoolean(KEY_BEAUTY_ENABLED, true);
    }

    public boolean isNetworkStatsEnabled() {
        // Only a stored 1 counts as enabled; the default 0 and any other value give false.
        return getInt(KEY_NETWORK_STATS, 0) == 1;
    }

    public boolean isMessageEnabled() {
        // Defaults to 1, so chat counts as enabled until another int is stored; a stored 0 or 2
        // gives false.
        return getInt(KEY_RECEIVE_CHAT, 1) == 1;
    }

    public boolean isEnabled() {
        return getBoolean(KEY_ENABLED, false);
    }

    public boolean isFirstSwitchOn() {
        return getBoolean(KEY_PRIMARY_SWITCH, false);
    }

    public boolean isSecondSwitchOn() {
        return getBoolean(KEY_SECONDARY_SWITCH, false);
    }

    public boolean isThirdSwitchOn() {
        return getBoolean(KEY_TERTIARY_SWITCH, false);
    }

    // the debug page's fifth switch, which SecondarySettingListener writes
    public boolean isEnabledFlag() {
        // Reads the same KEY_SECONDARY_SWITCH value as isSecondSwitchOn().
        return getBoolean(KEY_SECONDARY_SWITCH, false);
    }

    public boolean isFeatureEnabled() {
        return getBoolean("feature_enabled", false);
    }

    public boolean isFeatureOn() {
        return getBoolean("feature_on", false);
    }

    public boolean shouldHideNoticeEntry() {
        return getBoolean(KEY_NOTICE_FLAG, false);
    }

    public boolean isNotificationEnabled() {
        // Defaults to true when never stored.
        return getBoolean("notification_enabled", true);
    }

    public boolean isNotifyDialogShown() {
        return getBoolean(KEY_NOTIFY_DIALOG_SHOWN, false);
    }

    public boolean isAutoTrack() {
        return getBoolean("auto_track", false);
    }

    public boolean isLocationOn() {
        return getBoolean("location_on", false);
    }

    public boolean isWifiOnly() {
        return getBoolean("wifi_only", false);
    }

    public boolean isVip() {
        return getBoolean("vip", false);
    }

    public int getFlags() {
        return getInt("flags", 0);
    }

    public void setRecommendEnabled(boolean enabled) {
        putBoolean("recommend_enabled", enabled);
    }

    public void setIntervalMillis(long millis) {
        // the play check's delay, as live.room2.LiveRoomFragment reads it
        putLong(PLAY_CHECK_DELAY, millis);
    }

    public void setTimeoutMillis(long millis) {
        // the heartbeat's expiry, as live.room2.LiveRoomFragment reads it
        putLong(PLAY_EXPIRE_DELAY, millis);
    }

    // True the first time it is asked after install, false after that.
    public boolean isFirstRun() {
        // The first call finds nothing stored, gets the default true and writes false, so later
        // calls return false until the key is removed, for example by clear.
        boolean first = getBoolean("first_run", true);
        if (first) {
            putBoolean("first_run", false);
        }
        return first;
    }

    // Values kept for one user.

    public boolean hasKey(String userId) {
        // Only a stored value above 0 counts, so 0 or a missing key gives false.
        return getLong(userId + KEY_SUFFIX, 0L) > 0L;
    }

    public boolean containsKey(String key) {
        // Returns the stored boolean, not presence: a key stored as false gives false, where
        // contains would give true.
        return getBoolean(key, false);
    }

    public boolean hasValue(String userId) {
        return getBoolean(userKey("has_value", userId), false);
    }

    public long getStartTime(String userId) {
        return getLong(userId + START_TIME_SUFFIX, 0L);
    }

    public int getLiveCount(String userId) {
        return getInt(KEY_LIVE_COUNT + userId, 0);
    }

    public int getCount(String targetId, String userId) {
        return getInt(KEY_COUNT_PREFIX + targetId + userId, 0);
    }

    public int getCount(String userId) {
        // Shares the user_int_ key with putUserInt, so it reads what that method wrote.
        return getInt(userKey("user_int", userId), 0);
    }

    public void putUserInt(String userId, int value) {
        putInt(userKey("user_int", userId), value);
    }

    // The config revision last loaded for one user (app.fetch.DataLoader).
    public void saveRevision(String userId, int revision) {
        putInt(userKey("revision", userId), revision);
    }

    // The group tip's count for one member, as GroupMemberAdapter.addTipItem stores it (TIP_STATE_KEY + group + user).
    public int getTimes(String groupUserId, String userId) {
        // The key is TIP_STATE_KEY, then the group user id, then the user id, with no separators.
        return getInt(TIP_STATE_KEY + groupUserId + userId, 0);
    }

    public String getCountryCode(String userId) {
        // Reads what putCountryCode writes for the same id, and "" when nothing is stored.
        return getString(userId + COUNTRY_CODE_SUFFIX, "");
    }

    public void putCountryCode(String userId, String countryCode) {
        putString(userId + COUNTRY_CODE_SUFFIX, countryCode);
    }

    public void setCountryId(String userId, Object countryId) {
        // Goes through put, so a null object removes the key and a non-String value keeps its own
        // type.
        put(userKey("country_id", userId), countryId);
    }

    public int getBadgeCount(String userId) {
        return getInt(userId + KEY_POSITION_X, 0);
    }

    public int getDotCount(String userId) {
        return getInt(userId + KEY_POSITION_Y, 0);
    }

    // Marks a user: an int mark set once a count reaches its limit, read by getStoredInt.
    public void setFlag(String userId, int value) {
        // Kept apart from setFlag(String, boolean), which writes a boolean under flag_on_ plus the
        // id; getStoredInt reads this int back.
        putInt(KeyDecoder.decode("", "") + userId, value);
    }

    public int getStoredInt(String userId) {
        return getInt(KeyDecoder.decode("", "") + userId, 0);
    }

    public void setFlag(String userId, boolean value) {
        // hasShownRecommend reads this same flag_on_ key.
        putBoolean(userKey("flag_on", userId), value);
    }

    public void setFlagForUser(boolean value, String userId) {
        putBoolean(userKey("renew_flag", userId), value);
    }

    public void setUserFlag(String userId, boolean value) {
        putBoolean(userKey("user_flag", userId), value);
    }

    public void saveFlag(String userId, int value) {
        putInt(userKey("saved_flag", userId), value);
    }

    // First time and count of the requests made in the current day, kept as time, separator, count.
    public void putTimeAndCount(String userId, long time, int count) {
        // Stored as one string: the time, a separator, then the count, so time 1000 and count 3
        // give 1000, the separator, 3; a reader has to split it back apart.
        putString(StringCodec.encode("", "") + userId, time + StringLookup.decode("", "") + count);
    }

    public String getStoredString(String userId) {
        // Reads the greeting that setAutoDeliverGreeting stores, and "" when none is stored.
        return getString(userKey("greeting", userId), "");
    }

    public void setAutoDeliverGreeting(String userId, String greeting) {
        putString(userKey("greeting", userId), greeting);
    }

    public void setAutoDeliverStatus(String userId, Object status) {
        // This and the set methods below that take an Object go through put, so passing null
        // removes the user's value.
        put(userKey("auto_deliver", userId), status);
    }

    public void setOpenPushGuide(String userId, Object value) {
        put(userKey("open_push_guide", userId), value);
    }

    public void setReceiveAllChat(String userId, Object value) {
        put(userKey("receive_all_chat", userId), value);
    }

    public void setCloseTimelineDetail(String userId, Object value) {
        put(userKey("close_timeline_detail", userId), value);
    }

    public void setBroadcastEnabled(String userId, boolean enabled) {
        putBoolean(userKey("broadcast_enabled", userId), enabled);
    }

    // under the key SettingsActivity reads the switch by (user id + KEY_USER_SWITCH)
    public void setBgmEnabled(String userId, boolean enabled) {
        putBoolean(userId + KEY_USER_SWITCH, enabled);
    }

    public boolean isRecordEnabled(String userId) {
        return getBoolean(userKey("record_enabled", userId), false);
    }

    public void setRecordEnabled(String userId, boolean enabled) {
        putBoolean(userKey("record_enabled", userId), enabled);
    }

    // under the key SettingsActivity sets the subscription by (KEY_USER_SWITCH + user id)
    public boolean isSubscribed(String userId) {
        return getBoolean(KEY_USER_SWITCH + userId, false);
    }

    // the label tip's switch, as ClickDispatcher3 sets it (setSwitch) right before LabelLoadCallback reads it
    public boolean isUserSwitchOn(String userId) {
        return getSwitch(userId);
    }

    public boolean isFirstSwitchOn(String userId) {
        // the key FlagToggleListener saves the switch by (the user id alone), as SwitchActivity reads it
        return getBoolean(userId, false);
    }

    public boolean isSecondSwitchOn(String userId) {
        // the key SwitchToggleListener saves the switch by (ChatHelper.appendAndSubmit)
        return getBoolean(userId + StringCodec.encode("", "") + StringCodec.encode("", ""), false);
    }

    public void setJoinRemind(String userId, boolean remind) {
        putBoolean(userKey("join_remind", userId), remind);
    }

    public int getHideState(String userId) {
        // Pairs with setHideState under hide_state_ plus the id; 0 when unset.
        return getInt(userKey("hide_state", userId), 0);
    }

    public void setHideState(String userId, int state) {
        putInt(userKey("hide_state", userId), state);
    }

    public boolean getSwitch(String userId) {
        return getBoolean(userKey("switch", userId), false);
    }

    public void setSwitch(String userId, boolean on) {
        putBoolean(userKey("switch", userId), on);
    }

    public void setSwitchValue(String userId, String value) {
        putString(userKey("switch_value", userId), value);
    }

    // the key VideoShareDialog stores the favourite under (selectedStateKey + user id)
    public boolean getSelectedState(String userId) {
        return getBoolean(selectedStateKey + userId, false);
    }

    public void saveSelectedLevel(String userId, int level) {
        putInt(userKey("selected_level", userId), level);
    }

    public void saveLevel(String userId, int level) {
        putInt(userKey("level", userId), level);
    }

    public void saveUserLevel(String userId, int level) {
        putInt(userKey("user_level", userId), level);
    }

    public int getMinLevel(String userId) {
        // Reads the level_ key that saveLevel writes; getMaxLevel below reads the user_level_ key
        // that saveUserLevel writes.
        return getInt(userKey("level", userId), 0);
    }

    public int getMaxLevel(String userId) {
        return getInt(userKey("user_level", userId), 0);
    }

    // the last level whose guide was shown, as the level guide dialog stores it
    public int getLastLevel(String userId, boolean secondary, String templetId) {
        // The key is the user id, the template id and the text true or false with no separators:
        // user 42, template 7 and secondary true give 427true.
        return getInt(userId + templetId + secondary, 0);
    }

    public void saveText(String userId, String text) {
        putString(userKey("text", userId), text);
    }

    public void saveUserValue(String userId, String value) {
        putString(userKey("user_value", userId), value);
    }

    public void setUserCode(String userId, int code) {
        putInt(userKey("user_code", userId), code);
    }

    public void setUserMessage(String userId, String message) {
        putString(userKey("user_message", userId), message);
    }

    // the DordeVex reward's text, kept for the home page's tip (getDordeVexTip)
    public void putProfit(String userId, String profit) {
        // The same key setDordeVexTip writes, so whichever of the two runs last sets the tip
        // getDordeVexTip returns.
        putString(userKey("dordevex_tip", userId), profit);
    }

    public void putUserJson(String userId, String json) {
        putString(userKey("user_json", userId), json);
    }

    public void putNoticeMd5(String userId, String md5) {
        // the key ChatActivity.showNoticeDialog reads the last notice by
        putString(userId + StringCodec.encode("", "") + StringCodec.encode("", ""), md5);
    }

    // the hash of the announcement a leader just saved (NameUpdateTask), kept where showNoticeDialog compares it
    public void saveLegionName(String userId, String nameHash) {
        // Shares the key of putNoticeMd5, so it replaces the notice hash stored for that user.
        putNoticeMd5(userId, nameHash);
    }

    public void putCurrentJson(String userId, String json) {
        // the key BulletinPresenterImpl.restoreCurrent reads
        putString(userId + StringCodec.decode("", "") + KEY_BULLETIN_CURRENT, json);
    }

    public void putInfoJson(String userId, String json) {
        // the key BulletinPresenterImpl.restoreInfo reads
        putString(userId + StringCodec.decode("", "") + KEY_BULLETIN_INFO, json);
    }

    public void putState(String channel, boolean state) {
        // Keyed by channel rather than by user: state_ plus the channel.
        putBoolean(userKey("state", channel), state);
    }

    public void inviteUser(String userId, boolean invited) {
        // The key is an encoded prefix followed directly by the user id.
        putBoolean(StringCodec.encode("", "") + userId, invited);
    }

    public boolean isEnabled(String userId) {
        return getBoolean(userKey("enabled", userId), false);
    }

    public boolean isEnabledFor(String userId) {
        return getBoolean(userKey("enabled_for", userId), false);
    }

    public boolean isConfigured(String userId) {
        return getBoolean(userKey("configured", userId), false);
    }

    public boolean isDismissed(String userId) {
        return getBoolean(userKey("dismissed", userId), false);
    }

    public boolean isNotified(String userId) {
        return getBoolean(userKey("notified", userId), false);
    }

    public boolean hasUnlocked(String userId) {
        return getBoolean(userKey("unlocked", userId), false);
    }

    public boolean hasShownRecommend(String userId) {
        // Reads the flag_on_ key that setFlag(String, boolean) writes.
        return getBoolean(userKey("flag_on", userId), false);
    }

    public boolean isBannerEnabled(String userId) {
        return getBoolean(userKey("banner_enabled", userId), false);
    }

    public boolean isContentBannerEnabled(String userId) {
        return getBoolean(userKey("content_banner_enabled", userId), false);
    }

    public boolean isPromptEnabled(String userId) {
        // the join dialog's "remind me" choice (setJoinRemind); on until the user turns it off there
        return getBoolean(userKey("join_remind", userId), true);
    }

    // the PK popup's button (in.DispatchClickListener kind 18): the popup is not shown again
    public void markPopupShown() {
        putBoolean(KEY_SHOW_PK_POPUP, false);
    }

    // the PK guide prompt's button (chat.ui2.ClickDispatcher kind 21): the prompt does not lead to the settings again
    public void hidePkGuide() {
        putBoolean(KEY_SHOW_PK_GUIDE, false);
    }

    public void setGuideShown(String userId, boolean shown) {
        // the key MsgFragment reads its guide state by
        putBoolean(userId + KeyDecoder.decode("", "") + KEY_GUIDE_SUFFIX, shown);
    }

    public boolean isLayoutBadgeNew(String userId) {
        // cleared by the menu's cell 50 (RoomMenuActionHandler) under this key
        return getBoolean(userId + KeyDecoder.decode("", "") + KeyDecoder.decode("", ""), true);
    }

    public boolean isLayoutSwitchNew(String userId) {
        // cleared by the menu's cell 44 (RoomMenuActionHandler) under this key
        return getBoolean(userId + KeyDecoder.decode("", "") + KeyDecoder.decode("", ""), true);
    }

    public boolean isYouTubeNew(String userId) {
        // cleared by the menu's cell 49 (RoomMenuActionHandler, ChatHelper.appendAndSubmit) under this key
        return getBoolean(userId + StringCodec.encode("", "") + StringCodec.encode("", ""), true);
    }

    // The home screen's values: the upgrade tip seen (under KEY_UPGRADE_TIP_PREFIX and the user's id, as the screen
    // reads it), the deep link handled, the world tab's name (under the user's id, as TabListProvider reads it),
    // and the values kept per user.
    public void setUpgradeTipShown(String userId, boolean shown) {
        putBoolean(KEY_UPGRADE_TIP_PREFIX + userId, shown);
    }

    public boolean isDeepLinkHandled() {
        return getBoolean(KEY_DEEP_LINK_HANDLED, false);
    }

    public String getString(String key) {
        // Defaults to "", but a null or empty key still gives null.
        return getString(key, "");
    }

    public long getLastFetchTime(String userId) {
        // 0 when the user has no stored fetch time; setLastFetchTime writes the same key.
        return getLong(userKey("last_fetch_time", userId), 0L);
    }

    public void setLastFetchTime(String userId, long time) {
        putLong(userKey("last_fetch_time", userId), time);
    }

    public String getSelectedCountry(String userId) {
        return getString(userKey("selected_country", userId), "");
    }

    public String getPendingTaskId() {
        return getString("pending_task_id", "");
    }

    public int getFollowBadgeCount(String userId) {
        // the counts ProgressUpdateTask saves
        return getBadgeCount(userId);
    }

    public int getMsgBadgeCount(String userId) {
        return getDotCount(userId);
    }

    public String getDordeVexTip(String userId) {
        // Reads what putProfit or setDordeVexTip stored, and "" when nothing is stored.
        return getString(userKey("dordevex_tip", userId), "");
    }

    public void setDordeVexTip(String userId, String tip) {
        putString(userKey("dordevex_tip", userId), tip);
    }
}
