/*
 * A single gate for metrics and log upload. Every member does nothing, or returns null, while sink
 * is null, so callers can use it freely before a sink is installed. saveTimestamp and saveLastTime
 * record timing through StatsReporter and PrefsStore. log writes to the file logger. upload either
 * builds an HttpRequest mapped by JsonToResultMapper or a plain HttpMsg GET. Both wrap the
 * caller's callback in HttpCallbackHandler and enqueue the request on the shared HttpManager.
 */
package app.metrics

import analytics.StatsReporter
import android.content.Context
import app.AppRuntime
import app.bootstrap.HttpCallbackHandler
import app.bootstrap.JsonToResultMapper
import app.settings3.PrefsStore
import app.listener2.Callback
import app.logging.LogHolder
import app.numfmt.ViewHelper
import com.hl.common.http.HttpManager
import com.hl.common.http.HttpMsg
import util.strings.StringDecoder
import network.HttpRequest

object LogManager {
    /**
     * A null value disables every method. Methods that cast it need a MetricsSink.
     */
    @JvmField
    var sink: LogSink? = null

    @JvmStatic
    fun getContext(): Context? = if (sink != null) {
        sink as MetricsSink
        AppRuntime.appContext
    } else null

    @JvmStatic
    fun saveTimestamp(startTime: Long, value: Long) {
        if (sink != null) {
            sink as MetricsSink
            val sm = StatsReporter.ofName(StringDecoder.decode("",""))
            val finishscm = sm.values
            val labelKey = StringDecoder.decode("","")
            // Elapsed time is now minus startTime; a start 1500 ms ago gives 1500.
            val key = ViewHelper.putLongAndGetString(System.currentTimeMillis() - startTime, finishscm, labelKey, "", "")
            // Zero or negative values are stored as 0L.
            sm.values.put(key, if (value > 0) value else 0L)
            sm.prepare()
        }
    }

    @JvmStatic
    fun saveLastTime(value: Long) {
        if (sink != null) {
            sink as MetricsSink
            // Stores the current wall-clock time under KEY_LAST_TIME.
            PrefsStore.getInstance(AppRuntime.appContext).put(PrefsStore.KEY_LAST_TIME, System.currentTimeMillis())
        }
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        if (sink != null) {
            LogHolder.FileLogger.logMessage(tag, message)
        }
    }

    @JvmStatic
    fun upload(url: String, callback: Callback?, isPlain: Boolean) {
        if (sink != null) {

            StringDecoder.decode("","")
            LogHolder.FileLogger.logMessage(StringDecoder.decode("",""), StringDecoder.decode("","") + url + StringDecoder.decode("","") + isPlain)
            // True sends an HttpRequest with a JSON result mapper and one metadata pair. False
            // sends a GET whose response is read as text.
            if (isPlain) {
                val metadata = arrayOf(
                    Pair(StringDecoder.decode("",""), StringDecoder.decode("","")))
                val request = HttpRequest(url, JsonToResultMapper
                    , *metadata
                )

                // The handler receives the request together with the caller's callback, which may
                // be null.
                request.callback = HttpCallbackHandler(request, callback)

                HttpManager.getInstance().enqueue(request)
            } else {
               val http = HttpMsg(url)
                http.method = HttpMsg.Method.GET

                http.responseType = HttpMsg.ResponseType.TEXT

                http.setCallback(HttpCallbackHandler(http, callback))
                HttpManager.getInstance().enqueue(http)
            }
        }
    }

  interface LogSink

}
