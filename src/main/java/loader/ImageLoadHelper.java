package loader;

import util.strings.StringDecoder;

/**
 * The tag the home page's cards load their images under.
 */
public final class ImageLoadHelper {
    public static final String TAG = StringDecoder.decode("", "");

    private ImageLoadHelper() {
    }
}
