package constants;

import util.strings.StringDecoder;

/** Keys the pages share; the key's text is hidden like the other strings of the code. */
public final class Keys {

    public static final String DEFAULT_KEY = StringDecoder.decode("", "");

    private Keys() {
    }
}
