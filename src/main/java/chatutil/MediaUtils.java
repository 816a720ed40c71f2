package chatutil;

import android.webkit.MimeTypeMap;

import files.FileHelper;

/**
 * Tells the customer-service screens' attachments apart by kind (the post-message screen's picked files).
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    /** Whether the file at the path is a video, by the MIME type that its extension stands for. */
    public static boolean isVideo(String path) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileHelper.getMimeType(path));
        return mimeType != null && mimeType.startsWith("video/");
    }
}
