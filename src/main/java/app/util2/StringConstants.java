/*
 * Holds six keys from StringDecoder and builds a label from remote configuration.
 */
package app.util2;

import com.highlive.live.R;

import app.config10.RemoteConfig;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;

/**
 * 功能：字符串常量
 */
public class StringConstants {

    public static final String keyPrefix = StringDecoder.decode("", "");
    public static final String keyFirst = StringDecoder.decode("", "");
    public static final String keySecond = StringDecoder.decode("", "");
    public static final String keySeparator = StringDecoder.decode("", "");
    public static final String keyThird = StringDecoder.decode("", "");
    public static final String keyFourth = StringDecoder.decode("", "");

    static {
        StringDecoder.decode("", "");
    }


    /**
     * Looks up the label in RemoteConfig under keyPrefix and keySeparator. The string resource
     * from ResourceHelper is passed as the default value, and the other four keys are not used
     * here.
     */
    public static String buildLabel() {
        String defaultLabel = ResourceHelper.getInstance().getString(R.string.hhllzz);
        return RemoteConfig.getString(keyPrefix, keySeparator, defaultLabel);
    }

}
