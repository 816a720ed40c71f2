/*
 * A single NONE instance is created when the class first loads, before the static block runs.
 */
package app.concurrent;

import app.dispatch.StatementCache;

import app.lang.KeyCombiner;

/**
 * Holds a shared marker value.
 */
public final class Symbols {

    public static final Object NONE = new StatementCache(
            KeyCombiner.combine("", ""), 4);

    static {
        KeyCombiner.combine("", "");
    }
}
