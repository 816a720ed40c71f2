/*
 * Scans the items on whatever thread runs it, sharing state only through the given Ref holders and
 * doneLatch.
 */
package app.bootstrap

import app.text2.TextHelper
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Task that searches for a matching item within a list of items.
 * Stops at the first match or when cancelled, then counts down the latch.
 */
class MatchSearchTask(
    private val logger: (String) -> Unit,
    private val target: String,
    private val items: List<String>,
    private val matcher: (String, String, Boolean) -> Boolean,
    private val ignoreCase: Boolean,
    private val cancelled: Ref.BooleanRef,
    private val result: Ref.ObjectRef<String>,
    private val doneLatch: CountDownLatch
) : Runnable {
    override fun run() {
        logger(
            TextHelper.combine("", "") +
                target +
                TextHelper.combine("", "") +
                items.size
        )
        // With an empty list the loop is skipped, result keeps its prior value, and the latch is
        // still counted down.
        for (candidate in items) {
            val isMatch = matcher(target, candidate, ignoreCase)
            logger(
                TextHelper.combine("", "") +
                    target +
                    TextHelper.combine("", "") +
                    candidate +
                    TextHelper.combine("", "") +
                    isMatch
            )
            // The flag is checked only after matching. If cancellation arrives on the same pass as
            // a matching candidate, the loop breaks before storing that candidate.
            if (cancelled.element) {
                break
            }
            if (isMatch) {
                result.element = candidate
                break
            }
        }
        // Reached only when the loop ends without an exception; a throw from matcher or logger
        // leaves the count unchanged.
        doneLatch.countDown()
    }
}
