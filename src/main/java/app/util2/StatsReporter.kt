/*
 * Sends analytics reports for network requests and acknowledgement counts, updates the PK invite
 * dialog during a countdown, and parses per-region channel settings from JSON. A network report
 * reads the current network info, fills a named report map with request fields, step timings and
 * the result ordinal, then sends it. The countdown callbacks reach the dialog only through
 * PkInviteManager, and that dialog may be null. Parsing uses the region's own keys when they are
 * present and falls back to default keys otherwise.
 */
package app.util2

import android.text.TextUtils
import app.core2.CountryResolver
import app.dialog.presenter.PkInviteManager
import app.listener2.Callback as ListenerCallback
import app.logging.LogHolder
import analytics.StatsReporter as ReportMap
import app.metrics.Metrics
import app.pk.PkChannelInfo
import app.pk.PkParseResult
import util.strings.StringDecoder
import app.tasks.TaskArgs
import app.AppRuntime.Callback
import com.im.imlogic.IMNetworkHelper
import java.net.URLEncoder
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * One instance can receive runtime results, countdown ticks and listener events; the companion
 * holds a shared instance and mutable counters in static fields.
 */
open class StatsReporter() : Callback, CountdownTimer.CountdownCallback, ListenerCallback {

    constructor(args: TaskArgs) : this()

    fun log(msg: String?) {
        LogHolder.e(StringDecoder.decode("", ""), msg)
    }

    /**
     * Booleans are sent as 1 or 0, and strength is the absolute Wi-Fi or mobile signal value,
     * chosen by the network type.
     */
    fun reportNetwork(
        reqType: String,
        host: String,
        statusCode: Int,
        type: String,
        success: Boolean,
        respDataSize: Long,
        fromCache: Boolean,
        stepTracker: Metrics.StepTracker,
        retries: Int,
        path: String
    ) {
        // When no network info is available, the method returns before a map is built, so nothing
        // is reported for that request.
        val ns = IMNetworkHelper.getCurrentNetworkInfo(true)
            ?: return
        // network type 1 is Wi-Fi
        val strength =
            Math.abs(if (ns.type == 1) ns.wifiStrengths else ns.mobileStrengths)
        val reportMap_ = ReportMap.ofName(StringDecoder.decode("", ""))
        reportMap_.add(StringDecoder.decode("", ""), host)
        reportMap_.params.put(StringDecoder.decode("", ""), respDataSize)
        reportMap_.params.put(StringDecoder.decode("", ""), statusCode)
        reportMap_.add(StringDecoder.decode("", ""), type)
        reportMap_.add(StringDecoder.decode("", ""), path)
        reportMap_.params.put(StringDecoder.decode("", ""), if (success) 1 else 0)
        reportMap_.params.put(StringDecoder.decode("", ""), ns.type)
        reportMap_.params.put(StringDecoder.decode("", ""), ns.type)
        reportMap_.params.put(StringDecoder.decode("", ""), strength)
        reportMap_.params.put(StringDecoder.decode("", ""), strength)
        reportMap_.params.put(StringDecoder.decode("", ""), retries)
        reportMap_.params.put(StringDecoder.decode("", ""), if (fromCache) 1 else 0)
        reportMap_.params.put(StringDecoder.decode("", ""), stepTracker.dnsTime)
        reportMap_.params.put(StringDecoder.decode("", ""), stepTracker.sslTime)
        reportMap_.params.put(StringDecoder.decode("", ""), stepTracker.connectTime)
        reportMap_.params.put(StringDecoder.decode("", ""), stepTracker.requestTime)
        reportMap_.params.put(StringDecoder.decode("", ""), stepTracker.responseTime)
        // The step result is sent as its enum ordinal, so reordering that enum's constants changes
        // the reported numbers.
        reportMap_.params.put(StringDecoder.decode("", ""), stepTracker.result.ordinal)
        reportMap_.add(StringDecoder.decode("", ""), " ")
        reportMap_.report()
    }

    /**
     * Results from the runtime callback are ignored.
     */
    override fun onResult(type: Int, data: Any?) {

    }

    /**
     * Each tick shows the remaining time, formatted as minutes and seconds; a tick while no dialog
     * exists does nothing.
     */
    override fun onTick(l: Long) {
        val pkDialog = PkInviteManager.pkDialog
        if (pkDialog != null) {
            pkDialog.setMessage(CountdownTimer.formatMinuteSecond(l) + "")
        }
    }

    /**
     * Shows a zero countdown, then sends response code 2 with the dialog's checked state and the
     * pending data, and finally dismisses the dialog. The response is sent even with no dialog, in
     * which case the checked state is false.
     */
    override fun onFinish() {
        val pkDialog = PkInviteManager.pkDialog
        if (pkDialog != null) {
            pkDialog.setMessage(CountdownTimer.formatMinuteSecond(0L) + "")
        }
        // the dialog is read again on every access
        val currentDialog = PkInviteManager.pkDialog
        PkInviteManager.sendResponse(
                2, if (currentDialog == null) false else currentDialog.isChecked(), PkInviteManager.pendingData)
        val lastDialog = PkInviteManager.pkDialog
        if (lastDialog != null) {
            lastDialog.dismissDialog()
        }

    }

    companion object {
        @JvmField
        var instance: StatsReporter? = null

        @JvmField
        var sequence = 0

        @JvmField
        var enabled: Boolean = false

        @JvmField
        var lastSent = 0

        @JvmField
        var lastReceived = 0

        @JvmField
        var retryCount = 0

        /**
         * Created once when the companion is initialized and kept apart from the nullable instance
         * field.
         */
        @JvmField
        val sharedInstance: StatsReporter = StatsReporter()

        /**
         * Shared empty arrays let callers avoid allocating a new empty array each time.
         */
        @JvmField
        val EMPTY_INTS = IntArray(0)

        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        @JvmStatic
        fun parseResult(ins: StatsReporter, channelsData: JSONObject): PkParseResult {

            // If the options object is absent, the countdown is 0 and the reject countdown is 1. A
            // key missing inside the object gives optInt's default of 0 for both.
            val defaultOpts = channelsData.optJSONObject(StringDecoder.decode("", ""))
            val defaultCountdown =
                defaultOpts?.optInt(StringDecoder.decode("", "")) ?: 0
            val defaultRejectCountdown = defaultOpts?.optInt(StringDecoder.decode("", ""))
                ?: 1
            // The URL-encoded, upper-cased region is the key for the channel array. An empty code
            // or an absent key selects the default array instead.
            val localRegion: String? = URLEncoder.encode(CountryResolver.getRegion())
            val localCode: String = if (localRegion == null) "" else localRegion.uppercase(Locale.getDefault())
            val channelsJson: JSONArray?

            if (localCode.length > 0 && channelsData.has(localCode)) {
                ins.log(StringDecoder.decode("", "") + localCode)
                channelsJson = channelsData.optJSONArray(localCode)
            } else {
                ins.log(StringDecoder.decode("", ""))
                channelsJson = channelsData.optJSONArray(StringDecoder.decode("", ""))
            }

            // optString returns an empty string for a missing key, and that empty result triggers
            // the fallback key.
            val localAlert = channelsData.optString(localCode + StringDecoder.decode("", ""))
            val englishAlert = if (TextUtils.isEmpty(localAlert)) {
                channelsData.optString(StringDecoder.decode("", ""))
            } else {
                localAlert
            }

            val locale = localCode + StringDecoder.decode("", "")

            // Every key of the region's language object is copied as a string. The map stays empty
            // when the key is absent or its value is not an object.
            val supportText: Map<String, String> = if (locale.length > 0 && channelsData.has(locale)) {
                val localLangData = channelsData.optJSONObject(locale)
                if (localLangData != null) {
                    HashMap<String, String>().apply {
                        for (k in localLangData.keys()) {
                            this[k] = localLangData.optString(k)
                        }
                    }
                } else {
                    emptyMap()
                }
            } else {
                emptyMap()
            }

            // The list is null only when the chosen array is missing, and it becomes an empty list
            // in the result. getJSONObject throws if any element is not an object.
            val channels: List<PkChannelInfo>?
            channels = if (channelsJson == null) null else (0 until channelsJson.length())
                .map { PkChannelInfo(channelsJson.getJSONObject(it)) }

            val result =
                PkParseResult(defaultCountdown, defaultRejectCountdown, channels ?: emptyList(), localCode, englishAlert, supportText)


            return result
        }

        // Returns the index of value, or the bitwise complement of its insertion point.
        @JvmStatic
        fun binarySearch(array: IntArray, size: Int, value: Int): Int {
            var high = size - 1
            var low = 0
            while (low <= high) {
                // The unsigned shift keeps the midpoint correct even if low + high overflows Int.
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        @JvmStatic
        fun calculateAcknowledge(n: Int, received: Int, lost: Int, tag: String?, status: String?) {
            val ack = ReportMap.newEvent(StringDecoder.decode("", ""))
            ack.params.put(StringDecoder.decode("", ""), n)
            ack.params.put(StringDecoder.decode("", ""), received)
            ack.params.put(StringDecoder.decode("", ""), lost)
            ack.add(StringDecoder.decode("", ""), tag ?: "")
            ack.add(StringDecoder.decode("", ""), status ?: "")
            ack.report()
        }
    }
}
