/*
 * Static file-system helpers. They normalize trailing separators, delete recursively to a limited
 * depth through FileOps listings, and resolve the app's files and cache directories with fallbacks
 * to the context's own directories. They also keep a lazily seeded random generator and route a
 * throwable through CrashHandler2. Directory resolution needs AppRuntime.application and returns
 * null before it is set.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import app.crash.CrashHandler2;
import app.format.TextHelper;
import app.AppRuntime;
import app.stats3.ReportUtils;
import app.storage2.StorageDirs;

import java.io.File;
import java.util.Iterator;
import java.util.Random;

public final class FileUtils {

    public static Random random;

    static {
        new Random(System.currentTimeMillis());
        // random starts null; nextRandom seeds it from the clock on first use.
        random = null;
    }

    /**
     * An empty marker type. AppInfoProvider casts its instances to CrashReporter.ReportCallback.
     */
    public interface Callback {
    }

    /**
     * A null or empty path gives the separator alone. Otherwise a separator is added only if
     * missing: "/data/x" becomes "/data/x/", and "/data/x/" is unchanged.
     */
    public static String appendSeparator(String str) {
        return TextUtils.isEmpty(str) ? File.separator : str.charAt(str.length() - 1) != File.separatorChar ? TextHelper.newBuilder(str).append(File.separatorChar).toString() : str;
    }

    /**
     * Anything that is not a regular file, including a path that does not exist, goes to
     * deleteDirectory with a fresh depth of 10.
     */
    public static void deleteFile(File file, boolean deleteSelf) {
        if (file != null) {
            if (file.isFile()) {
                file.delete();
            } else {
                deleteDirectory(file, 10, deleteSelf);
            }
        }
    }

    /** Deletes the entries of a directory recursively, descending at most {@code depth} levels. */
    public static void deleteDirectory(File file, int depth, boolean deleteSelf) {
        int nextDepth = depth - 1;
        // At depth 0 or below nothing happens, not even deleting the directory itself. Starting
        // from 10, directories nested deeper than that keep their contents.
        if (depth > 0) {
            FileOps.DirListing listing = FileOps.listDirectory(file.getPath());
            if (listing != null) {
                FileOps.NameArray nameArray = null;
                try {
                    FileOps.DirectoryListing directoryListing = (FileOps.DirectoryListing) listing;
                    // The listing sorts its names into files and directories lazily, so classify
                    // runs only when the array is still null.
                    nameArray = directoryListing.fileNames;
                    if (nameArray == null) {
                        directoryListing.classify();
                        nameArray = directoryListing.fileNames;
                    }
                    if (nameArray != null) {
                        // Clearing the listing's field hands the array to this method, which
                        // releases it after use.
                        directoryListing.fileNames = null;
                        Iterator<String> it = nameArray.iterator();
                        while (it.hasNext()) {
                            deleteFile(new File(ReportUtils.ensureTrailingSeparator(file.getPath()) + it.next()), deleteSelf);
                        }
                        nameArray.release();
                        // Nulling after release keeps the finally block from releasing the same
                        // array twice.
                        nameArray = null;
                    }
                    // Subdirectories recurse with one less level of depth; files were handled
                    // through deleteFile above.
                    nameArray = directoryListing.dirNames;
                    if (nameArray == null) {
                        directoryListing.classify();
                        nameArray = directoryListing.dirNames;
                    }
                    if (nameArray != null) {
                        directoryListing.dirNames = null;
                        Iterator<String> it2 = nameArray.iterator();
                        while (it2.hasNext()) {
                            deleteDirectory(new File(ReportUtils.ensureTrailingSeparator(file.getPath()) + it2.next()), nextDepth, deleteSelf);
                        }
                    }
                } finally {
                    // If an exception interrupts a loop, the array still held is released here.
                    // The listing itself is released in every case.
                    if (nameArray != null) {
                        nameArray.release();
                    }
                    ((FileOps.DirectoryListing) listing).release();
                }
            }
            // This runs after the contents are gone, because File.delete cannot remove a non-empty
            // directory.
            if (deleteSelf && file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Returns the files directory with a trailing separator, creating it if needed. It falls back
     * to the application's data directory when that directory cannot be resolved or created, and
     * returns null without an application context.
     */
    public static String getStorageDir() {
        File file;
        Context context = AppRuntime.application;
        if (context == null) {
            return null;
        }
        try {
            // A NullPointerException, SecurityException or ArrayIndexOutOfBoundsException from the
            // lookup is treated as no directory, which leads to the fallback.
            file = StorageDirs.getFilesDirectory("", true, false);
        } catch (NullPointerException | SecurityException | ArrayIndexOutOfBoundsException ignored) {
            file = null;
        }
        String str = null;
        if (file != null) {
            if (!file.exists()) {
                file.mkdirs();
            }
            str = appendSeparator(file.getPath());
        }
        if (str != null) {
            File dir = new File(str);
            // Whatever mkdir returns, the directory is used only if it exists afterwards.
            dir.mkdir();
            if (dir.exists()) {
                return str;
            }
            str = null;
        }
        // The dataDir fallback is also passed through appendSeparator, so callers can append a
        // file name directly.
        return str == null ? appendSeparator(context.getApplicationInfo().dataDir) : str;
    }

    /** The app's cache directory with a trailing separator (as getStorageDir for the files directory), or null without a context. */
    public static String getCacheDirectory() {
        Context context = AppRuntime.application;
        if (context == null) {
            return null;
        }
        File file;
        try {
            file = StorageDirs.getCacheDirectory("", true, false);
        } catch (NullPointerException | SecurityException | ArrayIndexOutOfBoundsException ignored) {
            file = null;
        }
        // The resolved directory is used only if it exists or can be created; otherwise
        // Context.getCacheDir is used.
        if (file != null && (file.exists() || file.mkdirs())) {
            return appendSeparator(file.getPath());
        }
        return appendSeparator(context.getCacheDir().getPath());
    }

    /**
     * Returns a value from 0 up to bound minus 1. bound must be positive, or Random.nextInt throws
     * IllegalArgumentException.
     */
    public static int nextRandom(int bound) {
        if (random == null) {
            random = new Random(System.currentTimeMillis());
        }
        return random.nextInt(bound);
    }

    public static void reportCrash(Throwable throwable, boolean rethrow) {
        CrashHandler2 instance = CrashHandler2.getInstance();
        // The handler's enabled flag mirrors rethrow while it handles the wrapped throwable, and
        // is set back to true afterwards.
        instance.enabled = rethrow;
        RuntimeException runtimeException = new RuntimeException(throwable);
        CrashHandler2.getInstance().uncaughtException(Thread.currentThread(), runtimeException);
        // When rethrow is true, the same RuntimeException wrapper given to the handler is thrown
        // to the caller.
        instance.enabled = true;
        if (rethrow) {
            throw runtimeException;
        }
    }
}
