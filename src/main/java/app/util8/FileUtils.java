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
import java.io.InputStream;
import java.io.OutputStream;

import app.util6.StringCodec;

public final class FileUtils {

    public static final int defaultFlag;

    static {
        defaultFlag = 0;
        System.getProperty(StringCodec.encode("", ""));
    }

    public static PendingIntent getBroadcastPendingIntent(final Context context,
                                                          final int requestCode,
                                                          final Intent intent) {
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flag |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, requestCode, intent, flag);
    }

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
}
