/*
 * Coroutine dispatcher that runs blocks by posting them to an Android Handler; its immediate form
 * runs them in place when already on that handler's looper. Equality and hash use only the
 * handler's identity, so name and immediacy do not affect them.
 */
package app.dispatch4

import android.os.Handler
import android.os.Looper
import app.lang.KeyCombiner
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.Volatile
import kotlinx.coroutines.InternalCoroutinesApi

class HandlerDispatcher(
    val handler: Handler,
    val name: String?,
    val isImmediate: Boolean
) : DispatcherBase() {

    @Volatile
    private var internalImmediate: HandlerDispatcher? = if (isImmediate) this else null

    /**
     * 获取调用这个类的立即分发功能的 [CoroutineDispatcher],
     * 表示使用 [使用此处理程序线程的 [HandlerDispatcher]][Dispatchers.Main]
     * 如果线程使用 [Looper.myLooper],则分发程序中分发的任何协程都不会使用"Handler.post(Runnable)"调度,
     * 调度将立即执行和直接.
     */
    override val immediate: HandlerDispatcher = internalImmediate
        ?: HandlerDispatcher(handler, name, true).also {
            // Caches the immediate copy, while an immediate dispatcher is its own immediate.
            internalImmediate = it
        }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun equals(other: Any?): Boolean = other is HandlerDispatcher && other.handler === handler

    override fun hashCode(): Int = System.identityHashCode(handler)

    /**
     * A non-immediate dispatcher always posts. An immediate one posts only when the current
     * thread's looper differs from the handler's, and that includes a thread with no looper.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return !isImmediate || Looper.myLooper() != handler.looper
    }

    @OptIn(InternalCoroutinesApi::class)
    override fun toString(): String = toStringInternalImpl()
        ?: (name ?: handler.toString()) +
                if (isImmediate) KeyCombiner.combine("", "") else ""
}
