package app.bootstrap

/**
 * Runnable that passes progress to the owner's progress listener, if one is set.
 */
class ProgressNotifier(
    private val owner: ConfigBootstrap.StageInfo,
    private val progress: Int,
    private val total: Int
) : Runnable {
    override fun run() {
        owner.progressListener?.invoke(progress, total)
    }
}
