package app.bootstrap

/**
 * Runs a deferred action posted to a handler, chosen by [kind], against [target]:
 * 1 the function LiveAnimView.runOnMainThread posts to the main thread.
 */
class TaskRunnable(val target: Any, val kind: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            1 -> (target as () -> Unit)()
        }
    }
}
