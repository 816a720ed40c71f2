package app.outcome;

import app.dispatch.StatementCache;
import app.lang.KeyCombiner;

import kotlin.jvm.JvmField;

/**
 * Shared StatementCache markers that channel code compares by identity; for example, pollInternal
 * returns EMPTY_MARKER when no node is waiting.
 */
public final class ChannelConstants {

    @JvmField
    public static final StatementCache RESUME_FAILED = new StatementCache(KeyCombiner.combine("", ""), 4);

    @JvmField
    public static final StatementCache CLOSE_TOKEN = new StatementCache(KeyCombiner.combine("", ""), 4);

    @JvmField
    public static final StatementCache NULL_SENTINEL = new StatementCache(KeyCombiner.combine("", ""), 4);

    /**
     * Each marker is its own instance, so an identity check cannot mistake one marker for another.
     */
    @JvmField
    public static final StatementCache EMPTY_MARKER = new StatementCache(KeyCombiner.combine("", ""), 4);

    @JvmField
    public static final StatementCache REFUSED = new StatementCache(KeyCombiner.combine("", ""), 4);

    @JvmField
    public static final StatementCache NO_CHANNEL = new StatementCache(KeyCombiner.combine("", ""), 4);
}
