package app.strings;

import app.settings3.PrefsStore;

// A new builder for a key of the given store.
public final class StringBuilders {

    public static StringBuilder newBuilder(PrefsStore prefs) {
        return new StringBuilder();
    }
}
