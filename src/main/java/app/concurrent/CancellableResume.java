/*
 * Resumes a coroutine continuation on the kotlinx.coroutines cancellable path. A
 * DispatchedContinuation whose dispatcher needs a dispatch has its state stored and is handed to
 * that dispatcher. If an unconfined event loop is already running on this thread, the continuation
 * is queued there. Otherwise it runs in place inside the thread's event loop after a check of its
 * Job. Any other continuation is resumed directly.
 */
package app.concurrent;

import app.util2.ChatUtils;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmField;
import kotlin.jvm.functions.Function1;

import app.dispatch.StatementCache;

import app.lang.KeyCombiner;

import kotlinx.coroutines.CompletedWithCancellation;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class CancellableResume {

    public static final StatementCache UNSET = new StatementCache(
            KeyCombiner.combine("", ""), 4);

    public static void resumeCancellableDefault(Continuation continuation, Object obj,
                                                Function1 function1, int obj2) {
        resumeCancellable(continuation, obj, null);
    }

    @JvmField
    public static final StatementCache CANCEL_TOKEN = new StatementCache(
            KeyCombiner.combine("", ""), 4);

    /**
     * Resumes the continuation, dispatching, queueing on the event loop or running it in place;
     * a cancelled job resumes it with its cancellation exception instead.
     */
    public static final <T> void resumeCancellable(Continuation<? super T> continuation, Object obj,
                                                   Function1<? super Throwable, Unit> function1) {
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
            // The mapped value is the state stored by the dispatch and queue paths; it can be a
            // CompletedWithCancellation whose handler must run if the job is found cancelled.
            Object mapResult = ChatUtils.mapResult(obj, function1);
            if (dispatched.dispatcher.isDispatchNeeded(dispatched.getContext())) {
                // State and mode are set before the hand-over because the task runs later, on the
                // dispatcher or the loop, and reads them at that point.
                dispatched._state = mapResult;
                dispatched.resumeMode = 1;
                dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
                return;
            }
            ThreadLocalEventLoop holder = ThreadLocalEventLoop.INSTANCE;
            EventLoop eventLoop = holder.getEventLoop$kotlinx_coroutines_core();
            // This is true while an outer in-place resume on this thread holds the loop, so nested
            // resumes queue here instead of deepening the stack.
            if (eventLoop.isUnconfinedLoopActive()) {
                dispatched._state = mapResult;
                dispatched.resumeMode = 1;
                eventLoop.dispatchUnconfined(dispatched);
                return;
            }
            // Raises the unconfined use count for the in-place run; every exit path below lowers
            // it exactly once.
            eventLoop.incrementUseCount(true);
            try {
                Job job = (Job) dispatched.getContext().get(Job.Key);
                boolean cancelled;
                // An inactive Job means cancellation: the handler runs first, then the
                // continuation resumes with the job's CancellationException in place of obj.
                if (job != null && !job.isActive()) {
                    CancellationException cancellationException = job.getCancellationException();
                    if (mapResult instanceof CompletedWithCancellation) {
                        ((CompletedWithCancellation) mapResult).onCancellation.invoke(cancellationException);
                    }
                    Result.Companion companion = Result.Companion;
                    dispatched.resumeWith(ResultKt.createFailure(cancellationException));
                    cancelled = true;
                } else {
                    cancelled = false;
                }
                if (!cancelled) {
                    CoroutineContext context = dispatched.getContext();
                    // Installs the coroutine's thread context for the inner resume; the finally
                    // block restores the previous values even if resumeWith throws.
                    Object oldState = ThreadContextKt.updateThreadContext(context, dispatched.countOrElement);
                    try {
                        dispatched.continuation.resumeWith(obj);
                        Unit unit = Unit.INSTANCE;
                    } finally {
                        ThreadContextKt.restoreThreadContext(context, oldState);
                    }
                }
                // Drains events that nested resumes queued, while the use count is still raised.
                while (eventLoop.processUnconfinedEvent()) {
                }
            } catch (Throwable th) {
                try {
                    // If handling the failure throws, the count is lowered before rethrowing;
                    // otherwise control reaches the single decrement below.
                    dispatched.handleFatalException$kotlinx_coroutines_core(th, null);
                } catch (Throwable failure) {
                    eventLoop.decrementUseCount(true);
                    throw failure;
                }
            }
            eventLoop.decrementUseCount(true);
        } else {
            continuation.resumeWith(obj);
        }
    }
}
