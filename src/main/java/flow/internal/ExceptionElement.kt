/*
 * A coroutine context element carrying a Throwable, found in any context under its companion Key.
 */
package flow.internal

import kotlin.coroutines.CoroutineContext

internal class ExceptionElement(@JvmField val cause: Throwable) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = Key

    companion object Key : CoroutineContext.Key<ExceptionElement>
}
