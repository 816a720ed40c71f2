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

import app.coroutines.EventLoop;
import app.coroutines.EventLoopHolder;
import app.coroutines.Job;
import app.coroutines.ValueWithCancelHandler;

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
            Object mapResult = ChatUtils.mapResult(obj, function1);
            if (dispatched.dispatcher.isDispatchNeeded(dispatched.getContext())) {
                dispatched.pendingState = mapResult;
                dispatched.resumeMode = 1;
                dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
                return;
            }
            EventLoopHolder holder = EventLoopHolder.INSTANCE;
            EventLoop eventLoop = EventLoopHolder.getEventLoop();
            if (eventLoop.shouldQueue()) {
                dispatched.pendingState = mapResult;
                dispatched.resumeMode = 1;
                eventLoop.enqueue(dispatched);
                return;
            }
            eventLoop.incrementUseCount(true);
            try {
                Job job = (Job) dispatched.getContext().get(Job.KEY);
                boolean cancelled;
                if (job != null && !job.isActive()) {
                    CancellationException cancellationException = job.getCancellationException();
                    if (mapResult instanceof ValueWithCancelHandler) {
                        ((ValueWithCancelHandler) mapResult).onCancellation.invoke(cancellationException);
                    }
                    Result.Companion companion = Result.Companion;
                    dispatched.resumeWith(Result.constructor_impl(ResultKt.createFailure(cancellationException)));
                    cancelled = true;
                } else {
                    cancelled = false;
                }
                if (!cancelled) {
                    CoroutineContext context = dispatched.getContext();
                    Object oldState = ThreadContexts.update(context, dispatched.contextState);
                    try {
                        dispatched.delegate.resumeWith(obj);
                        Unit unit = Unit.INSTANCE;
                    } finally {
                        ThreadContexts.restore(context, oldState);
                    }
                }
                while (eventLoop.processNextEvent()) {
                }
            } catch (Throwable th) {
                try {
                    dispatched.handleFatalException(th, null);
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
