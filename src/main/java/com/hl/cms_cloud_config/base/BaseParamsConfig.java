/*
 * Abstract holder of device and app parameters for cloud config: subclasses supply identity,
 * network and credential values through abstract getters, and buildDeviceInfo joins them with
 * hardware facts from Build and ActivityManager into one positional string. One stored string
 * value lives both in the cachedValue field and in a multi-process MmkvStore under a key that
 * starts with getPrefix(). saveValue writes both places, while loadCachedValue returns the field
 * when it is non-empty and otherwise reads the store. Overrides of getPrefix therefore change the
 * key for saving and loading, and also change the device info string.
 */
package com.hl.cms_cloud_config.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;

import java.net.URLEncoder;

import util.strings.StringDecoder;

import app.AppRuntime;
import app.util6.StringCodec;
import app.device.DeviceIds;
import app.format.TextHelper;
import app.prefs.MmkvStore;

public abstract class BaseParamsConfig implements Parcelable {
    public String cachedValue;
    public int statusCode = -1;
    /** Where the config is set up from (the app sets 1 when it starts the cloud config). */
    public int source;
    public String deviceId;
    public String appChannel;
    public int versionCode = -1;
    public String userAgent;

    public abstract String getAppId();

    public abstract String getDeviceModel();

    public abstract String getUserId();

    public abstract String getCarrier();

    public abstract String getNetworkType();

    public abstract String getToken();

    public abstract String getChannelName();

    public String getPlatform(){
        return StringDecoder.decode("", "");
    }

    public String getSdkVersion(){
        return StringDecoder.decode("", "");
    }

    public abstract String getOsName();

    public abstract String getLanguage2();

    /**
     * The default prefix adds nothing to the storage key; overriding it gives a subclass its own
     * key, and values saved under a previous prefix are no longer found by loadCachedValue.
     */
    public String getPrefix(){
        return "";
    }

    public String getAppVersion(){
        return StringDecoder.decode("", "");
    }

    public String getAppKey(){
        return StringDecoder.decode("", "");
    }

    public abstract String getSecret();

    /**
     * getOsName must not return null, because it is lower-cased before any check; most other
     * getters are null-guarded to an empty string, while getAppId and Build.BRAND are appended as
     * they are.
     */
    public String buildDeviceInfo(String channelName) {
        StringBuilder sb = new StringBuilder();
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        String sdkText = TextHelper.appendLongAndString(sb, sdkVersion, "");
        String model = android.os.Build.MODEL.toLowerCase();
        String brand = Build.BRAND;
        String osName = getOsName().toLowerCase();
        Context context = AppRuntime.appContext;
        String androidId = DeviceIds.androidId;
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // AppRuntime.appContext must be set before this runs, and the looked-up service is cast to
        // ActivityManager to read total memory.
        ActivityManager manager = (ActivityManager) context.getSystemService(StringCodec.decode("", ""));
        manager.getMemoryInfo(info);
        // total RAM in MB
        long memory = info.totalMem / 1024L / 1024L;
        // Integer division truncates, so 3,999,000,000 bytes becomes 3,905,273 KB and then 3813
        // MB, not 3814.
        String ram = "" + memory;
        // Each value's meaning comes only from its position between the separators, so reordering
        // breaks any reader of this string; most getters are called twice, once for the null check
        // and once for the value, so they should return the same result on both calls.
        String sb2 = StringDecoder.decode("", "") + (getAppVersion() == null ? "" : getAppVersion()) + StringDecoder.decode("", "") + (getToken() == null ? "" : getToken()) +
                StringDecoder.decode("", "") + (getDeviceModel() == null ? "" : getDeviceModel()) + StringDecoder.decode("", "") + (getAppKey() == null ? "" : getAppKey()) + StringDecoder.decode("", "") +
                (getChannelName() == null ? "" : getChannelName()) + StringDecoder.decode("", "") + (getSdkVersion() == null ? "" : getSdkVersion()) + StringDecoder.decode("", "") + (getCarrier() == null ? "" : getCarrier()) +
                StringDecoder.decode("", "") + (getNetworkType() == null ? "" : getNetworkType()) + StringDecoder.decode("", "") + (getSecret() == null ? "" : getSecret()) + StringDecoder.decode("", "") +
                "" + StringDecoder.decode("", "") + (getPrefix() == null ? "" : getPrefix()) + StringDecoder.decode("", "") + "" + StringDecoder.decode("", "") + "" + StringDecoder.decode("", "") +
                (getUserId() == null ? "" : getUserId()) + StringDecoder.decode("", "") + "" + StringDecoder.decode("", "") + "" + StringDecoder.decode("", "") + "" +
                StringDecoder.decode("", "") + (channelName == null ? "" : channelName) + StringDecoder.decode("", "") + (getPlatform() == null ? "" : getPlatform()) + StringDecoder.decode("", "") +
                (getLanguage2() != null ? getLanguage2() : "") + StringDecoder.decode("", "") + URLEncoder.encode(model) + StringDecoder.decode("", "") +
                brand + StringDecoder.decode("", "") + URLEncoder.encode(osName) + StringDecoder.decode("", "") + sdkText + StringDecoder.decode("", "") + ram +
                StringDecoder.decode("", "") + getAppId();
        return sb2;
    }

    /**
     * With a null context nothing is persisted, but cachedValue is still replaced, so the value
     * lasts only in this object.
     */
    public void saveValue(Context context, String value) {
        SharedPreferences.Editor sp = null;
        if (context != null) {
            sp = MmkvStore.createMultiProcess(context, new String(StringDecoder.decode("", ""))).edit();
        }
        // This key must be built the same way as in loadCachedValue, from the prefix followed by
        // the same two decoded parts, or saved values will not be found.
        String key = getPrefix() + StringDecoder.decode("", "") + StringDecoder.decode("", "");
        if (sp != null) {
            sp.putString(key, value);
            sp.commit();
        }
        this.cachedValue = value;
    }

    /**
     * An empty cachedValue counts as missing, so each call reads the store again until a non-empty
     * value is cached; with a null context the result is null, and with no stored entry it is an
     * empty string.
     */
    public String loadCachedValue(Context context) {
        if (!TextUtils.isEmpty(cachedValue)) return cachedValue;
        MmkvStore store = null;
        if (context != null) {
            String spName = new String(StringDecoder.decode("", ""));
            store = MmkvStore.createMultiProcess(context, spName);
            store.edit();
        }
        String key = getPrefix();
        key += StringDecoder.decode("", "");
        key += StringDecoder.decode("", "");
        cachedValue = null;
        if (store != null) {
            cachedValue = store.kv.getString(key, "");
        }
        return cachedValue;
    }

}
