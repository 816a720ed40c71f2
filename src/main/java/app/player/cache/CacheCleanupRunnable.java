/*
 * Empties the player's cache folder when a marker file inside it is missing. The folder is the
 * server's cache folder name placed under the storage cache directory, and the marker's name is a
 * decoded string.
 */
package app.player.cache;

import android.content.Context;

import app.storage2.StorageDirs;
import util.strings.StringDecoder;

import java.io.File;

public class CacheCleanupRunnable implements Runnable {
    public final CacheServerManager manager;

    public CacheCleanupRunnable(CacheServerManager mgr) {
        this.manager = mgr;
    }

    @Override
    public void run() {
        Context context = this.manager.appContext;
        File cacheDir = new File(
                StorageDirs.getCacheDirectory("", true, false),
                CacheHttpServer.cacheDirName
        );
        File versionFile = new File(cacheDir, StringDecoder.decode("", ""));
        if (!versionFile.exists()) {
            File[] files = cacheDir.listFiles();
            // listFiles gives null when the folder does not exist or cannot be read, so a missing
            // folder is simply skipped.
            if (files != null) {
                for (File file : files) {
                    // Only direct entries are deleted, and the results are ignored; File.delete
                    // fails on a subfolder that still has content.
                    file.delete();
                }
            }
        }
    }
}
