package share;

import util.strings.StringDecoder;

/**
 * The share screens' constants: the source a share is reported under (app.live.ui3.ShareDialog reads it).
 */
public final class ShareConstants {
    public static final String source = StringDecoder.decode("", "");

    private ShareConstants() {
    }
}
