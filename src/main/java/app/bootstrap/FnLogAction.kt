package app.bootstrap

import app.metrics.LogExportActivity

/** Shows each line of the network check on the log-export page. */
class FnLogAction(@JvmField val activity: LogExportActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.postMessage(message)
    }
}
