/*
 * Collects device, locale, app and user values once, at construction, and serves them to the
 * cloud-config base class through its overridden getters. Most getters return a field stored by
 * the constructor, while getAppId and getOsName look their value up again on every call. Instances
 * can be passed between components as a Parcelable: writeToParcel and CREATOR move the nine string
 * fields, and both must keep the same field order.
 */
package com.hl.livesdk;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import app.net3.UserManager;

import app.bridge3.AppBridge;

import com.hl.cms_cloud_config.base.BaseParamsConfig;

import app.report2.AppKeys;

import app.recording.CpuInfo;

import app.core2.CountryResolver;
import app.core2.LocaleProvider;

import app.listener2.MediaUtils;

import util.strings.StringDecoder;

public class DefaultCloudParamsConfig extends BaseParamsConfig {

    public String channel;
    public String uuid;
    public String androidId;
    public String osVersion;
    public String language;
    public String extra;
    public String packageName;
    public String deviceId2;
    public String userId;

    /**
     * Every field is filled here, so a new instance already reflects the current login state,
     * locale and OS release.
     */
    public DefaultCloudParamsConfig() {
        deviceId2 = MediaUtils.getPackageName2();
        channel = StringDecoder.decode("", "");
        uuid = CountryResolver.getRegion();
        androidId = StringDecoder.decode("", "");
        osVersion = Build.VERSION.RELEASE;
        language = LocaleProvider.getLocale().getLanguage();
        extra = "";
        packageName = AppKeys.label;
        // A logged-out user gets the decoded fallback value, and a logged-in user gets the real
        // user id.
        if (!UserManager.instance.isLoggedIn()) {
            userId = StringDecoder.decode("", "");
        } else {
            userId = UserManager.instance.getUserId();
        }
    }

    @Override
    public String getAppId() {
        return AppBridge.getToken();
    }

    @Override
    public String getChannelName() {
        return androidId;
    }

    @Override
    public String getUserId() {
        return packageName;
    }

    @Override
    public String getNetworkType() {
        return language;
    }

    @Override
    public String getCarrier() {
        return osVersion;
    }

    @Override
    public String getLanguage2() {
        return deviceId2;
    }

    @Override
    public String getToken() {
        return channel;
    }

    public String getConfigEnv() {
        return extra;
    }

    /**
     * Delegates to getConfigEnv, so it returns the extra field, which the constructor sets to an
     * empty string unless a parcel supplies another value.
     */
    @Override
    public String getSecret() {
        return getConfigEnv();
    }

    @Override
    public String getPrefix() {
        return userId;
    }
    @Override
    public String getDeviceModel() {
        return uuid;
    }
    /**
     * Not backed by a field, so this value is read fresh from CpuInfo on each call and is never
     * written to a parcel.
     */
    @Override
    public String getOsName() {
        return CpuInfo.getInstance().hardware;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in createFromParcel exactly, because strings
     * are read back by position. Adding a field means adding it in the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId2);
        dest.writeString(channel);
        dest.writeString(uuid);
        dest.writeString(androidId);
        dest.writeString(osVersion);
        dest.writeString(language);
        dest.writeString(extra);
        dest.writeString(packageName);
        dest.writeString(userId);
    }

    public static final Parcelable.Creator<DefaultCloudParamsConfig> CREATOR
            = new Parcelable.Creator<DefaultCloudParamsConfig>() {

        @Override
        public DefaultCloudParamsConfig createFromParcel(Parcel in) {
            // The no-argument constructor runs first and performs all its lookups. Every field is
            // then overwritten from the parcel, so the sender's values win.
            DefaultCloudParamsConfig config = new DefaultCloudParamsConfig();
            config.deviceId2 = in.readString();
            config.channel = in.readString();
            config.uuid = in.readString();
            config.androidId = in.readString();
            config.osVersion = in.readString();
            config.language = in.readString();
            config.extra = in.readString();
            config.packageName = in.readString();
            config.userId = in.readString();
            return config;
        }

        @Override
        public DefaultCloudParamsConfig[] newArray(int size) {
            return new DefaultCloudParamsConfig[size];
        }
    };
}
