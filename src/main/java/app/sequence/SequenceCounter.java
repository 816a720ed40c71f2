/*
 * Holds a volatile long that starts at 1. The static block creates an AtomicLongFieldUpdater for
 * this class without storing it.
 */
package app.sequence;

import app.lang.KeyCombiner;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class SequenceCounter {

    private volatile long number = 1;

    static {
        AtomicLongFieldUpdater.newUpdater(SequenceCounter.class, KeyCombiner.decode("", ""));
    }
}
