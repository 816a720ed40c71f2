package webpreload;

import util.strings.StringDecoder;

/**
 * The page the home screen loads ahead of time.
 */
public class PreloadConfig {
    public static final String URL = StringDecoder.decode("", "");
}
