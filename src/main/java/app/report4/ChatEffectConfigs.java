/*
 * Builds the list of chat effect entries and reads a fixed set of label strings. buildItems picks
 * one of three sources. When the user's isJoinEnabled is true, it returns per-user entries gated
 * by stored preference flags, or an empty list if isJoinAllowed is false. Otherwise it returns up
 * to ten entries read from RemoteConfig. If none of those has a label, it returns four built-in
 * entries whose type comes from delaySeconds and whose title comes from titleIds, paired by index.
 * loadLabels reads one RemoteConfig string per labelKeys entry.
 */
package app.report4;

import android.text.TextUtils;

import com.highlive.live.R;

import app.AppRuntime;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.settings3.PrefsStore;
import app.config10.RemoteConfig;
import app.dispatch.ChatHelper;
import app.net3.UserManager;

import java.util.ArrayList;
import java.util.List;

public class ChatEffectConfigs {
    public static final String PREF_KEY_A = StringDecoder.decode("", "");
    /**
     * loadLabels reads indexes 0 through 4 of this array, so it must keep at least five keys.
     */
    public static final String[] labelKeys = {StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
    public static final String PREF_KEY_E = StringDecoder.decode("", "");
    /**
     * Paired by index with titleIds. buildItems reads exactly four entries from each array, so
     * both must keep at least four elements.
     */
    public static int[] delaySeconds = {5, 15, 25, 35};
    public static final String PREF_KEY_F = StringDecoder.decode("", "");
    public static int[] titleIds = {R.string.mmss, R.string.mmtt, R.string.mmuu, R.string.mmvv};
    public static final String PREF_KEY_G = StringDecoder.decode("", "");
    public static final String PREF_KEY_H = StringDecoder.decode("", "");
    // the message list's names for the four text tags that icons replace (the guide's icon token is the first)
    public static final String firstIconTag = PREF_KEY_E;
    public static final String secondIconTag = PREF_KEY_F;
    public static final String thirdIconTag = PREF_KEY_G;
    public static final String linkIconTag = PREF_KEY_H;
    public static final String iconToken = PREF_KEY_E;

    static {
        StringDecoder.decode("", "");
    }

    /**
     * One chat effect entry. A new item starts visible and enabled with type 0 until buildItems
     * fills it in.
     */
    public static class ConfigItem {
        public boolean enabled = true;
        public String iconUrl;
        public String label;
        /**
         * Holds 5 or 15 for the join entries, a RemoteConfig integer for configured slots, or a
         * delaySeconds value for the defaults.
         */
        public int type = 0;
        public boolean visible = true;
        /** Whether the item's message was already put in the chat (LiveChatFragment posts the ones not shown). */
        public boolean shown;
    }

    /**
     * Every path allocates a fresh list. Example: with join enabled and allowed, and neither
     * preference flag stored, the result is two items of types 5 and 15, because both lookups
     * default to true. With join enabled but not allowed, the result is empty.
     */
    public static List<ConfigItem> buildItems() {
        // str stays empty for the join entries. Only the fallback path below may replace it with a
        // nickname-based prefix.
        String str = "";
        int i = 0;
        if (UserManager.instance.getUser().isJoinEnabled()) {
            if (UserManager.instance.getUser().isJoinAllowed()) {
                ArrayList arrayList = new ArrayList();
                PrefsStore instance = PrefsStore.getInstance(AppRuntime.application);
                String userId = UserManager.instance.getUserId();
                // The preference key is KEY_JOIN_5 followed by the user id, so each user has a
                // separate on/off flag. A missing flag counts as on.
                if (instance.getBoolean(ChatHelper.newBuilder(instance).append(PrefsStore.KEY_JOIN_5).append(userId).toString(), true)) {
                    ConfigItem configItem = new ConfigItem();
                    configItem.type = 5;
                    configItem.label = str;
                    configItem.visible = true;
                    configItem.enabled = true;
                    configItem.iconUrl = StringDecoder.decode("", "");
                    arrayList.add(configItem);
                }
                PrefsStore instance2 = PrefsStore.getInstance(AppRuntime.application);
                String userId2 = UserManager.instance.getUserId();
                // The same per-user check, keyed by KEY_JOIN_15, decides the type 15 entry.
                if (instance2.getBoolean(ChatHelper.newBuilder(instance2).append(PrefsStore.KEY_JOIN_15).append(userId2).toString(), true)) {
                    ConfigItem configItem2 = new ConfigItem();
                    configItem2.type = 15;
                    configItem2.label = str;
                    configItem2.visible = true;
                    configItem2.enabled = true;
                    configItem2.iconUrl = StringDecoder.decode("", "");
                    arrayList.add(configItem2);
                }
                return arrayList;
            }
            return new ArrayList();
        }
        ArrayList arrayList2 = new ArrayList();
        arrayList2.clear();
        // Reads slots 0 through 9. Each field's key is a decoded prefix followed by the slot
        // index.
        for (int i2 = 0; i2 < 10; i2++) {
            ConfigItem configItem3 = new ConfigItem();
            configItem3.type = RemoteConfig.getInt(PREF_KEY_A, StringDecoder.decode("", "") + i2, 0);
            configItem3.label = RemoteConfig.getString(PREF_KEY_A, StringDecoder.decode("", "") + i2, str);
            configItem3.visible = RemoteConfig.getBoolean(PREF_KEY_A, StringDecoder.decode("", "") + i2, true);
            configItem3.enabled = RemoteConfig.getBoolean(PREF_KEY_A, StringDecoder.decode("", "") + i2, true);
            configItem3.iconUrl = StringDecoder.decode("", "");
            // An enabled entry is always forced visible, so the configured visible flag only
            // matters for disabled entries.
            if (configItem3.enabled) {
                configItem3.visible = true;
            }
            // Entries with a null or empty label are dropped, so an unset slot contributes
            // nothing.
            if (!TextUtils.isEmpty(configItem3.label)) {
                arrayList2.add(configItem3);
            }
        }
        // str is built after the configured entries, so only the defaults below use it. If the
        // nickname already starts with the decoded prefix, str stays empty.
        if (!UserManager.instance.getUser().nickname.startsWith(StringDecoder.decode("", ""))) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("", ""));
            sb.append(UserManager.instance.getUser().nickname);
            sb.append(" ");
            str = sb.toString();
        }
        // Without configured entries, fall back to the built-in defaults
        if (arrayList2.isEmpty()) {
            // Example: index 1 gives type 15 and a label made of the ddzzcc string formatted with
            // str, followed by the text of titleIds[1].
            while (i < 4) {
                ConfigItem configItem4 = new ConfigItem();
                configItem4.type = delaySeconds[i];
                StringBuilder sb2 = new StringBuilder();
                sb2.append(ResourceHelper.getInstance().getFormattedString(R.string.ddzzcc, str));
                sb2.append(ResourceHelper.getInstance().getString(titleIds[i]));
                configItem4.label = sb2.toString();
                configItem4.visible = true;
                configItem4.enabled = true;
                configItem4.iconUrl = StringDecoder.decode("", "");
                arrayList2.add(configItem4);
                i++;
            }
        }
        return arrayList2;
    }

    /**
     * Returns five strings in labelKeys order, with an empty default for any key RemoteConfig
     * lacks.
     */
    public static String[] loadLabels() {
        String[] strArr = new String[5];
        for (int i = 0; i < 5; i++) {
            strArr[i] = RemoteConfig.getString(StringDecoder.decode("", ""), labelKeys[i], "");
        }
        return strArr;
    }
}
