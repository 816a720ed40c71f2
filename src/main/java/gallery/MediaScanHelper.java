/*
 * MediaScannerConnection client that disconnects its connection when a scan completes, plus a
 * static helper that reads an integer EXIF attribute from a file and maps the ExifInterface
 * rotation constants to degrees.
 */
package gallery;

import android.content.Context;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;

import util.strings.StringDecoder;

import java.io.IOException;

/**
 * onScanCompleted --- 当scanFile方法运行完毕后会调
 */
public class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {
    public Context context;
    /**
     * Must be set by the caller before any scan completes, because onScanCompleted calls
     * disconnect on it.
     */
    public MediaScannerConnection scannerConnection;

    public MediaScanHelper(Context mContext) {
        context = mContext;
    }

    public static final int DEFAULT_VALUE = 0;

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * Returns 0 when the file cannot be opened, 90, 180 or 270 for the matching rotate constants,
     * and 0 for normal or missing values. Any other value, such as a flip, falls through the
     * switch and also gives 0.
     */
    public static int getExifRotation(String saveUriPath) {
        ExifInterface oldInterface = null;
        try {
            oldInterface = new ExifInterface(saveUriPath);
        } catch (IOException ignore) {
        }
        if (oldInterface == null) {
            return 0;
        }
        // 获取旋转角度
        int oldRotation = 0;
        int result = oldInterface.getAttributeInt(StringDecoder.decode("", ""), ExifInterface.ORIENTATION_NORMAL);
        switch (result) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                oldRotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                oldRotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                oldRotation = 270;
                break;
            case ExifInterface.ORIENTATION_NORMAL:
                oldRotation = DEFAULT_VALUE;
                break;
        }
        return oldRotation;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // After each completed scan the connection is closed, so another scan needs a new connect.
        scannerConnection.disconnect();
    }

    @Override
    public void onMediaScannerConnected() {

    }
}
