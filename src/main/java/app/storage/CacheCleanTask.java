/*
 * Background task that deletes matching cache directories under the app's data root, using
 * getDataDir on API 24 and above and getStorageRoot before that, and records the attempt in a
 * stored int.
 */
package app.storage;

import android.content.Context;
import android.os.Build;

import app.AppRuntime;
import app.bootstrap.PrefsManager;
import app.util6.StringCodec;

import java.io.File;

public class CacheCleanTask implements Runnable {
    @Override
    public void run() {
        try {
            // Stores 1 before deleting and 0 only if an exception escapes; a null root from
            // getStorageRoot makes deleteMatchingDirs do nothing.
            PrefsManager.INSTANCE.putLegacyInt(1);
            Context ctx = AppRuntime.application;
            if (null != ctx) {
                File filesDir;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    filesDir = ctx.getDataDir();
                } else {
                    filesDir = CacheUtils.getStorageRoot(ctx);
                }
                CacheUtils.deleteMatchingDirs(filesDir);
            }
        } catch (Exception e) {
            PrefsManager.INSTANCE.putLegacyInt(0);
            AppRuntime.logMessage(StringCodec.encode("", "") + e.getMessage());
        }
    }
}
