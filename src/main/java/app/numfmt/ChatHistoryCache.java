package app.numfmt;

import java.util.HashMap;
import java.util.Map;

import app.dialog12.DialogCallback;
import report.ConfigErrorSink;

/**
 * The dialog handlers by dialog type ({@link DialogHandlerProxy} hands a dialog on to the handler registered
 * for its type) and the sink that the dialog configuration's errors are reported to (none until one is set).
 */
public class ChatHistoryCache {
    public ConfigErrorSink tag;
    public final Map<Integer, DialogCallback> handlers = new HashMap<>();

    // the handler registered for the type; until one is, a proxy stands in for it
    public synchronized DialogCallback getHandler(int type, String groupId) {
        DialogCallback handler = handlers.get(type);
        if (handler == null) {
            handler = new DialogHandlerProxy(type, groupId);
            handlers.put(type, handler);
        }
        return handler;
    }

    public static class CacheCallback {
        public static final ChatHistoryCache INSTANCE = new ChatHistoryCache();
    }
}
