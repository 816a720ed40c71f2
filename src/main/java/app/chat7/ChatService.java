package app.chat7;

import config.AppConfig;

import decoder.StringDecoder;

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
