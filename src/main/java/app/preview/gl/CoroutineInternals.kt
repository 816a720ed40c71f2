package app.preview.gl

import dispatch.DispatchedContinuation
import dispatch.ScopeCoroutine
import jobs.CancellableContinuationImpl
import jobs.CompletedExceptionally
import jobs.JobStates
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * AppHelper's two copies of kotlinx.coroutines internals (the reusable cancellable continuation and the undispatched
 * start of a scope coroutine), under names the served kotlinx-coroutines does not make public; only the unused copy of
 * the coroutine channel (app.outcome.AbstractChannel) calls one of them. Moved out of AppHelper so that AppHelper
 * compiles; this file stays out of the build (README).
 */
object CoroutineInternals {

    /** Reuses the continuation cached by a dispatched continuation when it can be reset. */
    @JvmStatic
    fun <T> getOrCreateCancellable(continuation: Continuation<T>): CancellableContinuationImpl<T> {
        if (continuation is DispatchedContinuation<*>) {
            val next1 = (continuation as DispatchedContinuation<T>).claimReusableCancellableContinuation()
            var maybeResult = next1
            if (next1 != null) {
                if (!next1.resetStateReusable()) {
                    maybeResult = null
                }
                if (maybeResult != null) {
                    return maybeResult
                }
            }
            return CancellableContinuationImpl(continuation, 2)
        } else {
            return CancellableContinuationImpl(continuation, 2)
        }
    }


    /** Runs the block in the given coroutine without dispatching and returns its completed state. */
    @JvmStatic
    fun runSuspendBlock(
        coroutine: ScopeCoroutine<*>,
        receiver: Any?,
        block: Function2<*, *, *>?
    ): Any? {
        coroutine.initParentJob()
        val result: Any? = try {
            (block as Function2<Any?, Any?, Any?>).invoke(receiver, coroutine)
        } catch (thr: Throwable) {
            CompletedExceptionally(thr)
        }
        var outcome: Any? = COROUTINE_SUSPENDED
        if (result !== outcome) {
            val state = coroutine.makeCompletingOnce(result)
            if (state !== JobStates.COMPLETING_WAITING_CHILDREN) {
                if (state is CompletedExceptionally) {
                    throw state.cause
                }
                outcome = JobStates.unboxState(state)
            }
        }
        return outcome
    }
}
