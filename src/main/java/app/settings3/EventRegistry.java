/*
 * Holds one process-wide registry, built lazily from the first non-null context, that keeps that
 * context and a list of entries pairing a push listener with a priority.
 */
package app.settings3;

import android.content.Context;

import app.push.notify.PushListener;
import util.strings.StringDecoder;

import java.util.ArrayList;

public class EventRegistry {
    public static EventRegistry instance;
    public ArrayList<Entry> entries = new ArrayList<>();
    public Context context;

    static {
        StringDecoder.decode("", "");
        instance = null;
    }

    public static class Entry {
        public PushListener listener;
        public int priority;

        public Entry(PushListener listener, int priority, int ignored) {
            this.listener = listener;
            this.priority = priority;
        }
    }

    public EventRegistry(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two first callers cannot each build a registry; with no instance yet and a
     * null context it returns null.
     */
    public static synchronized EventRegistry getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new EventRegistry(context);
        }
        return instance;
    }
}
