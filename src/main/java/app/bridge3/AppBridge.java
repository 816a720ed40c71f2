/*
 * Gives the rest of the app static access to one BridgeApi implementation, created by reflection
 * from AppConfig when the class is first loaded. Every static getter forwards to that shared
 * instance, so the class initializer must succeed before any getter is called. The role helpers
 * compare the forwarded role number with fixed codes.
 */
package app.bridge3;

import android.view.View;

import app.bridge.AppConfig;

public class AppBridge {

    /**
     * Public and non-final, so any caller can replace the implementation; each forwarding method
     * reads it again on every call.
     */
    public static BridgeApi api;

    static {
        // AppConfig is built through its no-argument constructor and cast. If that throws, or
        // AppConfig does not implement BridgeApi, the error is only printed and api stays null, so
        // later getters throw NullPointerException.
        try {
            api = (BridgeApi) AppConfig.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getToken() {
        return api.getToken();
    }

    public static int getRole() {
        return api.getRole();
    }

    public static String getDisplayName() {
        return api.getDisplayName();
    }

    public static String getUserId() {
        return api.getUserId();
    }

    public static boolean isAnchor() {
        return api.isAnchor();
    }


    public static String getAvatarUrl() {
        return api.getAvatarUrl();
    }

    public static int getGender() {
        return api.getGender();
    }

    public static boolean isLoggedIn() {
        return api.isLoggedIn();
    }

    public static boolean isBlocked() {
        return api.isBlocked();
    }

    public static String getCountry() {
        return api.getCountry();
    }

    /** The chat's level icons are shown under the api's one flag that nothing else reads (isBlocked). */
    public static boolean isLevelIconEnabled() {
        return isBlocked();
    }

    public interface BridgeApi {
        String getUserId();

        String getPhone();

        String getCountry();

        String getRegion();

        String getToken();

        int getAge();

        int getGender();

        String getNickname();

        int getLevel();

        String getAvatarUrl();

        String getSignature();

        int getStatus();

        int getRole();

        String getDisplayName();

        boolean isBlocked();

        void refresh();

        void clearCache();

        boolean isViewVisible(View view);

        boolean isVip();

        boolean isAnchor();

        boolean isLoggedIn();

        void logout();

        String getLanguage();

        String getSessionToken();

        /** MainApplication's start, before it reads SessionHolder's config. */
        void initSdks();

        /** MainApplication's start, once AppRuntime's settings and store are set: sets the app's tracker. */
        void initServices();

        String getChannel();

        String getAppId();

        String getValue();

        String getFeedbackAddress();

        String getRechargeUrl();

        String getDefaultStickerType();

        boolean isStickerPreloadEnabled();

        /** Whether a pager should let the given child view scroll (ControllablePager.canScroll). */
        boolean isScrollableView(View view);
    }

    /**
     * Each role check calls getRole separately. A role of 5 makes only isAdminRole true, while 6
     * and 7 match only the moderator and guest checks.
     */
    public static boolean isAdminRole() {
        return getRole() == 5;
    }

    public static boolean isGuestRole() {
        return getRole() == 7;
    }

    public static boolean isModeratorRole() {
        return getRole() == 6;
    }

}
