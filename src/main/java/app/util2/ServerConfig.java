/*
 * Reads the private message page's quick texts from the server-sent remote settings, by section
 * and key.
 */
package app.util2;

import app.config10.RemoteConfig;
import util.strings.StringDecoder;

/**
 * 功能：服务端下发的配置（私信快捷语等）
 */
public class ServerConfig {

    /**
     * Both names are decoded once, when the class loads.
     */
    public static final String SECTION = StringDecoder.decode("", "");
    public static final String KEY_QUICK_TEXTS = StringDecoder.decode("", "");

    // 私信页的快捷语，未下发时为空串
    public static String getQuickTexts() {
        return RemoteConfig.getString(SECTION, KEY_QUICK_TEXTS, "");
    }
}
