package util;

import android.media.MediaFormat;

/**
 * Reads values of a decoder's media format.
 */
public final class MediaFormats {
    private MediaFormats() {
    }

    public static int getInteger(MediaFormat format, String key) {
        return format.getInteger(key);
    }
}
