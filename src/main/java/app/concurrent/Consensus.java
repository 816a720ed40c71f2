package app.concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.lang.KeyCombiner;

/**
 * Operation whose result is the first decision stored in its {@code _consensus} field.
 */
public abstract class Consensus<T> extends LockFreeOp {

    public static final AtomicReferenceFieldUpdater UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(Consensus.class, Object.class,
                    KeyCombiner.combine("", ""));

    private volatile Object _consensus = LockFreeMarkers.EMPTY;

    /**
     * Computes the decision proposed for the affected node; called only while undecided.
     */
    public abstract Object prepare(T node);

    /**
     * Receives the affected node together with the decision in effect.
     */
    public abstract void afterDecide(T node, Object decision);

    @Override
    public final Object perform(Object affected) {
        Object decision = this._consensus;
        if (decision == LockFreeMarkers.EMPTY) {
            decision = decide(prepare((T) affected));
        }
        afterDecide((T) affected, decision);
        return decision;
    }

    /**
     * Stores the given decision unless one is already stored and returns the decision in effect.
     */
    public final Object decide(Object decision) {
        Object current = this._consensus;
        if (current != LockFreeMarkers.EMPTY) {
            return current;
        }
        AtomicReferenceFieldUpdater updater = UPDATER;
        boolean won = false;
        for (;;) {
            if (updater.compareAndSet(this, LockFreeMarkers.EMPTY, decision)) {
                won = true;
                break;
            }
            if (updater.get(this) != LockFreeMarkers.EMPTY) {
                break;
            }
        }
        return won ? decision : this._consensus;
    }
}
