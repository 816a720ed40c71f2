/*
 * Checks, element by element, that a flow's emission context matches the context its SafeCollector
 * collects in. It has the shape of a CoroutineContext fold operation and threads a running count
 * through it.
 */
package flow.internal

import app.concurrent.ScopedJob
import kotlinx.coroutines.Job as CoroutineJob
import app.lang.KeyCombiner
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.CoroutineContext

internal class ContextPreservationCheck(@JvmField val collector: SafeCollector<*>) :
    Function2<Int, CoroutineContext.Element, Int> {
    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val collectorElement = collector.collectContext[key]
        // For the Job, climb from the emitting job through ScopedJob parents until reaching the
        // collector's job, a non-scoped job or null; any other end throws. For example, scoped job
        // S whose parent context holds C, with collector job C: S steps to C and the count rises
        // by one.
        if (key == CoroutineJob.Key) {
            val collectorJob = collectorElement as CoroutineJob?
            var emissionParentJob = element as CoroutineJob?
            while (emissionParentJob != null) {
                if (emissionParentJob === collectorJob) {
                    break
                }

                if (emissionParentJob !is ScopedJob) {
                    break
                }

                // Step up from a scoped job to the job of its parent context
                emissionParentJob = emissionParentJob.parentContext[CoroutineJob.Key] as CoroutineJob?
            }

            return if (emissionParentJob !== collectorJob) {
                throw IllegalStateException(
                        (KeyCombiner.combine("", "") +
                                KeyCombiner.combine("", "") + emissionParentJob +
                                KeyCombiner.combine("", "") + collectorJob +
                                KeyCombiner.combine("", "") +
                                KeyCombiner.combine("", "") +
                                KeyCombiner.combine("", ""))
                )
            } else {
                (if (collectorJob != null) count + 1 else count as Int)
            }
        } else {
            // Other elements must be the very same instance; a mismatch returns Int.MIN_VALUE
            // instead of a count.
            return if (element !== collectorElement) {
                Int.MIN_VALUE
            } else {
                count + 1
            }
        }
    }
}
