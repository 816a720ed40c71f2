/*
 * Implements the receive side of a lock-free channel on top of ChannelBase and its shared queue of
 * LockFreeNode entries. send first calls pollInternal to take a ready value. When nothing is
 * ready, it wraps the caller's cancellable continuation in a ReceiveElement and links it through
 * tryAddReceiver, polling again whenever linking fails. A MessageSender result marks a closed
 * channel. cancel closes the channel, and closeAndNotify then unlinks every node queued behind the
 * close marker and resumes each one with that marker.
 */
package app.outcome;

import app.concurrent.ListHead;
import app.concurrent.LockFreeNode;
import app.concurrent.Messages;
import app.concurrent.UndeliveredCallback;
import app.coroutine.CancelHandler;
import app.coroutine.CancellableContinuation;
import app.coroutine.CancellableImpl;
import app.coroutine.ResumeTokens;
import app.dispatch.StatementCache;
import app.lang.KeyCombiner;
import app.preview.gl.AppHelper;
import app.preview.gl.CoroutineInternals;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.JvmField;
import kotlin.jvm.functions.Function1;

public abstract class AbstractChannel<E> extends ChannelBase<E> implements Channel<E> {

    @Override
    public final void cancel(CancellationException cause) {
        // A null cause is replaced, so close always gets a non-null exception whose message starts
        // with the runtime class's simple name.
        if (cause == null) {
            cause = new CancellationException(getClass().getSimpleName() +
                    KeyCombiner.combine("", ""));
        }
        // close reports whether this call closed the channel. closeAndNotify throws
        // IllegalStateException if getClosed still returns null afterwards.
        closeAndNotify(close(cause));
    }

    /**
     * When true, tryAddReceiver links receivers directly and skips the RemoveOnTryAddOp check.
     */
    public abstract boolean isBufferAlwaysEmpty();

    /**
     * RemoveOnTryAddOp.prepare returns null while this is true and Symbols.NONE otherwise.
     */
    public abstract boolean isBufferEmpty();

    /**
     * onUndeliveredElement may be null. send then queues a plain ReceiveElement instead of a
     * ReceiveElementWithUndelivered.
     */
    public AbstractChannel(Function1<? super E, Unit> onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    @Override
    public final Object send(Continuation<? super E> continuation) {
        // Fast path: a ready value is returned without suspending. EMPTY_MARKER or a MessageSender
        // falls through to the enqueue loop.
        Object result = pollInternal();
        if (result != ChannelConstants.EMPTY_MARKER && !(result instanceof MessageSender)) {
            return result;
        }
        CancellableImpl cont = CoroutineInternals.getOrCreateCancellable(IntrinsicsKt.intercepted(continuation));
        ReceiveElement receive;
        if (this.onUndeliveredElement == null)
            receive = new ReceiveElement(cont, 1);
        else
            receive = new ReceiveElementWithUndelivered(cont, 1,
                    this.onUndeliveredElement);
        // The loop ends in one of three ways: the receiver is queued, the channel is seen as
        // closed, or a value arrives. A failed link means the queue changed, so the poll is
        // retried.
        while (true) {
            if (tryAddReceiver(receive)) {
                // The handler is registered only after the node is linked, so a cancellation
                // unlinks a node that is actually in the queue.
                cont.invokeOnCancellation(new RemoveReceiveAction(receive));
                break;
            }
            Object result1 = pollInternal();
            if (result1 instanceof MessageSender) {
                // With receiveMode 1, a close without a cause resumes the caller with null; a
                // close with a cause resumes it with the send exception.
                receive.resumeWithException((MessageSender)result1);
                break;
            }
            if (result1 != ChannelConstants.EMPTY_MARKER) {
                // Mode 2 wraps the value in Outcome; every other mode passes it through unchanged.
                // The receiver's undelivered handler for that value travels with the resume.
                cont.resume(receive.receiveMode != 2 ? result1 : new Outcome<>(result1), receive.undeliveredHandler(result1));
                break;
            }
        }
        Object result2 = cont.getResult();
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result2;
    }

    /**
     * Links receive unless the node next to the queue head is a ReceiveNode. In that case it
     * returns false so the caller polls that node instead.
     */
    public boolean tryAddReceiver(Address2<? super E> receive) {
        if (isBufferAlwaysEmpty()) {
            LockFreeNode queue = this.queue;
            while (true) {
                LockFreeNode LockFreeLinkedListHead = queue.getNext();
                if (!(LockFreeLinkedListHead instanceof ReceiveNode)) {
                    // A failed tryAdd means a neighbour changed, so the check is repeated against
                    // the freshly read node.
                    if (LockFreeLinkedListHead.tryAdd(receive, queue)) break;
                    continue;
                } else return false;
            }
            return true;
        }
        LockFreeNode queue1 = this.queue;
        // The helper's prepare step checks isBufferEmpty as part of the add.
        RemoveOnTryAddOp helper = new RemoveOnTryAddOp(receive, receive, this);
        int result;
        do {
            LockFreeNode prev = queue1.getNext();
            if (!(prev instanceof ReceiveNode)) {
                // Result codes as used here: 1 means the node was linked and the method returns
                // true; 2 means the add was refused and the method returns false; any other value
                // retries.
                result = prev.tryAddOp(receive, queue1, helper);
                if (result == 1) return true;
            } else
                return false;
        } while (result != 2);
        return false;
    }

    /**
     * Takes an element without suspending. It returns the element when one is ready and null when
     * the queue is empty or the channel closed without a cause; a close with a cause is thrown.
     */
    @Override
    public final E poll() {
        try {
            Object result = this.pollInternal();
            if (result != ChannelConstants.EMPTY_MARKER) {
                if (result instanceof MessageSender) {
                    Throwable cause = ((MessageSender) result).closeCause;
                    if (cause != null) {
                        String message = Messages.CLOSED;
                        // The close cause is thrown as is, even if it is a checked Throwable,
                        // because sneakyThrow below lets it escape.
                        throw cause;
                    }
                    return null;
                }
                return(E) result;
            }
            return null;
        } catch (Throwable error) {
            // Every throwable, including the close cause, is rethrown unchanged without being
            // wrapped.
            throw sneakyThrow(error);
        }
    }

    /**
     * Unlinks every node after the close marker up to the list head, collects them, and then
     * resumes each one with the marker so its waiter sees the channel as closed.
     */
    public void closeAndNotify(boolean closed) {
        MessageSender<?> closeElement = getClosed();
        if (closeElement == null) {
            String message = KeyCombiner.combine("", "");
            throw new IllegalStateException(message.toString());
        }
        Object list = null;
        while (true) {
            LockFreeNode prev = closeElement.getNext();
            if (prev instanceof ListHead)
                break;
            // If another thread is removing this node, the loop helps finish that removal and then
            // reads the neighbour again instead of collecting the node.
            if (!prev.tryRemove()) {
                prev.helpRemove();
                continue;
            }
            // list holds either a single ReceiveNode or an ArrayList of them, which is why the two
            // cases below are handled separately.
            list = AppHelper.appendToList(list, (ReceiveNode) prev);
        }
        if (list != null) {
            if (!(list instanceof ArrayList))
                ((ReceiveNode)list).resumeWith(closeElement);
            else {
                ArrayList list1 = (ArrayList)list;
                // Nodes are resumed from the last collected to the first.
                for (int i = list1.size() - 1; i >= 0;)
                    ((ReceiveNode)list1.get(i--)).resumeWith(closeElement);
            }
        }
    }

    @Override
    public SendStrategy<E> getSendStrategy() {
        SendStrategy<E> strategy = super.getSendStrategy();
        if (strategy != null) {
            boolean closed = strategy instanceof MessageSender;
        }
        return strategy;
    }

    /**
     * Returns the value of the first ReceiveNode that accepts tryResume. A node that returns null
     * gets onCancelled and the loop moves on; EMPTY_MARKER means no node was left.
     */
    public Object pollInternal() {
        while (true) {
            ReceiveNode cur = peekNode();
            if (cur == null)
                return ChannelConstants.EMPTY_MARKER;
            else if (cur.tryResume(null) != null) {
                cur.complete();
                return cur.resultValue();
            }
            cur.onCancelled();
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Queue entry for one suspended receiver. receiveMode chooses delivery: 2 wraps values and
     * close causes in Outcome, and 1 turns a close without a cause into null.
     */
    public static class ReceiveElement<E> extends Address2<E> {
        @JvmField public final CancellableContinuation<Object> continuation;
        @JvmField public final int receiveMode;

        public ReceiveElement(CancellableContinuation<Object> cont, int receiveMode) {
            continuation = cont;
            this.receiveMode = receiveMode;
        }

        @Override
        public void completeResumeReceive(E value) {
            continuation.completeResume(ResumeTokens.OK_TOKEN);
        }

        @Override
        public StatementCache tryResumeReceive(E value, LockFreeNode.PrepareOp prepareOp) {
            // A null from tryResume means this receiver did not take the value, and that is
            // reported to the caller as null.
            if (null == continuation.tryResume((receiveMode != 2 ? value : new Outcome<>(value)), null, undeliveredHandler(value)))
                return null;
            return ResumeTokens.OK_TOKEN;
        }

        @Override
        public void resumeWithException(MessageSender<?> closed) {
            // Three cases: mode 1 with no cause resumes with null, mode 2 resumes with an Outcome
            // holding a Failure, and anything else resumes with the closed marker's send
            // exception.
            if (receiveMode == 1 && closed.closeCause == null) {
                Continuation continuation = this.continuation;
                Result.Companion companion = Result.Companion;
                continuation.resumeWith(Result.constructor_impl(null));
            } else if (receiveMode == 2) {
                Continuation continuation = this.continuation;
                Outcome.Failure failure = new Outcome.Failure(closed.closeCause);
                Outcome<Object> outcome = new Outcome<>(failure);
                Result.Companion companion = Result.Companion;
                continuation.resumeWith(Result.constructor_impl(outcome));
            } else {
                Continuation continuation = this.continuation;
                Throwable exception = closed.getSendException();
                Result.Companion companion = Result.Companion;
                continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(exception)));
            }
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(KeyCombiner.combine("", ""));
            stringBuilder.append(AppHelper.identityHex(this));
            stringBuilder.append(KeyCombiner.combine("", ""));
            stringBuilder.append(receiveMode);
            stringBuilder.append(']');
            return stringBuilder.toString();
        }
    }

    /**
     * undeliveredHandler returns an UndeliveredCallback that carries onUndeliveredElement, the
     * value and the receiver continuation's context.
     */
    public static final class ReceiveElementWithUndelivered<E> extends ReceiveElement<E> {

        @JvmField
        public final Function1<E, Unit> onUndeliveredElement;

        public ReceiveElementWithUndelivered(
                CancellableContinuation<Object> continuation,
                int receiveMode,
                Function1<? super E, Unit> onUndeliveredElement) {
            super(continuation, receiveMode);
            this.onUndeliveredElement = (Function1<E, Unit>) onUndeliveredElement;
        }

        @Override
        public Function1<Throwable, Unit> undeliveredHandler(E value) {
            return new UndeliveredCallback(onUndeliveredElement, value, continuation.getContext());
        }
    }

    /**
     * Cancellation hook that send registers. Both onCancel and invoke try to unlink the queued
     * receiver; the removal only happens if the node is still linked.
     */
    public final class RemoveReceiveAction extends CancelHandler {

        public final Address2<?> receiver;

        public RemoveReceiveAction(Address2<?> receiver) {
            this.receiver = receiver;
        }

        @Override
        public void onCancel(Throwable e) {
            if (receiver.tryRemove()) {
                Objects.requireNonNull(AbstractChannel.this);
            }
        }

        @Override
        public Object invoke(Object o) {
            Throwable e = (Throwable)o;
            if (receiver.tryRemove()) {
                Objects.requireNonNull(AbstractChannel.this);
            }
            return Unit.INSTANCE;
        }

        @Override
        public String toString() {
            return KeyCombiner.combine("", "") + receiver + "]";
        }
    }
}
