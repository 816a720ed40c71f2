package app.marquee3;

import b2.StringDecoder;

public class MarqueeKeys {
    public static final String TAG_SECONDARY = StringDecoder.decode("", "");
}
