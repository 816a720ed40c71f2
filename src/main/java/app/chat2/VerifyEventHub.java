/*
 * Fans one enable/disable change out to registered status listeners and a fixed set of handlers.
 * The constructor registers three handlers under decoded keys; onStateChanged records the new
 * state, notifies listeners with code 2, then calls dispatch on every non-null handler.
 */
package app.chat2;

import util.strings.StringDecoder;

import com.valnelor.video.chat.manager.dialog.DialogManagerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import keyboard.KeyboardWatcher;

import app.dialog11.CellPanel;

public class VerifyEventHub implements ChatCallbacks {
    /**
     * Keyed by decoded strings; if two keys decode to the same value, the later put replaces the
     * earlier handler.
     */
    public final Map<String, CallbackHolder> handlers = new HashMap<>();
    public final List<ChatCallbacks.StatusListener> listeners = new ArrayList<>();
    /**
     * Starts at 1; onStateChanged sets 3 when enabled and 4 when disabled.
     */
    public int state = 1;

    public VerifyEventHub() {
        handlers.put(StringDecoder.decode("",""), new CellPanel(this));
        handlers.put(StringDecoder.decode("",""), new DialogManagerImpl(this));
        handlers.put(StringDecoder.decode("",""), new KeyboardWatcher(this));
    }

    /**
     * Codes 1 to 3 call onCleared, onEnabled and onUpdated; codes 2 and 3 read args[0] as a
     * Boolean, so they need at least one argument, while unknown codes and null listeners are
     * skipped.
     */
    public final void notifyListeners(int code, Object... args) {
        if (listeners.size() == 0) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            ChatCallbacks.StatusListener listener = listeners.get(i);
            if (listener == null) {
                continue;
            }
            switch (code) {
                case 1:
                    listener.onCleared();
                    break;
                case 2:
                    listener.onEnabled((Boolean) args[0]);
                    break;
                case 3:
                    listener.onUpdated((Boolean) args[0]);
                    break;
            }
        }
    }

    @Override
    public void onStateChanged(boolean enabled) {
        this.state = enabled ? 3 : 4;
        notifyListeners(2, enabled);
        for (Map.Entry<String, CallbackHolder> entry : handlers.entrySet()) {
            CallbackHolder handler = entry.getValue();
            if (null != handler) {
                handler.dispatch();
            }
        }
    }
}
