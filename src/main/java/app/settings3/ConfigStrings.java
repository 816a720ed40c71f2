/*
 * Holds decoded strings as public static fields, each filled by a StringDecoder.decode call when
 * the class is first initialized. Initialization follows declaration order: configString01 to
 * configString05 are set, then the static block's decode call runs, then configString06 onward and
 * the key fields follow. None of the fields is final, so any code can reassign them after loading,
 * and a read sees the value last stored.
 */
package app.settings3;

import util.strings.StringDecoder;

/**
 * 解码后的字符串常量集合
 */
public class ConfigStrings {
    /**
     * If any decode call here throws, class initialization fails with ExceptionInInitializerError,
     * and later uses of ConfigStrings throw NoClassDefFoundError.
     */
    public static String configString01 = StringDecoder.decode("", "");
    public static String configString02 = StringDecoder.decode("", "");
    public static String configString03 = StringDecoder.decode("", "");
    public static String configString04 = StringDecoder.decode("", "");
    public static String configString05 = StringDecoder.decode("", "");

    static {
        StringDecoder.decode("", "");
    }

    /**
     * Moving a declaration above or below the static block changes when its decode call runs
     * relative to the block's call.
     */
    public static String configString06 = StringDecoder.decode("", "");
    public static String configString07 = StringDecoder.decode("", "");
    public static String configString08 = StringDecoder.decode("", "");
    public static String configString09 = StringDecoder.decode("", "");
    public static String configString10 = StringDecoder.decode("", "");
    public static String configString11 = StringDecoder.decode("", "");
    public static String configString12 = StringDecoder.decode("", "");
    public static String configString13 = StringDecoder.decode("", "");
    public static String configString14 = StringDecoder.decode("", "");
    public static String configString15 = StringDecoder.decode("", "");
    public static String configString16 = StringDecoder.decode("", "");
    public static String configString17 = StringDecoder.decode("", "");
    public static String configString18 = StringDecoder.decode("", "");
    public static String configString19 = StringDecoder.decode("", "");
    public static String configString20 = StringDecoder.decode("", "");
    public static String configString21 = StringDecoder.decode("", "");
    public static String configString22 = StringDecoder.decode("", "");
    public static String configString23 = StringDecoder.decode("", "");
    public static String configString24 = StringDecoder.decode("", "");

    // the push message's parameter names that the push and routing code use
    public static String reportKey = StringDecoder.decode("", "");
    /**
     * These initialize after configString24, as the last decode calls in the class.
     */
    public static String pushParamKey = StringDecoder.decode("", "");
    public static String priorityKey = StringDecoder.decode("", "");
    public static String type2 = StringDecoder.decode("", "");
    public static String type3 = StringDecoder.decode("", "");
    public static String type4 = StringDecoder.decode("", "");
    /**
     * The KEY_ fields are plain mutable statics too, so assigning one changes the value that every
     * later reader sees.
     */
    public static String KEY_TYPE = StringDecoder.decode("", "");
    public static String KEY_ACTION = StringDecoder.decode("", "");
    public static String KEY_CONTENT = StringDecoder.decode("", "");
    public static String KEY_IMAGE_URL = StringDecoder.decode("", "");
    public static String KEY_EVENT = StringDecoder.decode("", "");
    public static String KEY_CLICK_TYPE = StringDecoder.decode("", "");
    public static String KEY_RESULT = StringDecoder.decode("", "");
    public static String KEY_PARAM_C = StringDecoder.decode("", "");
    public static String KEY_PARAM_D = StringDecoder.decode("", "");
}
