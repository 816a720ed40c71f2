/*
 * Copies, writes, reads, sizes and deletes files and directory trees, and builds broadcast
 * PendingIntents. Path strings go through toFile, which turns null or blank paths into null, so
 * each string-taking method rejects them with one check. copyFile checks its inputs, clears the
 * target and prepares its parent, then hands the streaming to writeStream, which also closes the
 * source stream. Most failures come back as false, null or zero, with stack traces printed, rather
 * than thrown.
 */
package app.util8;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.util6.StringCodec;

public final class FileUtils {

    /**
     * Set to 0 in the static block; the system property read there is discarded.
     */
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
        System.getProperty(StringCodec.encode("", ""));
    }

    /**
     * FLAG_UPDATE_CURRENT makes a matching existing intent take the new extras. On API 23 and
     * later, where FLAG_IMMUTABLE exists, the intent is also made immutable.
     */
    public static PendingIntent getBroadcastPendingIntent(final Context context,
                                                          final int requestCode,
                                                          final Intent intent) {
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flag |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, requestCode, intent, flag);
    }

    /**
     * Returns false without touching anything when either file is null, both are equal, or the
     * source is missing or not a regular file. An existing destination is deleted first, and a
     * missing parent directory is created. A destination with no parent, such as a bare relative
     * name, is rejected. With deleteSrc the source is removed only after a successful write, and a
     * failed removal makes the result false even though the copy stays in place.
     */
    public static boolean copyFile(final File src,
                                   final File dest,
                                   final boolean deleteSrc) {
        if ((src == null) || (dest == null) || src.equals(dest) || !src.exists() || !src.isFile()) {
            return false;
        }
        if (dest.exists() && !dest.delete()) {
            return false;
        }
        final File parentFile = dest.getParentFile();
        if ((parentFile == null) || (parentFile.exists() ? (!parentFile.isDirectory()) : (!parentFile.mkdirs()))) {
            return false;
        }
        boolean success = false;
        try {
            final FileInputStream srcStream = new FileInputStream(src);
            // writeStream takes ownership of srcStream and closes it, so no close is needed here.
            if (writeStream(dest, srcStream)) {
                boolean deleteSrcSuccess = true;
                if (deleteSrc && src.exists()) {
                    deleteSrcSuccess = src.isFile() && src.delete();
                }
                success = deleteSrcSuccess;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return success;
    }


    /**
     * A missing file counts as deleted and returns true; a plain file returns false, because only
     * directories are handled here. Children are removed depth first, and the first failure stops
     * the walk and leaves the rest in place. Entries that are neither files nor directories are
     * skipped. An unreadable listing is treated as empty, so the final delete of the directory
     * decides the result.
     */
    public static boolean deleteRecursively(final File file) {
        if (null == file) {
            return false;
        }

        if (!file.exists()) {
            return true;
        }

        if (file.isDirectory()) {
            final File[] listFiles = file.listFiles();
            if ((listFiles != null) && (listFiles.length != 0)) {
                for (final File child : listFiles) {
                    if (child.isFile()) {
                        if (!child.delete()) {
                            return false;
                        }
                        continue;
                    } else if (child.isDirectory()) {
                        if (!deleteRecursively(child)) {
                            return false;
                        }
                    }
                }
            }
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Returns null for null, empty or whitespace-only paths. Any other path is used as given,
     * untrimmed, so " a" names a file whose name starts with a space.
     */
    public static File toFile(final String path) {
        if (path != null) {
            for (int i = 0; i < path.length(); i++) {
                if (!Character.isWhitespace(path.charAt(i))) {
                    return new File(path);
                }
            }
        }
        return null;
    }

    /**
     * Copies the stream into the file in 8 KB chunks, replacing any previous content. Both streams
     * are closed in finally, including the caller's input. Errors while closing are printed but do
     * not change the result. A file that cannot be opened also yields false.
     */
    public static boolean writeStream(final File file,
                                      final InputStream inputStream) {
        boolean success = true;
        OutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            int availableSize = -1;
            final byte[] bytes = new byte[8192];
            while ((availableSize = inputStream.read(bytes, 0, bytes.length)) != -1) {
                outputStream.write(bytes, 0, availableSize);
            }
        } catch (IOException e) {
            success = false;
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return success;
    }

    /**
     * Never deletes the source.
     */
    public static boolean copyFile(final String srcPath, final String destPath) {
        return copyFile(toFile(srcPath), toFile(destPath), false);
    }

    public static boolean exists(final String path) {
        final File file = toFile(path);
        return file != null && file.exists();
    }

    // Deletes the directory with everything in it (or the single file).
    public static boolean deleteDirectory(final File file) {
        // Plain files are deleted here directly because deleteRecursively returns false for them.
        if (file != null && file.isFile()) {
            return file.delete();
        }
        return deleteRecursively(file);
    }

    // Deletes what the directory holds and keeps the directory itself.
    public static void clearDirectory(final File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        final File[] listFiles = dir.listFiles();
        if (listFiles != null) {
            // Each child is deleted on its own, so one failure does not stop the rest, and
            // failures are not reported.
            for (final File child : listFiles) {
                deleteDirectory(child);
            }
        }
    }

    // Bytes taken by the file, or by everything under the directory.
    public static long getSize(final File file) {
        // Null and missing files count as 0. A directory's size is the sum of every regular file
        // below it, and unreadable listings add nothing.
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        final File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (final File child : listFiles) {
                size += getSize(child);
            }
        }
        return size;
    }

    // The file's text (UTF-8), or null when it can't be read.
    public static String readText(final String path) {
        final File file = toFile(path);
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            // The whole file is buffered in memory before it is decoded.
            final FileInputStream inputStream = new FileInputStream(file);
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] bytes = new byte[8192];
            int count;
            try {
                while ((count = inputStream.read(bytes, 0, bytes.length)) != -1) {
                    out.write(bytes, 0, count);
                }
            } finally {
                // Closing in finally releases the file even when a read fails; that exception
                // still reaches the catch below and yields null.
                inputStream.close();
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Writes the text (UTF-8) to the file at the path, replacing what it held.
    public static boolean writeString(final String content, final String path) {
        final File file = toFile(path);
        // Null content or a blank path returns false before anything is created.
        if (content == null || file == null) {
            return false;
        }
        final File parentFile = file.getParentFile();
        // Missing parent directories are created, and a failure to create them returns false.
        if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
            return false;
        }
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // FileOutputStream truncates the file first, so shorter text never leaves old bytes
            // behind.
            outputStream.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
