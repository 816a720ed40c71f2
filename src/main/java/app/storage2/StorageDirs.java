/*
 * Resolves the app's cache and files directories, preferring external storage when it is reported
 * available and otherwise using internal storage. Each resolved root is kept in a volatile static
 * field, so later calls skip the Context lookups. Each getter then hands the root to
 * resolveDirectory, which appends an optional subdirectory, creates directories as its flags ask
 * and can return the parent path instead. The Path variants turn the result into a string, and the
 * deprecated internal getters never consult external storage.
 */
package app.storage2;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import app.AppRuntime;
import app.util6.StringCodec;

public final class StorageDirs {

    /**
     * volatile makes a written directory visible to other threads; two racing calls may both query
     * the Context, and the last write wins.
     */
    public static volatile File internalCacheDir;

    public static volatile File externalCacheDir;

    public static volatile File internalFilesDir;

    public static volatile File externalFilesDir;

    /**
     * degrade and allowMissing are passed on as resolveDirectory's createIfMissing and fallback
     * flags.
     */
    public static File getCacheDirectory(String subDir, boolean degrade, boolean allowMissing) {
        File cacheDir;
        if (StorageDirs.externalCacheDir != null) {
            // Speed up getting cache dir
            cacheDir = StorageDirs.externalCacheDir;
        } else {
            Context context = AppRuntime.getContext();

            // The external directory is queried only when storage is reported available; if the
            // query returns null, that null is stored and the next call tries again.
            cacheDir = isStorageAvailable() ? (externalCacheDir = context.getExternalCacheDir()) : null;
            if (cacheDir == null) {
                if (internalCacheDir != null) {
                    cacheDir = StorageDirs.internalCacheDir;
                } else {
                    cacheDir = context.getCacheDir();
                    internalCacheDir = cacheDir;
                }
            }

            // Reached only when Context.getCacheDir also returned null, so the call fails instead
            // of handing back no directory.
            if (cacheDir == null) {
                throw new RuntimeException(StringCodec.decode("", ""));
            }
        }

        return cacheDir != null ? resolveDirectory(cacheDir, subDir, degrade, allowMissing) : cacheDir;
    }

    public static String getCachePath(String subDir, boolean degrade, boolean allowMissing) {
        File dir = getCacheDirectory(subDir, degrade, allowMissing);
        return dir != null ? dir.getPath() : null;
    }

    public static File getFilesDirectory(String subDir, boolean degrade, boolean allowMissing) {
        File filesDir;
        if (StorageDirs.externalFilesDir != null) {
            // Speed up getting files dir
            filesDir = StorageDirs.externalFilesDir;
        } else {
            Context context = AppRuntime.getContext();

            filesDir = null;
            // An IllegalArgumentException from getExternalFilesDir is printed and the method falls
            // back to internal storage.
            try {
                if (isStorageAvailable()) {
                    filesDir = externalFilesDir = context.getExternalFilesDir(null);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            if (filesDir == null) {
                if (internalFilesDir != null) {
                    filesDir = StorageDirs.internalFilesDir;
                } else {
                    filesDir = context.getFilesDir();
                    internalFilesDir = filesDir;
                }
            }

            if (filesDir == null) {
                throw new RuntimeException(StringCodec.decode("", ""));
            }
        }

        return filesDir != null ? resolveDirectory(filesDir, subDir, degrade, allowMissing) : filesDir;
    }

    public static String getFilesPath(String subDir, boolean degrade, boolean allowMissing) {
        File dir = getFilesDirectory(subDir, degrade, allowMissing);
        return dir != null ? dir.getPath() : null;
    }

    /**
     * Uses only internal cache storage, filling internalCacheDir on first use just as
     * getCacheDirectory does.
     */
    @Deprecated
    public static File getInternalCacheDirectory(String subDir, boolean degrade, boolean allowMissing) {
        File cacheDir;
        if (StorageDirs.internalCacheDir != null) {
            cacheDir = StorageDirs.internalCacheDir;
        } else {
            Context context = AppRuntime.getContext();
            cacheDir = context.getCacheDir();
            internalCacheDir = cacheDir;
        }

        if (cacheDir == null) {
            throw new RuntimeException(StringCodec.decode("", ""));
        }

        return resolveDirectory(cacheDir, subDir, degrade, allowMissing);
    }

    @Deprecated
    public static File getInternalFilesDirectory(String subDir, boolean degrade, boolean allowMissing) {
        File filesDir;
        if (StorageDirs.internalFilesDir != null) {
            filesDir = StorageDirs.internalFilesDir;
        } else {
            Context context = AppRuntime.getContext();
            filesDir = context.getFilesDir();
            internalFilesDir = filesDir;
        }

        if (filesDir == null) {
            throw new RuntimeException(StringCodec.decode("", ""));
        }

        return resolveDirectory(filesDir, subDir, degrade, allowMissing);
    }

    /**
     * An empty subDir returns the parent itself; a subDir starting with a slash is appended as is,
     * so /data/cache plus /img gives /data/cache/img.
     */
    public static File resolveDirectory(final File parentDir, String subDir, boolean createIfMissing, boolean fallback) {
        File result;
        if (TextUtils.isEmpty(subDir)) {
            result = parentDir;
        } else if (subDir.charAt(0) == '/') {
            result = new File(parentDir.getPath() + subDir);
        } else {
            result = new File(androidx.appcompat.widget.c_2.p(new StringBuilder().append(parentDir.getPath()),
                    File.separator, subDir));
        }

        File parentDirBk;
        // The parent path is the result path minus its last name, keeping the trailing separator:
        // /data/cache/img gives /data/cache/, and an empty subDir on /data/cache gives /data/.
        if (!createIfMissing || fallback) {
            String pPath = result.getPath();
            parentDirBk = new File(pPath.substring(0, pPath.length() - result.getName().length()));
        } else {
            parentDirBk = result;
        }

        // With createIfMissing the full path is created; otherwise only its parent is, even when
        // fallback is also false.
        if (createIfMissing) {
            if (!result.exists()) {
                try {
                    boolean created = result.mkdirs();
                    // A failed mkdirs is thrown and immediately caught, so it only prints a stack
                    // trace; the path is returned whether or not it exists.
                    if (!created) {
                        throw new RuntimeException(StringCodec.decode("", "") + result.getPath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (!parentDirBk.exists()) {
                try {
                    boolean created = parentDirBk.mkdirs();
                    if (!created) {
                        throw new RuntimeException(StringCodec.decode("", "") + parentDirBk.getPath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // fallback returns the parent path built above, even when createIfMissing made the full
        // path.
        if (fallback) {
            return parentDirBk;
        }

        return result;
    }

    public static boolean isStorageAvailable() {
        // True either when the external storage state equals a decoded constant or when external
        // storage is not removable.
        return StringCodec.decode("", "").equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable();
    }
}
