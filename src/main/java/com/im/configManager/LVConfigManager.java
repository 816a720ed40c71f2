package com.im.configManager;

import android.text.TextUtils;

import com.im.imlogic.IMJsonHelper;

import org.json.JSONObject;

/**
 * Loads the SDK's local config: the hex config handed in with the app id is decrypted by LVConfigUtil
 * (key and IV from the app id) and read as JSON. Null when it is missing or does not decrypt.
 */
public class LVConfigManager {

    public static LVConfigInfo loadLocalConfig(String appId, String config) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(config)) {
            return null;
        }
        JSONObject json = LVConfigUtil.readAesFile(appId, config);
        if (json == null) {
            return null;
        }
        return IMJsonHelper.modelFromJson(json.toString(), LVConfigInfo.class);
    }
}
