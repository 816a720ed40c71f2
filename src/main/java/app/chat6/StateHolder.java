/*
 * Wraps one object and reaches it through casts, as a ControllerView, a string-keyed map, or a
 * FutureResult to cancel, fail or fill. The int constructor picks the object by kind, and alias
 * copies it into the named fields, so they all refer to the same object. Two shared holders are
 * built lazily: the default one holds a LetterDataBridge and the list one a LinkedList. Calling an
 * accessor that doesn't match the held kind throws ClassCastException.
 */
package app.chat6;

import tasks.FutureResult;
import app.lang.KeyCombiner;
import app.core2.LetterDataBridge;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StateHolder {
    public static StateHolder instance;
    public static StateHolder listInstance;
    public Object value;
    // The held object under the names its callers read it by.
    public Object controller, delegate, view, holder, entries, map, list;
    /**
     * Set to the held object only when it is a List, as for kind 6; otherwise null.
     */
    public List<Object> activityRefs;

    public StateHolder(Object value) {
        this.value = value;
        alias();
    }

    @SuppressWarnings("unchecked")
    private void alias() {
        controller = delegate = view = holder = entries = map = list = value;
        activityRefs = value instanceof List ? (List<Object>) value : null;
    }

    static public StateHolder getInstance() {
        if (instance == null) {
            synchronized (StateHolder.class) {
                if (instance == null) {
                    // The literal 0 selects the int constructor, whose default branch holds a
                    // LetterDataBridge.
                    instance = new StateHolder(0);
                }
            }
        }
        return instance;
    }

    static public StateHolder getListInstance() {
        if (listInstance == null) {
            listInstance = new StateHolder(6);
        }
        return listInstance;
    }

    public ControllerView getController() {
        return (ControllerView) value;
    }

    /**
     * Works only when the held object is a Map, such as kind 2's ConcurrentHashMap, which throws
     * NullPointerException on a null key or value.
     */
    public Object getEntry(String key) {
        Map<String, Object> parent = (Map<String, Object>) value;
        return parent.get(key);
    }

    public void putEntry(String key, Object item) {
        Map<String,Object> parent = (Map<String, Object>) value;
        parent.put(key, item);
    }

    public Object get(String key) {
        return getEntry(key);
    }

    public void put(String key, Object item) {
        putEntry(key, item);
    }

    public Integer getRoomLevel(String roomId) {
        return ((ControllerView) value).getRoomLevel(roomId);
    }

    public String formatText(int level, int layer, String code) {
        return ((ControllerView) value).formatText(level, layer, code);
    }

    public void checkReady() {
        FutureResult<Object> handler = (FutureResult<Object>) value;
        // A false result from tryCancel becomes an IllegalStateException; offerValue and fail
        // follow the same rule.
        final boolean readyValue = handler.tryCancel();
        if (!readyValue) {
            throw new IllegalStateException(KeyCombiner.combine("",""));
        }
    }

    /**
     * Completes the future with an error under its lock, waking waiters and dispatching completion
     * there; if it was already complete nothing changes and the exception is thrown after the lock
     * is released.
     */
    public void fail(Exception reason) {
        FutureResult<Object> target = (FutureResult<Object>) value;
        boolean closed = false;
        synchronized (target.lock) {
            if (!target.complete) {
                target.complete = true;
                target.error = reason;
                target.errorHandled = false;
                target.lock.notifyAll();
                target.dispatchCompletion();
                closed = true;
            }
        }
        if (!closed) {
            throw new IllegalStateException(KeyCombiner.combine("",""));
        }
    }

    public void offerValue(Object item) {
        FutureResult<Object> handler = (FutureResult<Object>) value;
        final boolean filledSuccess = handler.trySetResult(item);
        if (!filledSuccess) {
            throw new IllegalStateException(KeyCombiner.combine("",""));
        }
    }

    // The kind selects the held object: 1 task, 2 concurrent map, 4 counter, 6 list, anything else the default state.
    public StateHolder(int opt) {
        switch(opt) {
            case 1: {
                value = new FutureResult<>();
                break;
            }
            case 2: {
                value = new ConcurrentHashMap<String,Object>();
                break;
            }
            case 4: {
                value = new AtomicInteger(0);
                break;
            }
            case 6: {
                value = new java.util.LinkedList<>();
                break;
            }
            default: {
                value = new LetterDataBridge();
                break;
            }
        }
        alias();
    }
}
