/*
 * Holds process-wide URL settings in static fields that the static initializer fills once, when
 * the class is first loaded. The enabled flag is resolved first. baseUrl is then read from
 * PrefsStore with the API host as fallback, baseUrlWithSuffix extends it, and the other bases come
 * from ViewHelper and UiHelper. Some getters return these cached values and others build a fresh
 * string on each call. getRootUrl, getDefaultHost and getFullUrl switch hosts on enabled at the
 * moment they are called, and the nested AppStore forwards user lookups to UserManager.instance.
 */
package app.net6;

import app.AppRuntime;
import app.bootstrap.UrlUtils;
import app.codec.TextHelper;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.settings3.PrefsStore;
import app.settings2.FeatureFlags;
import app.format2.UiHelper;
import app.text.BuilderUtils;
import app.util6.StringCodec;

import com.hl.live.utils.CommonsSDK;

import app.numfmt.ViewHelper;

public class AppConfig {
    /**
     * Read by getRootUrl, getDefaultHost and getFullUrl on every call; it is public and non-final,
     * so assigning it later changes those results while the cached final URLs stay as they were.
     */
    public static boolean enabled;
    /**
     * Assigned once per class load, so a preference written later is not seen until the class is
     * loaded again, as in a new process.
     */
    public static final String baseUrl;
    public static final String baseUrlWithSuffix;
    public static final String imageBase;
    public static final String liveBase;
    public static String shareBase;
    public static String webBase;
    public static String h5Base;
    public static String cdnBase;
    public static String uploadBase;
    public static String staticBase;
    public static String rootBase;
    public static final String serviceBase;
    public static final String resourceBase;
    public static final String assetBase;
    public static String[] hosts;

    static {
        // Return values are discarded
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");

        // The stored preference is read only when the global feature flag is on; with the flag
        // off, enabled is forced to false whatever is stored, and when the key is absent the
        // default of true applies.
        if (FeatureFlags.enabled) {
            enabled = PrefsStore
                    .getInstance(AppRuntime.application)
                    .getBoolean(PrefsStore.KEY_ENABLED, true);
        } else {
            enabled = false;
        }
        PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
        // Falls back to UrlUtils.getApiHost() when no value is stored under the key, so in that
        // case getRootUrl with enabled true returns the API host.
        baseUrl = prefs.getString(StringCodec.encode("", ""), UrlUtils.getApiHost());
        // Derived from baseUrl, so it must follow the line above; Java's definite-assignment rules
        // reject the reverse order for a static final field.
        baseUrlWithSuffix = BuilderUtils.newBuilder(baseUrl)
                .append(TextHelper.combine("", ""))
                .toString();

        imageBase = ViewHelper.buildInfoString(new StringBuilder(), "", "");
        getDefaultHost();
        TextHelper.combine("", "");
        liveBase = ViewHelper.buildInfoString(new StringBuilder(), "", "");
        shareBase = ViewHelper.buildInfoString(new StringBuilder(), "", "");
        webBase = ViewHelper.buildInfoString(new StringBuilder(), "", "");
        h5Base = ViewHelper.buildInfoString(new StringBuilder(), "", "");
        getRootUrl();
        TextHelper.combine("", "");
        cdnBase = ViewHelper.buildInfoString(new StringBuilder(), "", "");
        uploadBase = ViewHelper.buildInfoString(new StringBuilder(), "", "");
        staticBase = ViewHelper.buildInfoString(new StringBuilder(), "", "");
        rootBase = ViewHelper.buildInfoString(new StringBuilder(), "", "");
        serviceBase = UiHelper.buildUrl(new StringBuilder(), "", "");
        resourceBase = ViewHelper.buildInfoString(new StringBuilder(), "", "");
        assetBase = UiHelper.buildUrl(new StringBuilder(), "", "");

        // A one-element array holding the API host, looked up independently of the stored baseUrl,
        // so the two differ whenever a custom base is stored.
        hosts = new String[]{UrlUtils.getApiHost()};
    }

    public static String getHostUrl() {
        return ViewHelper.buildInfoString(new StringBuilder(), "", "");
    }

    public static String getApiUrl() {
        return getHostUrl() + TextHelper.combine("", "");
    }

    /**
     * Picks the host through getDefaultHost, then appends one combined segment and, only when
     * enabled is true, a second one: enabled true gives proxyHost plus both segments, enabled
     * false gives getFileHost() plus the first only.
     */
    public static String getFullUrl() {
        String host = getDefaultHost();
        StringBuilder builder = new StringBuilder();

        String suffix = TextHelper.combine("", "");
        if (enabled) {
            suffix += TextHelper.combine("", "");
        } else {
            suffix += "";
        }

        return builder.append(host).append(suffix).toString();
    }

    public static String getImageUrl() {
        StringBuilder builder = new StringBuilder();
        String url = ViewHelper.buildInfoString(builder, "", "");
        return url;
    }

    public static String getLiveUrl() {
        StringBuilder builder = new StringBuilder();
        String url = ViewHelper.buildInfoString(builder, "", "");
        return url;
    }

    public static String getShareUrl() {
        return ViewHelper.buildInfoString(new StringBuilder(), "", "");
    }

    public static String getWebUrl() {
        StringBuilder builder;
        String url;
        if (CommonsSDK.isAlternateMode()) {
            builder = new StringBuilder();
            url = ViewHelper.buildInfoString(builder, "", "");
            return url;
        } else {
            builder = new StringBuilder();
            url = ViewHelper.buildInfoString(builder, "", "");
            return url;
        }
    }

    public static String getH5Url() {
        StringBuilder builder = new StringBuilder();
        String url = ViewHelper.buildInfoString(builder, "", "");
        return url;
    }

    public static String getCdnUrl() {
        StringBuilder builder = new StringBuilder();
        String url = ViewHelper.buildInfoString(builder, "", "");
        return url;
    }

    public static String getUploadUrl() {
        StringBuilder builder = new StringBuilder();
        String url = ViewHelper.buildInfoString(builder, "", "");
        return url;
    }

    public static String getStaticUrl() {
        StringBuilder builder = new StringBuilder();
        String url = UiHelper.buildUrl(builder, "", "");
        return url;
    }

    /**
     * When enabled is true this returns the cached baseUrl, meaning the stored value or its
     * API-host fallback; otherwise UrlUtils.getMainHost() is looked up anew on each call.
     */
    public static String getRootUrl() {
        return enabled ? baseUrl : UrlUtils.getMainHost();
    }

    /**
     * When enabled is true this returns the UrlUtils.proxyHost field as it stands at call time;
     * otherwise it returns getFileHost().
     */
    public static String getDefaultHost() {
        return enabled ? UrlUtils.proxyHost : UrlUtils.getFileHost();
    }

    public static boolean DEBUG = false;
    public static int formatFlag;

    /**
     * Returns baseUrl even when enabled is false, unlike getRootUrl, which then switches to the
     * main host.
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Plain data holder for a token and an account string, with no behaviour of its own.
     */
    public static class ConfigInfo {
        public String token;
        public String account;
    }

    /**
     * Static shortcuts over the UserManager singleton, where getId is an alias for getUserId; each
     * call reads UserManager.instance afresh.
     */
    public static class AppStore {
        public static String getUserId() {
            return UserManager.instance.getUserId();
        }

        public static String getId() {
            return getUserId();
        }

        public static RoomInfo getUser() {
            return UserManager.instance.getUser();
        }
    }
}
