/*
 * Holds the SDK configuration: app and user identity, endpoint URLs with debug counterparts, and
 * feature flags. Separate image, thumbnail and audio limits for private and group messages live in
 * two IMMediaConfig instances. copy produces an independent object whose media configs are
 * duplicated rather than shared, and invalid checks the required identity, URL and media fields.
 * IMBitmapHelper reads mImageSizeMax, mImageFSizeMax and mImageQualityMax from these media
 * configs.
 */
package com.im.imlogic;

import app.lang.KeyCombiner;

public final class IMConfig {

    /**
     * Index 0 is null and indexes 1 to 6 hold strings from KeyCombiner, so a lookup by index must
     * handle the null at 0.
     */
    static final public String[] IM_MEDIA_FILE_DIRECTORY_NAMES = {
            null,
            KeyCombiner.combine("",""),
            KeyCombiner.combine("",""),
            KeyCombiner.combine("",""),
            KeyCombiner.combine("",""),
            KeyCombiner.combine("",""),
            KeyCombiner.combine("",""),
    };

    static final public boolean IM_IMAGE_THUMB_EXTRA_BASE64_ENABLE = false;

    /**
     * Limits for one message kind. The constructor applies defaults, so a fresh instance passes
     * invalid.
     */
    public static class IMMediaConfig{

        public IMMediaConfig() {
            reset();
        }

        /**
         * IMBitmapHelper compares mImageFSizeMax with File.length in bytes, and mImageSizeMax with
         * the decoded pixel width and height.
         */
        public int mImageFSizeMax;
        public int mImageQualityMax;
        public int mImageSizeMin;
        public int mImageSizeMax;

        public int mThumbQualityMax;
        public int mThumbSizeMin;
        public int mThumbSizeMax;

        public int mAudioSizeUploadLimit;
        public int mAudioDurationUploadLimit;

        /**
         * Copies each int field one by one. A field added to this class must also be added here,
         * or copies will hold whatever the constructor sets instead.
         */
        public IMMediaConfig copy() {
            IMMediaConfig ret = new IMMediaConfig();

            ret.mImageFSizeMax = this.mImageFSizeMax;
            ret.mImageQualityMax = this.mImageQualityMax;
            ret.mImageSizeMin = this.mImageSizeMin;
            ret.mImageSizeMax = this.mImageSizeMax;

            ret.mThumbQualityMax = this.mThumbQualityMax;
            ret.mThumbSizeMin = this.mThumbSizeMin;
            ret.mThumbSizeMax = this.mThumbSizeMax;

            ret.mAudioSizeUploadLimit = this.mAudioSizeUploadLimit;
            ret.mAudioDurationUploadLimit = this.mAudioDurationUploadLimit;
            return ret;
        }

        /**
         * Checks the image fields only. File size must be non-negative, quality at least 30, min
         * side at least 4, and max side between min and 1024. For example, mImageSizeMax 2048 is
         * invalid, and so is min 8 with max 6. Thumbnail and audio fields are not checked.
         */
        public boolean invalid() {

            if (mImageFSizeMax < 0)
                return true;

            if (mImageQualityMax < 30)
                return true;

            if (mImageSizeMin < 4)
                return true;

            if (mImageSizeMax < mImageSizeMin || mImageSizeMax > 1024)
                return true;

            return false;
        }

        /**
         * Defaults are a 1 MiB (1048576 bytes) image file limit, quality 70 and sides 4..1024.
         * Thumbnails get quality 70 and sides 4..128, and audio gets a size limit of 5*1024 = 5120
         * and a duration limit of 5. All of these pass invalid.
         */
        private void reset() {
            mImageFSizeMax = 1*1024*1024;

            mImageQualityMax = 70;
            mImageSizeMin = 4;
            mImageSizeMax = 1024;

            mThumbQualityMax = 70;
            mThumbSizeMin = 4;
            mThumbSizeMax = 128;

            mAudioSizeUploadLimit = 5 * 1024;
            mAudioDurationUploadLimit = 5;
        }
    }

    public String mAppXAID;
    public String mAppDeviceID;
    public String mAppUserID;
    public String mAppUserCountry;
    public int mAppUserLoginType;
    // base interface
    public String mIMQueryConfigURL;
    public String mIMQueryConfigURL_DEBUG;
    public String mIMQueryUnReadMessageURL;
    public String mIMQueryUnReadMessageURL_DEBUG;
    public String mIMQuerySessionMessageURL;
    public String mIMQuerySessionMessageURL_DEBUG;
    public String mIMQuerySessionListURL;
    public String mIMQuerySessionListURL_DEBUG;
    public String mIMQueryUploadTokenURL;
    public String mIMQueryUploadTokenURL_DEBUG;
    //上传新增接口
    public String mIMNewQueryUploadTokenURL;//获取token
    public String mIMNewQueryUploadTokenURL_DEBUG;
    public String mIMNewQueryUploadReportURL;//上报
    public String mIMNewQueryUploadReportURL_DEBUG;
    public String mIMUploadFileURL;
    public String mIMUploadFileURL_DEBUG;

    public String mIMDeviceID;
    public String mPushToken;

    /**
     * Initialized with defaults. IMBitmapHelper reads the private config when isPrivate is true
     * and the group one otherwise, and invalid treats a null here as invalid.
     */
    public IMMediaConfig mIMPrivateMediaConfig = new IMMediaConfig();
    public IMMediaConfig mIMGroupMediaConfig = new IMMediaConfig();

    public boolean mIsDebugMode;
    public boolean mIsLogVisible;
    public boolean mIsDispatchThreadEnable;
    public boolean mIsChatroomEnabled;
    public boolean mIsPrivateEnabled;
    public boolean mIsGroupEnabled;
    public boolean mIsAllowRecordConnectionInfo;

    public String host;

    /**
     * Strings are shared because they are immutable. The two media configs are copied with
     * IMMediaConfig.copy, so changing a copy's limits leaves this object untouched.
     */
    public IMConfig copy() {
        IMConfig ret = new IMConfig();

        ret.mAppXAID = this.mAppXAID;
        ret.mAppDeviceID = this.mAppDeviceID;
        ret.mAppUserID = this.mAppUserID;
        ret.mAppUserCountry = this.mAppUserCountry;
        ret.mAppUserLoginType = this.mAppUserLoginType;
        ret.mIMQueryConfigURL = this.mIMQueryConfigURL;
        ret.mIMQueryConfigURL_DEBUG = this.mIMQueryConfigURL_DEBUG;
        ret.mIMQueryUnReadMessageURL = this.mIMQueryUnReadMessageURL;
        ret.mIMQueryUnReadMessageURL_DEBUG = this.mIMQueryUnReadMessageURL_DEBUG;
        ret.mIMQuerySessionMessageURL = this.mIMQuerySessionMessageURL;
        ret.mIMQuerySessionMessageURL_DEBUG = this.mIMQuerySessionMessageURL_DEBUG;
        ret.mIMQuerySessionListURL = this.mIMQuerySessionListURL;
        ret.mIMQuerySessionListURL_DEBUG = this.mIMQuerySessionListURL_DEBUG;
        ret.mIMQueryUploadTokenURL = this.mIMQueryUploadTokenURL;
        ret.mIMQueryUploadTokenURL_DEBUG = this.mIMQueryUploadTokenURL_DEBUG;
        ret.mIMNewQueryUploadTokenURL = this.mIMNewQueryUploadTokenURL;
        ret.mIMNewQueryUploadTokenURL_DEBUG = this.mIMNewQueryUploadTokenURL_DEBUG;
        ret.mIMNewQueryUploadReportURL = this.mIMNewQueryUploadReportURL;
        ret.mIMNewQueryUploadReportURL_DEBUG = this.mIMNewQueryUploadReportURL_DEBUG;
        ret.mIMUploadFileURL = this.mIMUploadFileURL;
        ret.mIMUploadFileURL_DEBUG = this.mIMUploadFileURL_DEBUG;
        ret.mIMDeviceID = this.mIMDeviceID;
        ret.mPushToken = this.mPushToken;

        ret.mIMPrivateMediaConfig = this.mIMPrivateMediaConfig.copy();
        ret.mIMGroupMediaConfig = this.mIMGroupMediaConfig.copy();

        ret.mIsDebugMode = this.mIsDebugMode;
        ret.mIsLogVisible = this.mIsLogVisible;
        ret.mIsDispatchThreadEnable = this.mIsDispatchThreadEnable;
        ret.mIsChatroomEnabled = this.mIsChatroomEnabled;
        ret.mIsPrivateEnabled = this.mIsPrivateEnabled;
        ret.mIsGroupEnabled = this.mIsGroupEnabled;
        ret.host = this.host;
        return ret;
    }

    /**
     * Returns true if the app ID or device ID is empty, or if either media config is null or
     * invalid. It also returns true if any of the config, unread-message and upload-token URLs is
     * empty, or the debug variants of those three, or the new upload-token URL.
     */
    public boolean invalid() {

        if (mAppXAID == null || mAppXAID.isEmpty())
            return true;

        if (mAppDeviceID == null || mAppDeviceID.isEmpty())
            return true;

        if (mIMPrivateMediaConfig == null || mIMPrivateMediaConfig.invalid())
            return true;

        if (mIMGroupMediaConfig == null || mIMGroupMediaConfig.invalid())
            return true;

        if (mIMQueryConfigURL == null || mIMQueryConfigURL.isEmpty())
            return true;

        if (mIMQueryConfigURL_DEBUG == null || mIMQueryConfigURL_DEBUG.isEmpty())
            return true;

        if (mIMQueryUnReadMessageURL == null || mIMQueryUnReadMessageURL.isEmpty())
            return true;

        if (mIMQueryUnReadMessageURL_DEBUG == null || mIMQueryUnReadMessageURL_DEBUG.isEmpty())
            return true;

        if (mIMQueryUploadTokenURL == null || mIMQueryUploadTokenURL.isEmpty())
            return true;

        if (mIMNewQueryUploadTokenURL == null || mIMNewQueryUploadTokenURL.isEmpty())
            return true;

        if (mIMQueryUploadTokenURL_DEBUG == null || mIMQueryUploadTokenURL_DEBUG.isEmpty())
            return true;

        return false;
    }

    /**
     * Treats any non-empty user ID as logged in; the login type is not consulted.
     */
    public boolean isAppUserLoginSuccessed() {
        return mAppUserID != null && !mAppUserID.isEmpty();
    }
}
