/*
 * Copies media between content URIs, app storage directories and the shared MediaStore
 * collections, and caches a few app and device values. saveUriToFile streams a content URI into a
 * file under a directory from StorageDirs, while saveImage and saveVideo first insert a MediaStore
 * row and then write the bitmap or file bytes into the URI that the insert returns. getImageInfo,
 * listImages, getVideoInfo and listVideos query MediaStore and copy cursor columns onto MediaItem
 * or Preview objects, closing each cursor in a finally block through closeCursor. Version code and
 * name, package name and GL ES version sit in public static fields, are filled on first lookup and
 * are shared by every caller. Most failures are caught, logged through FileLogger and returned as
 * null, a partial or empty list, or a default value rather than thrown.
 */
package app.listener2;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import app.AppRuntime;
import app.logging.FileLogger;
import app.storage2.StorageDirs;
import app.util2.ChatUtils;
import app.util6.StringCodec;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class MediaUtils {

    /**
     * Tag passed to every FileLogger call in this class.
     */
    public static final String TAG = StringCodec.decode("", "");

    /**
     * A value of -1 means not loaded yet. getVersionCode retries the package lookup on each call
     * until one succeeds, and the two version-name getters also fill this field as a side effect.
     */
    public static int versionCode = -1;
    /**
     * A null value means not loaded. Whichever version getter succeeds first fills this field
     * together with versionCode.
     */
    public static String versionName = null;
    /**
     * Cache for getGlEsVersion2; it is looked up again while null or empty.
     */
    public static String glEsVersion = null;

    /**
     * Cache for getPackageName2; it is rebuilt while null or empty.
     */
    public static String packageName = null;

    /**
     * Null-tolerant close that prints and swallows any exception, so it can run in a finally block
     * without replacing the method's return value or its original exception.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same contract as closeCursor, for input streams.
     */
    public static void closeInputStream(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same contract as closeCursor, for output streams.
     */
    public static void closeOutputStream(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the path of the written file, or null when uri is null, when the provider gives no
     * stream, when no directory is available, or when any step throws. A file that already has the
     * same name in that directory is truncated and overwritten by FileOutputStream.
     */
    public static String saveUriToFile(Uri uri, String fileName, String path, boolean isCache) {

        if (uri == null) {
            return null;
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;
        OutputStream bufferedOutputStream = null;
        File target;

        try {
            inputStream = AppRuntime.getContext().getContentResolver().openInputStream(uri);
            File parentFile;
            // isCache picks the cache directory from StorageDirs; otherwise the files directory
            // from getExistingDir is used, and either lookup may return null.
            if (isCache) {
                parentFile = StorageDirs.getCacheDirectory(path,true,false);
            } else {
                parentFile = getExistingDir(path);
            }

            // When the stream or the directory is null, nothing is written and control falls
            // through to the final return null.
            if (inputStream != null && parentFile != null) {
                target = new File(parentFile.getPath() + File.separator + fileName);
                outputStream = new FileOutputStream(target);

                BufferedInputStream bis = new BufferedInputStream(inputStream);
                bufferedOutputStream = new BufferedOutputStream(outputStream);
                byte[] buffer = new byte[4096];
                // Copies up to 4096 bytes per pass and flushes each chunk to the file as it goes.
                int read = bis.read(buffer);
                while (read > 0) {
                    bufferedOutputStream.write(buffer, 0, read);
                    bufferedOutputStream.flush();
                    read = bis.read(buffer);
                }
                return target.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logMessage(TAG, StringCodec.decode("", "") + e);
            return null;
        } finally {
            // Each chunk was flushed when it was written, so the buffered wrapper holds no pending
            // bytes even though the underlying stream is closed before it.
            closeOutputStream(outputStream);
            closeOutputStream(bufferedOutputStream);
        }
        return null;
    }

    /**
     * Prefers the files directory and falls back to the cache directory only when the files lookup
     * returns null. The result can still be null if both lookups fail.
     */
    public static File getOrCreateDir(String path) {
        File existingDir = getExistingDir(path);
        return existingDir == null ? StorageDirs.getCacheDirectory(path,true,false) : existingDir;
    }

    /**
     * Thin wrapper over StorageDirs.getFilesDirectory; callers treat a null result as no directory
     * available.
     */
    public static File getExistingDir(String path) {
        return StorageDirs.getFilesDirectory(path,true,false);
    }

    /**
     * Returns def for a null or empty string, for one reserved constant string, or when
     * Color.parseColor rejects the text. For example, "#FF0000" gives opaque red, 0xFFFF0000, and
     * "red" is also accepted by Color.parseColor.
     */
    public static int parseColor(String str, int def) {
        if (!TextUtils.isEmpty(str) && !TextUtils.equals(StringCodec.decode("", ""), str)) {
            try {
                def = Color.parseColor(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    /**
     * The lookup runs only while the cache holds -1. A NameNotFoundException returns -1 and leaves
     * the cache unchanged, so the next call tries again.
     */
    public static int getVersionCode(Context context) {
        if (versionCode == -1) {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionCode = pi.versionCode;
                versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return -1;
            }
        }
        return versionCode;
    }

    /**
     * Uses AppRuntime.application instead of a passed Context. It shares the versionName cache
     * with getVersionName, so whichever of the two runs first sets the value both return.
     */
    public static String getAppVersionName() {
        try {
            if (versionName == null) {
                PackageInfo pi = AppRuntime.application.getPackageManager()
                        .getPackageInfo(AppRuntime.application.getPackageName(), 0);
                versionCode = pi.versionCode;
                versionName = pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return versionName;
    }

    /**
     * Same cache and lookup as getAppVersionName, but resolved through the given context. It
     * returns null if the package cannot be found.
     */
    public static String getVersionName(Context context) {
        try {
            if (versionName == null) {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionCode = pi.versionCode;
                versionName = pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return versionName;
    }

    /**
     * Takes the package name from a ComponentName built from the application object and its own
     * class. The first non-empty result is cached, and AppRuntime.application must already be set.
     */
    public static String getPackageName2() {
        if (!TextUtils.isEmpty(packageName)) {
            return packageName;
        }
        packageName = new ComponentName(AppRuntime.application, AppRuntime.application.getClass()).getPackageName();
        return packageName;
    }

    public static Uri toFileUri(String pathStr) {
        if (ChatUtils.initialized){
            FileLogger.logMessage(TAG, StringCodec.decode("", "") + pathStr);
            FileLogger.logMessage(TAG, StringCodec.decode("", "") + Log.getStackTraceString(new Throwable()));

        }
        return Uri.fromFile(new File(pathStr));
    }

    /**
     * Inserts a MediaStore image row and then compresses the bitmap into it at quality 100.
     * Nothing is returned, so callers cannot tell whether the save worked; failures only reach the
     * log.
     */
    public static void saveImage(Bitmap bitmap, String fileName, String format, Bitmap.CompressFormat cf) {
        FileLogger.logMessage(TAG, StringCodec.decode("", "") + bitmap + StringCodec.decode("", "") + fileName
                + StringCodec.decode("", "") + format);
        // Compressing a recycled bitmap is not allowed, so a null or recycled bitmap ends the call
        // before any MediaStore row is created.
        if (bitmap == null || bitmap.isRecycled()) {
            FileLogger.logMessage(TAG, StringCodec.decode("", ""));
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            // The default name is the current epoch milliseconds followed by a constant suffix;
            // for example, 123456 ms gives "123456" plus that suffix.
            fileName = System.currentTimeMillis() + StringCodec.decode("", "");
        }
        if (TextUtils.isEmpty(format)) {
            format = StringCodec.decode("", "");
        }

        // images are always written as JPEG, whatever format is passed in
        Bitmap.CompressFormat f = Bitmap.CompressFormat.JPEG;

        ContentValues values = new ContentValues();
        values.put(StringCodec.decode("", ""), fileName);
        values.put(StringCodec.decode("", ""), format);

        // From Android Q on, the stored value is just the DCIM directory name. Below Q it is an
        // absolute path under external storage that ends in DCIM and fileName.
        if (isAndroidQ()) {
            values.put(StringCodec.decode("", ""), Environment.DIRECTORY_DCIM);
        } else {
            values.put(StringCodec.decode("", ""), Environment.getExternalStorageDirectory().getPath() + File.separator +
                    Environment.DIRECTORY_DCIM + File.separator + fileName);
        }

        ContentResolver resolver = AppRuntime.getContext().getContentResolver();
        Uri insertUri = null;
        // If the insert throws, insertUri stays null and the write step below is skipped.
        try {
            insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logMessage(TAG, StringCodec.decode("", "") + e);
        }

        if (insertUri != null) {
            OutputStream os = null;
            try {
                os = resolver.openOutputStream(insertUri);
                if (os != null) {
                    bitmap.compress(f, 100, os);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logMessage(TAG, StringCodec.decode("", "") + e);
            } finally {
                closeOutputStream(os);
            }
        }
    }

    /**
     * Inserts a MediaStore video row and copies the bytes of the file at filePath into it. The
     * size argument is stored in the row exactly as given and is not measured from the file; an
     * empty filePath ends the call before any logging beyond the first line.
     */
    public static void saveVideo(String filePath, String fileName, String format, long size) {
        FileLogger.logMessage(TAG, StringCodec.decode("", "") + filePath
                + StringCodec.decode("", "") + fileName + StringCodec.decode("", "")
                + format + StringCodec.decode("", "") + size);
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = System.currentTimeMillis() + StringCodec.decode("", "");
        }
        if (TextUtils.isEmpty(format)) {
            format = StringCodec.decode("", "");
        }

        ContentValues values = new ContentValues();
        values.put(StringCodec.decode("", ""), fileName);
        values.put(StringCodec.decode("", ""), format);
        values.put(StringCodec.decode("", ""), size);

        // Same layout choice as saveImage, but with the Movies directory instead of DCIM.
        if (isAndroidQ()) {
            values.put(StringCodec.decode("", ""), Environment.DIRECTORY_MOVIES);
        } else {
            values.put(StringCodec.decode("", ""), Environment.getExternalStorageDirectory().getPath() + File.separator +
                    Environment.DIRECTORY_MOVIES + File.separator + fileName);
        }

        ContentResolver resolver = AppRuntime.getContext().getContentResolver();
        Uri insertUri = null;
        try {
            insertUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logMessage(TAG, StringCodec.decode("", "") + e);
        }

        if (insertUri != null) {
            OutputStream os = null;
            InputStream is = null;
            try {
                os = resolver.openOutputStream(insertUri);
                is = new BufferedInputStream(new FileInputStream(new File(filePath)));
                if (os != null) {
                    // The buffer is 1024 << 2 = 4096 bytes. Reading stops when read returns -1,
                    // and a single flush follows the loop.
                    byte[] buffer = new byte[1024 << 2];
                    int read = is.read(buffer);
                    while (read != -1) {
                        os.write(buffer, 0, read);
                        read = is.read(buffer);
                    }
                    os.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logMessage(TAG, StringCodec.decode("", "") + e);
            } finally {
                closeInputStream(is);
                closeOutputStream(os);
            }
        }
    }

    /**
     * Q is API level 29. This decides the storage-path style for saves and the title column used
     * in image queries.
     */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * R is API level 30. This decides whether listVideos passes its paging in a Bundle or inside
     * the sort string.
     */
    public static boolean isAndroidR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Compares calendar day and year in the default time zone, not 24-hour spans. For example,
     * 23:59 and 00:01 the next day give false, while 00:01 and 23:59 on the same day give true.
     */
    public static boolean isSameDay(long timestamp1, long timestamp2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timestamp1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timestamp2);

        return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    /**
     * Reads only the first matching row. bucket is the selection, condition its arguments and sort
     * the order. It returns null for a null uri, for no rows, or when any column read throws.
     */
    public static MediaItem getImageInfo(Uri imageUri, String bucket, String[] condition, String sort) {
        if (imageUri == null) {
            return null;
        }
        Cursor cursor = null;
        MediaItem preview = new MediaItem();
        try {
            ContentResolver cr = AppRuntime.getContext().getContentResolver();
            cursor = cr.query(imageUri, null, bucket, condition, sort);
            if (cursor != null && cursor.moveToFirst()) {
                // This int is also appended to the images collection URI as the item's id.
                int type = cursor.getInt(cursor.getColumnIndex(StringCodec.decode("", "")));
                String title = null;
                // The title is read from a different column depending on the API level.
                if (isAndroidQ()) {
                    title = cursor.getString(cursor.getColumnIndex(StringCodec.decode("", "")));
                } else {
                    title = cursor.getString(cursor.getColumnIndex(StringCodec.decode("", "")));
                }
                preview.setTitle(title);
                preview.setType(type);
                preview.setUri(
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type));

                preview.setArtist(cursor
                        .getString(cursor.getColumnIndex(StringCodec.decode("", ""))));
                preview.setAlbum(cursor
                        .getString(cursor.getColumnIndex(StringCodec.decode("", ""))));
                preview.setSizeBytes(cursor
                        .getLong(cursor.getColumnIndex(StringCodec.decode("", ""))));
                preview.setDurationMs(cursor
                        .getLong(cursor.getColumnIndex(StringCodec.decode("", ""))));

            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logMessage(TAG, StringCodec.decode("", "") + e);
            return null;
        } finally {
            closeCursor(cursor);
        }
        return preview;
    }

    /**
     * Returns an ArrayList in every case, never null. An exception or an OutOfMemoryError stops
     * the loop, and the items built before that point are still returned.
     */
    public static ArrayList<MediaItem> listImages(String[] columns, String selection,
                                                  String[] selectionArgs, String order) {
        ArrayList<MediaItem> data = new ArrayList<>();
        Cursor cursor = null;
        try {
            ContentResolver cr = AppRuntime.getContext().getContentResolver();
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, selection, selectionArgs, order);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int type = cursor.getInt(cursor.getColumnIndex(StringCodec.decode("", "")));
                    MediaItem preview = new MediaItem();

                    // On Q and later, the first title column is used only when the cursor has it;
                    // otherwise the other title column is used.
                    if (isAndroidQ() && cursor.getColumnIndex(StringCodec.decode("", "")) != -1) {
                        preview.setTitle(cursor.getString(cursor
                                .getColumnIndex(StringCodec.decode("", ""))));
                    } else {
                        preview.setTitle(cursor.getString(cursor
                                .getColumnIndex(StringCodec.decode("", ""))));
                    }
                    preview.setType(type);
                    preview.setUri(
                            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type));
                    preview.setArtist(cursor
                            .getString(cursor.getColumnIndex(StringCodec.decode("", ""))));
                    preview.setAlbum(cursor
                            .getString(cursor.getColumnIndex(StringCodec.decode("", ""))));
                    preview.setSizeBytes(cursor
                            .getLong(cursor.getColumnIndex(StringCodec.decode("", ""))));
                    preview.setDurationMs(cursor
                            .getLong(cursor.getColumnIndex(StringCodec.decode("", ""))));
                    preview.setPath(cursor
                            .getString(cursor.getColumnIndex(StringCodec.decode("", ""))));
                    preview.setThumbnailPath(cursor
                            .getString(cursor.getColumnIndex(StringCodec.decode("", ""))));

                    data.add(preview);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logMessage(TAG, StringCodec.decode("", "") + e);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return data;
    }

    /**
     * Reads only the first row of the query on imageUri with the given projection. The id, URI,
     * timestamp and size are filled first, then the thumbnails table is queried for that id.
     */
    public static Preview getVideoInfo(Uri imageUri, String[] columns, String selection,
                                       String[] selectionArgs, String order) {
        if (imageUri == null) {
            return null;
        }

        Cursor cursor = null;
        Preview preview = new Preview();
        try {
            ContentResolver cr = AppRuntime.getContext().getContentResolver();
            cursor = cr.query(imageUri, columns, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(StringCodec.decode("", "")));
                // the title columns are read, but their values are not kept
                if (isAndroidQ() && cursor.getColumnIndex(StringCodec.decode("", "")) != -1) {
                    if (cursor.getString(cursor
                            .getColumnIndex(StringCodec.decode("", ""))) == null) {
                        try {
                            cursor.getString(cursor
                                    .getColumnIndex(StringCodec.decode("", "")));
                        } catch (Exception e) {
                            // a missing fallback column is ignored
                        }
                    }
                } else {
                    cursor.getString(cursor
                            .getColumnIndex(StringCodec.decode("", "")));
                }
                preview.setId(id);
                preview.setUri(
                        ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id));
                preview.setTimestamp(cursor
                        .getLong(cursor.getColumnIndex(StringCodec.decode("", ""))));
                preview.setWidth(cursor
                        .getInt(cursor.getColumnIndex(StringCodec.decode("", ""))));
                preview.setHeight(cursor
                        .getInt(cursor.getColumnIndex(StringCodec.decode("", ""))));

                // The bitmap returned here is not kept. It runs on the calling thread before the
                // thumbnails table is queried.
                MediaStore.Video.Thumbnails.getThumbnail(AppRuntime.getContext()
                        .getContentResolver(), id, MediaStore.Video.Thumbnails.MICRO_KIND, null);

                Cursor thumbCursor = null;
                try {
                    // The selection is a constant prefix with the numeric id appended; id 42 gives
                    // that prefix followed by "42". A failure here is logged, and the preview is
                    // still returned without thumbnail fields.
                    thumbCursor = cr.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                            new String[]{StringCodec.decode("", ""), StringCodec.decode("", "")},
                            StringCodec.decode("", "") + id, null, null);
                    if (thumbCursor != null && thumbCursor.moveToFirst()) {
                        thumbCursor.getInt(cursor
                                .getColumnIndex(StringCodec.decode("", "")));
                        preview.setThumbnailUri(ContentUris.withAppendedId(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id));
                        preview.setThumbnailPath(thumbCursor
                                .getString(thumbCursor.getColumnIndex(StringCodec.decode("", ""))));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLogger.logMessage(TAG, StringCodec.decode("", "") + e);
                } finally {
                    closeCursor(thumbCursor);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logMessage(TAG, StringCodec.decode("", "") + e);
            return null;
        } finally {
            closeCursor(cursor);
        }
        return preview;
    }

    /**
     * WHERE clause used by listVideos, paired with minDurationArgs as its bound arguments.
     */
    public static final String selection = StringCodec.decode("", "");

    /**
     * A single argument: six seconds converted to milliseconds, which is the string "6000".
     */
    public static final String[] minDurationArgs = new String[]{
            String.valueOf(TimeUnit.MILLISECONDS.convert(6L, TimeUnit.SECONDS))
    };

    /**
     * The five columns requested by listVideos in both of its query styles.
     */
    public static final String[] videoProjection = new String[]{
            StringCodec.decode("", ""),
            StringCodec.decode("", ""),
            StringCodec.decode("", ""),
            StringCodec.decode("", ""),
            StringCodec.decode("", "")
    };

    /**
     * Returns one page of videos matching selection and minDurationArgs. From Android R on, the
     * sort order and both paging ints go in a query-args Bundle; earlier versions append pageSize
     * and pageIndex to the sort string. pageIndex is passed through unchanged on both paths.
     */
    public static ArrayList<Preview> listVideos(String order, int pageIndex, int pageSize) {
        ArrayList<Preview> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (isAndroidR()){
                Bundle queryArgs = new Bundle();
                queryArgs.putString(StringCodec.decode("", ""), selection);
                queryArgs.putStringArray(StringCodec.decode("", ""), minDurationArgs);
                queryArgs.putString(StringCodec.decode("", ""), order);
                queryArgs.putInt(StringCodec.decode("", ""), pageIndex);
                queryArgs.putInt(StringCodec.decode("", ""), pageSize);
                cursor = AppRuntime.application.getContentResolver()
                        .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                videoProjection, queryArgs, null);
            } else {
                cursor = AppRuntime.application.getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        videoProjection,
                        selection,
                        minDurationArgs,
                        order + StringCodec.decode("", "") + pageSize + StringCodec.decode("", "") + pageIndex

                );
            }

            // Column indexes are resolved once for the whole page. A null cursor throws here, and
            // the outer catch logs it and returns the empty list.
            int idColumn = cursor.getColumnIndex(StringCodec.decode("", ""));
            int dateModifiedColumn = cursor.getColumnIndex(
                    StringCodec.decode("", ""));
            int widthColumn = cursor.getColumnIndex(StringCodec.decode("", ""));
            int heightColumn = cursor.getColumnIndex(StringCodec.decode("", ""));

            while (cursor.moveToNext()) {
                Preview preview = new Preview();
                preview.setId(cursor.getInt(idColumn));
                preview.setTimestamp(cursor.getLong(dateModifiedColumn));
                preview.setWidth(cursor.getInt(widthColumn));
                preview.setHeight(cursor.getInt(heightColumn));
                preview.setUri(ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, preview.getId()));

                // The thumbnail is fetched on the calling thread once per row, so the cost grows
                // with pageSize. The thumbnails table is consulted only when no bitmap comes back.
                Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(AppRuntime.getContext()
                        .getContentResolver(), preview.getId(), MediaStore.Video.Thumbnails.MICRO_KIND, null);
                if (bitmap != null) {
                    preview.setBitmap(bitmap);
                } else {
                    Cursor thumbCursor = null;
                    try {
                        thumbCursor = AppRuntime.getContext().getContentResolver().query(
                                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                new String[]{StringCodec.decode("", ""), StringCodec.decode("", "")},
                                StringCodec.decode("", "") + preview.getId(),
                                null, null);
                        if (thumbCursor != null && thumbCursor.moveToFirst()) {
                            int thumbId = thumbCursor.getInt(cursor
                                    .getColumnIndex(StringCodec.decode("", "")));
                            preview.setThumbnailUri(ContentUris.withAppendedId(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, thumbId));
                            preview.setThumbnailPath(thumbCursor
                                    .getString(thumbCursor.getColumnIndex(StringCodec.decode("", ""))));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FileLogger.logMessage(TAG, StringCodec.decode("", "") + e);
                    } finally {
                        closeCursor(thumbCursor);
                    }
                }
                result.add(preview);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logMessage(TAG, StringCodec.decode("", "") + e);
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Reads the GL ES version string, for example "3.2", from the device configuration info once
     * and caches it. It is looked up again only while the cache is null or empty.
     */
    public static String getGlEsVersion2(Context context) {
        if (TextUtils.isEmpty(glEsVersion)){
            glEsVersion = ((ActivityManager)context.getSystemService(StringCodec.decode("", "")))
                    .getDeviceConfigurationInfo().getGlEsVersion();
        }
        return glEsVersion;
    }
}
