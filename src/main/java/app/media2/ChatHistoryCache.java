package app.media2;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Where the media pages put new pictures and videos: a cache file for a picture about to be
 * taken, and the MediaStore row for a video copied to the gallery (pending until it is written).
 */
public class ChatHistoryCache {

    public static Uri createImageUri(String dir, String name) {
        return ImagePicker.createOutputUri(dir, name);
    }

    public static ContentValues createVideoValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.DATE_ADDED, time / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, time / 1000);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        } else {
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        }
        return values;
    }
}
