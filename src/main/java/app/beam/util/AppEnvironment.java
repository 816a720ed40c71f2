package app.beam.util;

import java.io.File;

import com.highlive.live.R;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.bridge3.AppBridge;

/**
 * Where the app keeps what it runs on: the folder the face sticker renderers load their
 * detection models from, the Facebook app id the SDK provider checks, and the pay channel
 * whose product list ResultStore holds.
 */
public class AppEnvironment {

    /** Set once AppSdkProvider found the Facebook app id configured (with sharing on). */
    public static boolean ready;

    /** The app's Facebook app id (the string ShareHandler hands the Facebook app). */
    public static String getConfigValue() {
        return ResourceHelper.getInstance().getString(R.string.facebook_app_id);
    }

    /** The app's own files folder, which holds the face, gesture and selfie-mask model files. */
    public static File getModelDir() {
        return AppRuntime.getContext().getFilesDir();
    }

    /**
     * The pay channel this app's recharge runs on, as the key ResultStore keeps its product list under:
     * 360 for the admin role, 300 for the guest role, else 1 (the controllers DialogLauncher creates by
     * role, and the channels BasePayController.isPaySupported allows).
     */
    public static String getAppId() {
        if (AppBridge.isAdminRole()) {
            return String.valueOf(360);
        }
        if (AppBridge.isGuestRole()) {
            return String.valueOf(300);
        }
        return String.valueOf(1);
    }
}
