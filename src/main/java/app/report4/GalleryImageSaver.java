/*
 * Saves bitmaps as JPEG files in an app pictures folder and watches the device's external image
 * store. register attaches a ContentObserver, built with this saver, to the external images URI.
 * retrySave checks whether the given path decodes, posting a CallbackRunnable to this saver's
 * handler on success or scheduling a DeferredCallRunnable 300 ms later. The pending and retryCount
 * fields carry state between those steps. unregister detaches the observer and clears the
 * callback.
 */
package app.report4;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import util.strings.StringDecoder;
import app.storage2.StorageDirs;
import app.util8.ThreadHandlers;

import com.hl.common.resource.LMBitmapHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GalleryImageSaver {
    static {
        StringDecoder.decode("", "");
    }

    public static final String PREFIX = StringDecoder.decode("", "");
    public static final String CLASS_NAME = GalleryImageSaver.class.getCanonicalName();
    public static final String GALLERY_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + StringDecoder.decode("", "");
    public Context appContext;
    public SaveCallback callback;
    public String path;
    public ContentResolver resolver;
    /**
     * True while a retrySave sequence is in progress. It is cleared on success or when retries run
     * out.
     */
    public boolean pending;
    public boolean registered;
    public Handler handler;
    public int retryCount = 0;
    public ContentObserver observer;
    /**
     * Filled by getPicturesDir on first use; albumDir is given the same value.
     */
    public static String picturesDir = "";

    public interface SaveCallback {
        void onSaved(String str);
    }

    // the callers' names for the save callback
    public interface Callback extends SaveCallback {
    }

    public interface Listener extends SaveCallback {
    }

    public interface SaveListener extends SaveCallback {
    }

    // the share page's names for the file name prefix and the album folder (set with picturesDir)
    public static final String prefix = PREFIX;
    public static String albumDir = "";

    /**
     * Keeps the application context, not the given one, so the saver does not hold on to an
     * Activity.
     */
    public GalleryImageSaver(Context context) {
        this.handler = AppUtils.getHandler(context);
        this.appContext = context.getApplicationContext();
    }

    // Retries every 300 ms until the image at the path can be read, then reports it on the handler.
    public static void retrySave(GalleryImageSaver saver, String str) {
        saver.pending = true;
        boolean z = false;
        if (!TextUtils.isEmpty(str)) {
            z = LMBitmapHelper.decodeFile(str) != null;
            StringDecoder.decode("", "");
        }
        // On success the counter and pending flag are reset, so the next save starts from zero.
        if (z) {
            saver.handler.post(new CallbackRunnable(saver, str));
            saver.retryCount = 0;
            saver.pending = false;
        } else if (saver.retryCount <= 17) {
            ThreadHandlers.getPrimaryHandler().postDelayed(new DeferredCallRunnable(saver, str), 300);
            saver.retryCount++;
        } else {
            saver.retryCount = 0;
            saver.pending = false;
        }
    }

    /**
     * Builds the path once from the app's pictures files path, a separator and a decoded folder
     * name. Later calls return the cached string.
     */
    public static String getPicturesDir() {
        if (TextUtils.isEmpty(picturesDir)) {
            StringBuilder sb = new StringBuilder();
            sb.append(StorageDirs.getFilesPath(Environment.DIRECTORY_PICTURES, true, false));
            sb.append(File.separator);
            sb.append(StringDecoder.decode("", ""));
            picturesDir = sb.toString();
            albumDir = picturesDir;
        }
        return picturesDir;
    }

    /**
     * Returns the absolute path of the written file, or null if the folder cannot be created, the
     * bitmap is null, or writing fails. With z true the PREFIX part is left out of the name; the
     * rest is a millisecond timestamp between decoded parts.
     */
    public static String saveBitmap(Bitmap bitmap, boolean z) {
        String picturesDir2 = getPicturesDir();
        File file = new File(picturesDir2);
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(z ? "" : PREFIX + StringDecoder.decode("", ""));
        sb.append(System.currentTimeMillis());
        sb.append(StringDecoder.decode("", ""));
        File file2 = new File(file, sb.toString());
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            try {
                // Quality 100 is the highest JPEG quality. The finally block closes the stream
                // even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } finally {
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.toString();
            return null;
        }
        StringDecoder.decode("", "");
        file2.toString();
        return file2.getAbsolutePath();
    }

    /**
     * Also works before register, since a null observer is skipped. Clearing registered lets a
     * later register attach again.
     */
    public void unregister() {
        ContentObserver observer = this.observer;
        if (observer != null) {
            resolver.unregisterContentObserver(observer);
        }
        callback = null;
        registered = false;
    }

    /**
     * Does nothing when already registered, so a second call keeps the first callback.
     * notifyForDescendants is true, so changes to any URI under the external images collection are
     * reported.
     */
    public void register(SaveCallback saveCallback) {
        if (!registered) {
            registered = true;
            resolver = appContext.getContentResolver();
            observer = new UriChangeObserver(this, null);
            resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
            callback = saveCallback;
        }
    }
}
