/*
 * Holds three strings set by StringDecoder.decode in the static initializer. The first use of any
 * field runs all eight decode calls once for the class.
 */
package app.util2;

import util.strings.StringDecoder;

/**
 * 功能：密钥常量
 */
public class KeyConstants {

    public static final String hostKey;
    public static final String appKey;
    public static final String secretKey;

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        hostKey = StringDecoder.decode("", "");
        appKey = StringDecoder.decode("", "");
        secretKey = StringDecoder.decode("", "");
    }

}
