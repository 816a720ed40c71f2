/*
 * Bounded array queue that is safe for several producers, with every state change made by a CAS on
 * one long. A producer reserves a slot by advancing tail and writes the element afterwards. A
 * consumer reads the slot at head and advances head. allocateNext freezes the queue and links a
 * copy, after which poll answers CLOSED and offer finishes late writes in the copy. singleConsumer
 * lets poll skip retries that matter only when several threads consume.
 */
package app.concurrent;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.dispatch.StatementCache;

import app.lang.KeyCombiner;

import kotlin.jvm.JvmField;

/**
 * Lock-free array queue whose head, tail and frozen/closed flags are packed into one state word.
 * A frozen queue copies its contents into a queue of twice the capacity.
 */
public final class LockFreeQueue<E> {

    /**
     * Used by allocateNext to link the copy; a compareAndSet from null decides which copy wins, so
     * only one is ever linked.
     */
    public static final AtomicReferenceFieldUpdater<LockFreeQueue, Object> NEXT_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class,
                    KeyCombiner.combine("", ""));

    public static final AtomicLongFieldUpdater<LockFreeQueue> STATE_UPDATER =
            AtomicLongFieldUpdater.newUpdater(LockFreeQueue.class,
                    KeyCombiner.combine("", ""));

    public final int capacity;

    /**
     * capacity is a power of two, so index & mask is the index modulo capacity, e.g. 13 & 7 = 5
     * when the capacity is 8.
     */
    public final int mask;

    @JvmField
    public static final StatementCache CLOSED = new StatementCache(
            KeyCombiner.combine("", ""), 4);

    public LockFreeQueue(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.mask = capacity - 1;
        this._next = null;
        this._state = 0L;
        this.buffer = new AtomicReferenceArray(capacity);

        // Bounds-check + power-of-2 verification
        boolean maskFits = mask <= 1073741823;
        // Indices occupy 30 bits of the state word, so the mask must fit 0x3fffffff; the doubled
        // capacity from allocateNext is checked here too.
        if (!maskFits) {
            throw new IllegalStateException(
                    KeyCombiner.combine("", "").toString());
        }

        // capacity & (capacity - 1) is zero only for powers of two, e.g. 8 & 7 = 0 but 12 & 11 =
        // 8.
        boolean isPowerOf2 = (capacity & mask) == 0;
        if (!isPowerOf2) {
            throw new IllegalStateException(
                    KeyCombiner.combine("", "").toString());
        }
    }

    private volatile Object _next;
    private volatile long _state;

    public AtomicReferenceArray buffer;

    public final boolean singleConsumer;

    /**
     * Returns 0 when the value was added, 2 when the queue is closed and 1 otherwise.
     */
    public final int offer(E value) {
        for (; ; ) {
            long currentState = this._state;
            // Bit 60 marks frozen and bit 61 closed; either one stops offer, and closed decides
            // the return code.
            if ((currentState & 0x3000000000000000L) != 0L) {
                return (currentState & 0x2000000000000000L) != 0L ? 2 : 1;
            }

            // Tail is in bits 30 to 59 and head in bits 0 to 29, both counting modulo 2^30.
            int tail = (int) ((currentState & 0xfffffffc0000000L) >> 30);
            int head = (int) ((currentState & 0x3fffffffL) >> 0);

            // Full when tail is two short of head, e.g. with capacity 8, head 0 and tail 6 the
            // queue is full and holds 6 elements.
            if ((tail + 2 & mask) == (head & mask)) {
                return 1;
            }

            if (!singleConsumer) {
                // With several consumers, a non-null tail slot means head has moved but the slot
                // is not cleared yet; queues of 1024 or more that are at most half full spin,
                // others report full.
                Object current = buffer.get(tail & mask);
                if (current != null) {
                    int halfCapacity = capacity >> 1;
                    int distance = (tail - head) & 0x3fffffff;
                    if (capacity >= 1024 && distance <= halfCapacity) {
                        continue;
                    }
                    return 1;
                }
            }

            // Advancing tail reserves the slot and keeps head and the four flag bits; the value is
            // written only after the CAS, so consumers can briefly see null there.
            int newTail = tail + 1 & 0x3fffffff;
            long newState = (long) newTail << 30 | currentState & 0xf00000003fffffffL;

            if (STATE_UPDATER.compareAndSet(this, currentState, newState)) {
                buffer.set(tail & mask, value);
                LockFreeQueue<E> current = this;
                // If a freeze came between reserving and writing, the copy holds a FrozenSlot for
                // this index; the value replaces it, through further frozen copies, until the
                // marker is gone.
                while ((current._state & 0x1000000000000000L) != 0L) {
                    current = current.allocateNext();
                    Object slot = current.buffer.get(tail & current.mask);
                    boolean found = slot instanceof FrozenSlot
                            && ((FrozenSlot) slot).index == tail;
                    if (found) {
                        current.buffer.set(tail & current.mask, value);
                    } else {
                        current = null;
                    }
                    if (current == null) {
                        return 0;
                    }
                }
                return 0;
            }
        }
    }

    public final boolean close() {
        long currentState;
        do {
            currentState = this._state;
            if ((currentState & 0x2000000000000000L) != 0L) {
                return true;
            }
            if ((currentState & 0x1000000000000000L) != 0L) {
                return false;
            }
        } while (!STATE_UPDATER.compareAndSet(this, currentState, currentState | 0x2000000000000000L));
        return true;
    }

    public final int size() {
        long currentState = this._state;
        int tail = (int) ((currentState & 0xfffffffc0000000L) >> 30);
        int head = (int) ((currentState & 0x3fffffffL) >> 0);
        // Masking handles wraparound, e.g. head 0x3ffffffe and tail 1 give size 3.
        return (tail - head) & 0x3fffffff;
    }

    public final boolean isEmpty() {
        long currentState = this._state;
        int tail = (int) ((currentState & 0xfffffffc0000000L) >> 30);
        int head = (int) ((currentState & 0x3fffffffL) >> 0);
        return tail == head;
    }

    /**
     * Sets the frozen flag and returns the larger queue holding a copy of the contents.
     */
    public final LockFreeQueue<E> allocateNext() {
        for (; ; ) {
            long currentState = this._state;
            long newState;
            // Freezing comes first; a failed CAS means the state moved, so the state is read again
            // and the CAS retried.
            if ((currentState & 0x1000000000000000L) == 0L) {
                newState = currentState | 0x1000000000000000L;
                if (!STATE_UPDATER.compareAndSet(this, currentState, newState)) {
                    continue;
                }
                currentState = newState;
            }

            while (true) {
                LockFreeQueue<E> nextQueue;
                if ((nextQueue = (LockFreeQueue<E>) this._next) != null) {
                    return nextQueue;
                }

                AtomicReferenceFieldUpdater<LockFreeQueue, Object> updater = NEXT_UPDATER;
                nextQueue = new LockFreeQueue<>(this.capacity * 2, this.singleConsumer);
                // Once frozen, none of these methods changes the state word, so this snapshot
                // stays exact.
                int head = (int) ((currentState & 0x3fffffffL) >> 0);
                int tail = (int) ((currentState & 0xfffffffc0000000L) >> 30);

                // Each element goes to the same absolute index in the larger buffer; a slot that
                // is reserved but unwritten becomes a FrozenSlot so its producer can finish in the
                // copy.
                for (; (head & this.mask) != (tail & this.mask); ++head) {
                    Object element = this.buffer.get(head & this.mask);
                    if (element == null) {
                        element = new FrozenSlot(head);
                    }

                    nextQueue.buffer.set(head & nextQueue.mask, element);
                }

                // The copy starts with the same head, tail and closed bit, unfrozen.
                nextQueue._state = currentState & 0xefffffffffffffffL;
                // The CAS is retried only while no copy is linked; the outer loop then returns
                // whichever copy won.
                while (!updater.compareAndSet(this, null, nextQueue) && updater.get(this) == null) {
                }
            }
        }
    }

    /**
     * Returns {@link #CLOSED} when this queue is frozen and null when nothing can be taken.
     */
    public final Object poll() {
        long newAllowProduce;
        Object slot;
        for (; ; ) {
            long currentState = this._state;
            if ((currentState & 0x1000000000000000L) != 0L) {
                return CLOSED;
            }

            int head = (int) ((currentState & 0x3fffffffL) >> 0);
            int headIndex = head & this.mask;
            int tailIndex = (int) ((currentState & 0xfffffffc0000000L) >> 30) & this.mask;

            if (headIndex == tailIndex) {
                return null;
            }

            slot = this.buffer.get(headIndex);
            // Null means a producer has reserved the slot but not written it; a single consumer
            // gives up and several consumers retry.
            if (slot == null) {
                if (this.singleConsumer) {
                    return null;
                }
            } else {
                if (slot instanceof FrozenSlot) {
                    return null;
                }

                AtomicLongFieldUpdater<LockFreeQueue> updater = STATE_UPDATER;
                newAllowProduce = (long) (head + 1 & 0x3fffffff) << 0;

                // Only the winner of this head CAS clears the slot and returns its element.
                if (updater.compareAndSet(this, currentState, currentState & ~0x3fffffffL | newAllowProduce)) {
                    this.buffer.set(head & this.mask, null);
                    return slot;
                }

                // With one consumer, only this thread moves head, so a failed CAS came from a
                // producer or a freeze and the element is still this caller's; the loop below
                // commits the head move here or, after a freeze, in the copy.
                if (this.singleConsumer) {
                    break;
                }
            }
        }

        LockFreeQueue<E> current = this;
        for (; ; ) {
            long stateSnapshot = current._state;
            int localHead = (int) ((stateSnapshot & 0x3fffffffL) >> 0);
            if ((stateSnapshot & 0x1000000000000000L) != 0L) {
                current = current.allocateNext();
            } else {
                AtomicLongFieldUpdater<LockFreeQueue> updater = STATE_UPDATER;
                long committedState = stateSnapshot & ~0x3fffffffL | newAllowProduce;
                if (!updater.compareAndSet(current, stateSnapshot, committedState)) {
                    continue;
                }
                current.buffer.set(localHead & current.mask, null);
                current = null;
            }

            if (current == null) {
                return slot;
            }
        }
    }

    /**
     * Marks a slot reserved before the freeze; index is the absolute position, so offer can find
     * its own reservation in the copy.
     */
    public static final class FrozenSlot {
        @JvmField
        public final int index;

        public FrozenSlot(int index) {
            this.index = index;
        }
    }
}
