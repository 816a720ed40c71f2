/*
 * Supplies the request parameters BaseParamsConfig needs for the cloud-config service, fetching
 * most values from app-wide singletons and static fields each time they are asked for. Only
 * appKey, language and region are held as state, and they are the fields written to and read from
 * a Parcel, in that order. Every other value is looked up again after unparceling. Several
 * base-class getters are mapped onto the local ones: the user id comes from region, the carrier
 * from the country resolver and the OS name from the OS version.
 */
package com.hl.live.utils.cloudconfig;

import app.config.VersionInfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.AppRuntime;
import app.bridge3.AppBridge;
import app.core2.CountryResolver;
import app.core2.LocaleProvider;
import app.device.DeviceIds;
import app.listener2.MediaUtils;
import app.net3.UserManager;
import app.net6.ErrorReporter;
import app.recording.CpuInfo;
import app.report2.AppKeys;

import com.hl.cms_cloud_config.base.BaseParamsConfig;

import util.strings.StringDecoder;

/**
 * Cloud params config.
 */
public class CloudParamsConfig extends BaseParamsConfig {
    public String appKey = StringDecoder.decode("", "");
    public String language = "";
    /**
     * Holds the logged-in user's id, or a fixed decoded value when nobody is logged in. It is set
     * once in the constructor and not refreshed on a later login or logout.
     */
    public String region;

    public CloudParamsConfig() {
        if (!UserManager.instance.isLoggedIn()) {
            region = StringDecoder.decode("", "");
        } else {
            region = UserManager.instance.getUserId();
        }
    }


    @Override
    public String getToken() {
        return AppBridge.getToken();
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    public String getLabel() {
        return AppKeys.label;
    }

    public String getCountry() {
        return CountryResolver.getRegion();
    }

    public String getHardware() {
        return CpuInfo.getInstance().hardware;
    }

    public String getLanguage() {
        // Filled from LocaleProvider on the first call while empty. Once set, later locale changes
        // are not picked up unless language is cleared again.
        if (TextUtils.isEmpty(language)) {
            language = LocaleProvider.getInstance().getLanguage();
        }
        return language;
    }

    public String getOsVersion() {
        return ErrorReporter.osVersion;
    }

    public String getPackageName() {
        String baseName = VersionInfo.BASE_NAME;
        return MediaUtils.getPackageName2();
    }

    public String getRegion() {
        return region;
    }

    public String getFixedParam() {
        return StringDecoder.decode("", "");
    }

    public String getAndroidId() {
        return DeviceIds.getAndroidId(AppRuntime.application);
    }

    // BaseParamsConfig's values, from the members above that hold them
    @Override
    public String getAppId() {
        return getPackageName();
    }

    @Override
    public String getDeviceModel() {
        return getHardware();
    }

    @Override
    public String getUserId() {
        // Reports the region field, which holds the user id or the logged-out value chosen in the
        // constructor.
        return getRegion();
    }

    @Override
    public String getCarrier() {
        // The carrier value is the region code from CountryResolver, not a network operator name.
        return getCountry();
    }

    @Override
    public String getNetworkType() {
        return DeviceIds.getNetworkType();
    }

    @Override
    public String getChannelName() {
        return getLabel();
    }

    @Override
    public String getOsName() {
        return getOsVersion();
    }

    @Override
    public String getLanguage2() {
        return getLanguage();
    }

    @Override
    public String getSecret() {
        return getFixedParam();
    }

    public static final Creator<CloudParamsConfig> CREATOR = new Creator<CloudParamsConfig>() {
        @Override
        public CloudParamsConfig createFromParcel(Parcel in) {
            // The constructor runs first and computes region from the current login state, then
            // the parceled value overwrites it. Reads must follow the write order in
            // writeToParcel.
            CloudParamsConfig config = new CloudParamsConfig();
            config.appKey = in.readString();
            config.language = in.readString();
            config.region = in.readString();
            return config;
        }

        @Override
        public CloudParamsConfig[] newArray(int size) {
            return new CloudParamsConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order appKey, language, region must match the reads in CREATOR.createFromParcel.
        dest.writeString(appKey);
        dest.writeString(language);
        dest.writeString(region);
    }
}
