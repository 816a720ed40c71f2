/*
 * Gathers storage paths when constructed: a private and a public directory from StorageDirs, plus
 * a cache path and a value derived from it when that storage is available. deleteRecursively walks
 * a file or directory tree by path.
 */
package app.util2;

import android.text.TextUtils;

import app.config.VersionInfo;
import app.format.TextHelper;
import app.listener2.MediaUtils;
import app.storage2.StorageDirs;
import util.strings.StringDecoder;

import java.io.File;

public class ItemState {
    /**
     * All fields start empty. cacheFilePath and cacheFileHash stay empty unless storage is
     * available and the cache directory exists.
     */
    public String privateDir = "";
    public String publicDir = "";
    public String cacheFilePath = "";

    public String cacheFileHash = "";

    static {
        StringDecoder.decode("", "");
    }

    public ItemState() {
        this.privateDir = StorageDirs.getInternalCacheDirectory("", true, false).toString();
        StringDecoder.decode("", "");
        String baseName = VersionInfo.BASE_NAME;
        MediaUtils.getPackageName2();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        MediaUtils.getPackageName2();
        StringDecoder.decode("", "");
        this.publicDir = StorageDirs.getInternalFilesDirectory("", true, false).toString();
        File mFilesDir2 = StorageDirs.getCacheDirectory("", true, false);
        if (StorageDirs.isStorageAvailable() && mFilesDir2 != null && mFilesDir2.exists()) {
            this.cacheFilePath = mFilesDir2.toString();
            // The value is computed from cacheFilePath after a replace on it.
            this.cacheFileHash = com.android.billingclient.api.c_2.n("", "", TextHelper.newBuilder(this.cacheFilePath.replace(StringDecoder.decode("", ""), "")));
        }
    }

    /**
     * Empty or null paths are ignored. Directory contents are visited depth first, and any
     * exception is caught and printed rather than thrown.
     */
    public void deleteRecursively(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File f = new File(path);
                if (f.isDirectory()) {
                    for (File file : f.listFiles()) {
                        deleteRecursively(file.getAbsolutePath());
                    }
                }
                if (!f.isDirectory()) {
                    f.delete();
                    StringDecoder.decode("", "");
                    f.getPath().toString();
                    StringDecoder.decode("", "");
                } else {
                    StringDecoder.decode("", "");
                    f.getPath().toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
