/*
 * Holds a linked-list node as the cause of a closed state; toString prints a combined prefix, then
 * the node, then a closing bracket.
 */
package app.concurrent;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

import app.lang.KeyCombiner;

public final class ClosedState {

    /**
     * Stored as given with no null check; a null cause prints as null.
     */
    @JvmField
    public final LockFreeLinkedListNode cause;

    public ClosedState(LockFreeLinkedListNode node) {
        this.cause = node;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(KeyCombiner.combine("", ""));
        builder.append((Object) this.cause);
        builder.append("]");
        return builder.toString();
    }
}
