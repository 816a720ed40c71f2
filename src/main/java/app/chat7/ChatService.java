/*
 * Holds a status constant and a shared instance that is created lazily; the static block runs the
 * config and string lookups once, when the class loads.
 */
package app.chat7;

import app.net6.AppConfig;

import util.strings.StringDecoder;

public class ChatService {
    public static final int DEFAULT_STATUS = 0;

    static {
        AppConfig.getRootUrl();
        StringDecoder.decode("", "");
    }

    public ChatService(ChatHistoryCallback callback) {
    }

    public static class InstanceHolder {
        public static ChatService INSTANCE = new ChatService(null);
    }
}
