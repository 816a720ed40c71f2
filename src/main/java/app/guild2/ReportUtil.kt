/*
 * Sends one analytics event through StatsReporter. Each call builds a fresh reporter for the
 * shared event name, adds numeric and string parameters plus the current user id, and then calls
 * prepare.
 */
package app.guild2

import analytics.StatsReporter
import util.strings.StringDecoder
import app.net3.UserManager

object ReportUtil {

    /**
     * Computed once when the object is first used and shared by every report.
     */
    val EVENT_NAME: String = StringDecoder.decode("", "")



    @JvmStatic
    fun sendReport(kfc: Int, kdi: Int, content: String, robmt: String?, ralv: String?, rcomp: String?) {
        // Location is turned off and summary on before any parameter is added.
        val reprotInst = StatsReporter(EVENT_NAME)
        reprotInst.setLocationEnabled(false)
        reprotInst.setSummaryEnabled(true)

        // A fixed value 2 is sent beside the caller's kfc and kdi numbers.
        reprotInst.params.put(StringDecoder.decode("", ""), 2)
        reprotInst.params.put(StringDecoder.decode("", ""), kfc)
        reprotInst.putString(StringDecoder.decode("", ""),content)

        // Null strings are sent as empty strings, so every key is always present.
        reprotInst.putString(StringDecoder.decode("", ""), robmt ?: "")
        reprotInst.params.put(StringDecoder.decode("", ""), kdi)

        reprotInst.putString(StringDecoder.decode("", ""), ralv ?: "")
        reprotInst.putString(StringDecoder.decode("", ""), rcomp ?: "")
        reprotInst.putString(StringDecoder.decode("", ""), UserManager.instance.userId ?: "")
        reprotInst.prepare()
    }
}
