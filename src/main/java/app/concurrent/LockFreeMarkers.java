package app.concurrent;

import app.dispatch.StatementCache;

import app.lang.KeyCombiner;

import kotlin.jvm.JvmField;

/**
 * Marker values used by the lock-free helpers.
 */
public final class LockFreeMarkers {

    /**
     * Held by {@link Consensus} while no decision has been stored.
     */
    @JvmField
    public static final Object EMPTY = new StatementCache(
            KeyCombiner.combine("", ""), 4);

    @JvmField
    public static final Object CLOSED_MARKER = new StatementCache(
            KeyCombiner.combine("", ""), 4);
}
