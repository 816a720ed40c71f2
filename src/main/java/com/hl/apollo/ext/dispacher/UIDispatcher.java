/*
 * Keeps, for each processor type, a list of UICallbacks without duplicates and delivers each event
 * to every live one in registration order. The map is guarded by the instance's lock; dispatch
 * copies a list under that lock, calls the callbacks outside it and unregisters any whose
 * lifecycle owner is destroyed.
 */
package com.hl.apollo.ext.dispacher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Hands the task processors' UI events, by processor type, to the screens' registered {@link UICallback}s. */
public class UIDispatcher {

    public final Map<String, List<UICallback>> callbacks = new HashMap<>();

    public static class Holder {
        /**
         * Created when Holder is first used, which class initialisation runs once.
         */
        public static final UIDispatcher INSTANCE = new UIDispatcher();
    }

    public synchronized void register(String type, UICallback callback) {
        if (type == null || callback == null) {
            return;
        }
        List<UICallback> list = callbacks.get(type);
        if (list == null) {
            list = new ArrayList<>();
            callbacks.put(type, list);
        }
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    public synchronized void unregister(String type, UICallback callback) {
        List<UICallback> list = callbacks.get(type);
        if (list != null) {
            list.remove(callback);
            // Removing the empty list makes dispatch return false at once for a type with no
            // listeners.
            if (list.isEmpty()) {
                callbacks.remove(type);
            }
        }
    }

    /**
     * Hands the event to each live callback registered for the type.
     *
     * @return whether any of them handled it
     */
    public boolean dispatch(String type, int eventType, Map<String, Object> data) {
        List<UICallback> targets;
        synchronized (this) {
            List<UICallback> list = callbacks.get(type);
            if (list == null || list.isEmpty()) {
                return false;
            }
            // The copy lets a callback register or unregister while this loop runs.
            targets = new ArrayList<>(list);
        }
        boolean handled = false;
        for (UICallback callback : targets) {
            LifecycleOwner owner = callback.getLifecycleOwner();
            if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                unregister(type, callback);
                continue;
            }
            // Every live callback is called, even after one has handled the event; a null data map
            // is replaced by an empty one.
            if (callback.handle(eventType, data != null ? data : new HashMap<String, Object>())) {
                handled = true;
            }
        }
        return handled;
    }
}
