package app.bootstrap

import android.text.TextUtils
import app.metrics.LogExportActivity
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Probes one host of the network check: whether it takes a connection on the secure port. The log-export
 * page's status turns 2 (done) once a host answers.
 */
class ProbeRunner(@JvmField val activity: LogExportActivity) : (ParsedConfig) -> Boolean {
    override fun invoke(item: ParsedConfig): Boolean {
        if (TextUtils.isEmpty(item.label) || activity.isFinishing) {
            return false
        }
        return try {
            Socket().use { socket ->
                socket.connect(InetSocketAddress(item.label, PORT), TIMEOUT_MS)
            }
            activity.exportStatus.set(2)
            true
        } catch (e: Exception) {
            activity.postMessage(e.toString())
            false
        }
    }

    companion object {
        const val PORT = 443
        const val TIMEOUT_MS = 5000
    }
}
