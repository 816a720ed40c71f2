// Stand-in for Firebase (firebase-common), FirebaseCommonRegistrar: the version extractors that the project's
// LibraryVersionComponent.VersionExtractor lambdas call as a(Context) .. d(Context). Each reads one platform fact
// from the given context; nothing is sent anywhere.
package com.google.firebase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class FirebaseCommonRegistrar {
    /** The application's target SDK level. */
    public static String a(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null ? String.valueOf(info.targetSdkVersion) : "";
    }

    /** The application's minimum SDK level. */
    public static String b(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(info.minSdkVersion) : "";
    }

    /** The kind of device: tv, watch, auto, embedded, or empty for a phone or tablet. */
    public static String c(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
            return "tv";
        }
        if (pm.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
            return "watch";
        }
        if (pm.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
            return "auto";
        }
        if (Build.VERSION.SDK_INT >= 26 && pm.hasSystemFeature(PackageManager.FEATURE_EMBEDDED)) {
            return "embedded";
        }
        return "";
    }

    /** The package that installed the application, or empty when unknown. */
    public static String d(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null ? installer : "";
    }
}
