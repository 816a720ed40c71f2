package app.bootstrap

import app.metrics.LogExportActivity

/** Runs the log export of the log-export page (write the logs, then upload them) on the thread its button starts. */
class FnStartAction(@JvmField val activity: LogExportActivity) : () -> Unit {
    override fun invoke() {
        LogExportActivity.writeAndUploadLog(activity)
    }
}
