package app.bootstrap

import app.metrics.LogExportActivity

/** Hands the configuration that ConfigBootstrap.fetchConfig loads to the log-export page's host list. */
class ListUpdateAction(@JvmField val activity: LogExportActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result is ParseResult && !activity.isFinishing) {
            activity.exportFiles(result.items)
        }
    }
}
