package app.beam.util;

import java.io.File;

import com.highlive.live.R;

import app.AppRuntime;
import app.assets.ResourceHelper;

/**
 * Where the app keeps what it runs on: the folder the face sticker renderers load their
 * detection models from, and the Facebook app id the SDK provider checks.
 */
public class AppEnvironment {

    /** Set once AppSdkProvider found the Facebook app id configured (with sharing on). */
    public static boolean ready;

    /** The app's Facebook app id (the string ShareHandler hands the Facebook app). */
    public static String getConfigValue() {
        return ResourceHelper.getInstance().getString2(R.string.facebook_app_id);
    }

    /** The app's own files folder, which holds the face, gesture and selfie-mask model files. */
    public static File getModelDir() {
        return AppRuntime.getContext().getFilesDir();
    }
}
