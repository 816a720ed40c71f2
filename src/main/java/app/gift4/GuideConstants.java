package app.gift4;

import decoder.StringDecoder;

public class GuideConstants {
    public static final String guideKey = StringDecoder.decode("", "");
}
