/*
 * Decodes the app identifier and base name once in the static initializer, and builds version
 * strings from them.
 */
package app.config;

import app.listener2.MediaUtils;
import app.text.TextDecoder;

public class VersionInfo {

    public static final String BASE_NAME;
    public static final String appId;

    static {
        appId = TextDecoder.decode("", "");
        TextDecoder.decode("", "");
        TextDecoder.decode("", "");
        TextDecoder.decode("", "");
        TextDecoder.decode("", "");
        TextDecoder.decode("", "");
        TextDecoder.decode("", "");
        TextDecoder.decode("", "");
        // The intermediate decode calls are not kept; only appId and BASE_NAME hold results.
        BASE_NAME = TextDecoder.decode("", "");
    }

    public static String getBaseName() {
        return BASE_NAME;
    }

    /**
     * Comes from MediaUtils.getPackageName2 rather than from the fields here.
     */
    public static String getSdkVersion() {
        return MediaUtils.getPackageName2();
    }

    public static String getFullVersion() {
        StringBuilder sb = new StringBuilder();
        sb.append(BASE_NAME);
        sb.append(TextDecoder.decode("", ""));
        String str = "";
        sb.append(str);
        sb.append(TextDecoder.decode("", ""));
        return sb.toString();
    }
}
