/*
 * Builds one analytics record for a failed network fetch when a probe reports back. onResult
 * gathers timings, an error category, the device's IPv4 address, a network-type code and the
 * request and host details into a Badge reporter's values, then calls prepare on it. Constructor
 * fields carry the failed request's state until the callback. Address and network type are read
 * only when the callback fires.
 */
package app.core2

import android.net.Uri
import android.text.TextUtils
import app.AppRuntime
import app.analytics2.Badge
import app.device.DeviceIds
import app.logging.NetworkMonitor
import app.metrics.Reporter
import app.net4.Probe
import app.util2.ActivityLifecycleTracker2
import app.vcall.ninebeam.VcallUtils
import com.facebook.imagepipeline.decoder.DecodeException
import app.text.TextDecoder
import java.io.FileNotFoundException
import java.io.IOException
import java.net.Inet6Address
import java.net.NetworkInterface
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class NetworkErrorRecord(
    val uri: Uri,
    val elapsedMs: Long,
    val timing: FetchMonitor.Timing,
    val error: Throwable,
    val host: String,
    val startNanos: Long
) : Probe.Callback {

    override fun onResult(success: Boolean) {
        val reporter = Badge()
        // Milliseconds from the timing's start to the recorded elapsed mark, e.g. 1500 - 1200 =
        // 300.
        val totalTime = (elapsedMs - timing.startMs).toInt()
        // The probe outcome is stored as 1 for success and 2 for failure, so it is never 0.
        val requestSuccess = (if (success) 1 else 2).toByte()
        val requestTotalTime = (System.nanoTime() - startNanos).toInt()
        // This is 1 when the tracker counts at least one activity in state 2, otherwise 0. The
        // cast throws ClassCastException if the tracker is any other implementation.
        val appInBackground = (
            if ((AppRuntime.tracker as ActivityLifecycleTracker2).countActivitiesInState(2) > 0) 1 else 0
        ).toByte()
        val errorCode = run {
            // Subclass checks come first because unknown-host, protocol and file-not-found errors
            // are IOExceptions and must be matched before the generic IOException branch. That
            // branch splits by message text into 2, 3 or 1, and anything unlisted gets 11.
            when (error) {
                is SocketException -> 4
                is UnknownHostException -> 5
                is ProtocolException -> 6
                is SocketTimeoutException -> 7
                is IllegalArgumentException -> 8
                is DecodeException -> 9
                is FileNotFoundException -> 10
                is IOException -> {
                    val errorStr = error.toString()
                    when {
                        errorStr.contains(TextDecoder.decode("", "")) -> 2
                        errorStr.contains(TextDecoder.decode("", "")) -> 3
                        else -> 1
                    }
                }
                else -> 11
            }
        }
        val errorStr = error.toString()
        reporter.putString(TextDecoder.decode("", ""), uri.toString())
        reporter.putString(TextDecoder.decode("", ""), uri.host)
        reporter.putString(TextDecoder.decode("", ""), Reporter.describeNetwork())

        val ipKey = TextDecoder.decode("", "")
        var ipAddress: String? = ""
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces.hasMoreElements()) {
                val niEnum = networkInterfaces.nextElement().inetAddresses
                while (niEnum.hasMoreElements()) {
                    val inetAddress = niEnum.nextElement()
                    if (inetAddress !is Inet6Address) {
                        val addr = inetAddress.hostAddress
                        // Addresses equal to the decoded marker are skipped. Break leaves only the
                        // inner loop, so later interfaces are still scanned and the last match
                        // wins.
                        if (TextDecoder.decode("", "") != addr) {
                            ipAddress = inetAddress.hostAddress
                            break
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        reporter.putString(ipKey, ipAddress ?: "")

        val netTypeKey = TextDecoder.decode("", "")
        val application = AppRuntime.application
        val networkType = DeviceIds.getNetworkType()
        // The four string matches map to 1–4. Otherwise the code is 11 when neither mobile nor
        // Wi-Fi is active, else 12.
        val netType = when {
            TextUtils.equals(TextDecoder.decode("", ""), networkType) -> 1
            TextUtils.equals(TextDecoder.decode("", ""), networkType) -> 2
            TextUtils.equals(TextDecoder.decode("", ""), networkType) -> 3
            TextUtils.equals(TextDecoder.decode("", ""), networkType) -> 4
            !NetworkMonitor.isMobile() && !NetworkMonitor.isWifi() -> 11
            !NetworkMonitor.isMobile() && !NetworkMonitor.isWifi() -> 13
            else -> 12
        }
        // The key returned by putIntAndGet for the network-type code is reused to store the second
        // part of the reporter's lazy helper value.
        reporter.putString(VcallUtils.putIntAndGet(netType, reporter.values, netTypeKey, "", ""), reporter.lazyHelper.value.second)

        reporter.putString(TextDecoder.decode("", ""), reporter.lazyHelper.value.first)

        val totalTimeKey = TextDecoder.decode("", "")
        // errorCode is stored under the key that putIntAndGet returns after writing totalTime.
        reporter.values.put(VcallUtils.putIntAndGet(totalTime, reporter.values, totalTimeKey, "", ""), errorCode)

        reporter.putString(TextDecoder.decode("", ""), errorStr)
        val requestKey = TextDecoder.decode("", "")
        reporter.values.put(requestKey, 0.toByte())

        reporter.putString(TextDecoder.decode("", ""), host)

        val successKey = TextDecoder.decode("", "")
        reporter.values.put(successKey, requestSuccess)

        val timeKey = TextDecoder.decode("", "")
        reporter.values.put(VcallUtils.putIntAndGet(requestTotalTime, reporter.values, timeKey, "", ""), appInBackground)
        reporter.prepare()
    }
}
