package com.im.configManager;

/**
 * The IM part of the SDK's local config (LVConfigManager.loadLocalConfig): the IM app id and key and its host.
 */
public class LVConfigInfo {

    public IMConfigInfo im;

    public static class IMConfigInfo {
        public String app_id;
        public String app_key;
        public String url;
    }
}
