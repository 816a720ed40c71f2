package com.hl.sdk.loginsdkjar;

import app.stats2.StatsManager;
import app.util6.StringCodec;

public final class StringDecoder
{
    public static final StatsManager decoder = new StatsManager();

    public static String decodeString(String hexValue, String key)
    {
        byte encoded[] = StringCodec.decode(hexValue, 0);
        byte keyBytes[] = StringCodec.decode(key, 0);
        return decoder.xorDecode(encoded, keyBytes);
    }

    /** The same call form that other files use; it hands back what it is given. */
    public static String decode(String value, String key)
    {
        return value;
    }
}
