/*
 * A diagnostic screen that reports progress lines and exports and uploads logs. onCreate builds
 * the UI and posts a start message. If the network is available, it fetches a timestamped URL
 * through LogManager.upload with a DispatchAdapter callback. exportFiles filters parsed entries on
 * a worker thread and hands them to sendLogFiles. sendLogFiles runs ConfigBootstrap and picks a
 * result message from exportStatus. writeAndUploadLog writes device info plus logBuffer to a cache
 * file and uploads it. Every progress line goes through postMessage, which queues a TaskRunnable
 * on the main looper, so worker threads can report safely.
 */
package app.metrics

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import analytics.StatsReporter
import app.bootstrap.ConfigBootstrap
import app.bootstrap.FnLogAction
import app.bootstrap.ParsedConfig
import app.bootstrap.ProbeRunner
import app.bootstrap.UrlUtils
import app.dialog6.DialogClickHandler
import app.dispatch.DispatchAdapter
import app.handlers.ClickDispatcher
import app.handlers.TaskRunnable
import app.net3.UserManager
import app.net6.AppConfig
import app.net6.ErrorReporter
import app.report4.AppUtils
import app.runner.ActivityTask
import app.stats3.ReportUtils
import app.text2.TextHelper
import app.vcall.ninebeam.VcallUtils
import app.assets.ResourceHelper
import com.highlive.live.R
import com.hl.common.util.NetworkUtil
import com.lorbenix.lmviewcomponent.textview.LMTextView
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import util.strings.StringDecoder

class LogExportActivity : AppCompatActivity() {
    /**
     * The text that writeAndUploadLog writes to the log file after the device info.
     */
    @JvmField val logBuffer = StringBuilder()
    /**
     * Atomic because sendLogFiles reads it on the worker thread. A value of 2 selects the success
     * message.
     */
    @JvmField var exportStatus = AtomicInteger(DEFAULT_STATUS)
    /**
     * Bound to the main looper, so work posted here runs on the UI thread whichever thread calls
     * postMessage.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.eell)
        findViewById<LMTextView>(R.id.hhzzyy)!!.visibility = View.GONE
        findViewById<LMTextView>(R.id.iiaaee)!!.visibility = View.GONE
        findViewById<LMTextView>(R.id.iiaahh)!!.text =
            ResourceHelper.getInstance().getString(R.string.ccuuxx)
        findViewById<LinearLayout>(R.id.eegguu)!!.setOnClickListener(
            ClickDispatcher(this, 8)
        )
        findViewById<LMTextView>(R.id.wwgg)!!.text =
            ResourceHelper.getInstance().getString(R.string.ccuuss)
        // The button starts disabled, so its DialogClickHandler cannot fire until something
        // enables it.
        findViewById<LMTextView>(R.id.wwgg)!!.isEnabled = false
        findViewById<LMTextView>(R.id.wwgg)!!.setOnClickListener(
            DialogClickHandler(this, 3)
        )
        val msg = ResourceHelper.getInstance().getString(R.string.ccuurr)
        postMessage(msg)

        LogManager.getContext()
        // With no network, only an error line is posted and onCreate returns before any upload.
        if (!NetworkUtil.isNetworkAvailable()) {
            val errorMsg = TextHelper.combine("", "")
            postMessage(errorMsg)
            return
        }

        // Uses the API host only when a sink exists and AppConfig.enabled is true, and the main
        // host otherwise. The current millis are appended so each request URL differs.
        val url = if (LogManager.sink != null && AppConfig.enabled) {
            UrlUtils.getApiHost() + TextHelper.combine("", "") + System.currentTimeMillis()
        } else {
            UrlUtils.getMainHost() + TextHelper.combine("", "") + System.currentTimeMillis()
        }
        // Passing false makes LogManager.upload send a plain GET with a text response. Nothing is
        // sent when LogManager.sink is null.
        LogManager.upload(url, DispatchAdapter(this, 3), false)
    }

    /** Shows title as the page's title (SwitchRunnable, kind 3). */
    fun setPageTitle(title: String?) {
        setTitle(title)
    }

    fun postMessage(message: String?) {
        TextHelper.combine("", "")
        // Once the activity is finishing, messages are dropped instead of posted.
        if (isFinishing) {
            TextHelper.combine("", "")
            TextHelper.combine("", "")
            return
        }
        mainHandler.post(TaskRunnable(this, message, 6))
    }

    fun exportFiles(logList: List<ParsedConfig>) {
        // The count is posted before the finishing check, so it is queued even for a closing
        // activity.
        postMessage(TextHelper.combine("", "") + logList.size)
        if (isFinishing) return

        // Filtering and sending run on a new background thread to keep them off the UI thread.
        thread {
            val allowedHosts = UrlUtils.hostList.toSet()
            val filteredList = ArrayList<ParsedConfig>().apply {
                for (item in logList) {
                    // Keeps only entries whose label is in the host list. For example, labels a,
                    // b, c with hosts {a, c} keep a and c.
                    if (item.label in allowedHosts) {
                        add(item)
                    }
                }
            }
            try {
                sendLogFiles(this@LogExportActivity, filteredList)
                // The ActivityTask is posted only when sendLogFiles returns without throwing.
                mainHandler.post(ActivityTask(this@LogExportActivity, 5))
            } catch (e: java.lang.Exception) {
                // Any failure is shown on screen as its full stack trace.
                postMessage(AppUtils.getStackTraceString(e))
                e.printStackTrace()
            }
        }
    }

    companion object {
      @JvmField
      val DEFAULT_STATUS: Int = 0

      @JvmStatic
      fun sendLogFiles(activity: LogExportActivity, logList: List<ParsedConfig>) {
          activity.postMessage(TextHelper.combine("", "") + logList.size)
          if (activity.isFinishing) return
          // exportStatus is read only after processItems returns, so the result message reflects
          // whatever status it left.
          ConfigBootstrap.instance.processItems(
              logList,
              FnLogAction(activity),
              ProbeRunner(activity)
          )

          if (activity.exportStatus.get() == 2) {
              val successMsg = ResourceHelper.getInstance().getString(R.string.ccuutt)
              activity.postMessage(successMsg)
          } else {
              val failMsg = ResourceHelper.getInstance().getString(R.string.ccuuyy)
              activity.postMessage(failMsg)
          }
      }

      @JvmStatic
      fun writeAndUploadLog(activity: LogExportActivity) {
          activity.postMessage(TextHelper.combine("", ""))

          if (activity.isFinishing) return

          // Without a sink deviceInfo is null, and StringBuilder.append(null) writes the text null
          // at the top of the file.
          val deviceInfo = if (LogManager.sink != null) {
              ErrorReporter.buildDeviceInfo()
          } else {
              null
          }
          val content = buildString {
              append(deviceInfo).append("\n\n\n")
              append(activity.logBuffer.toString())
          }

          val fileName = TextHelper.combine("", "") + System.currentTimeMillis() + TextHelper.combine("", "")
          // The file name includes the current millis, so each call writes a separate file in the
          // cache directory.
          val logFile = File(activity.cacheDir, fileName)
          logFile.writeText(content)

          activity.postMessage(TextHelper.combine("", ""))
          // The upload is tried only when a sink exists, because && stops at the null check.
          val success = LogManager.sink != null && ReportUtils.uploadFileToReporter(logFile, fileName, emptyMap())

          if (success) {
              val currentStatus = activity.exportStatus.get()
              if (LogManager.sink != null) {
                  val sm = StatsReporter.ofName(StringDecoder.decode("",""))
                  val finishscm = sm.values
                  val statusKey = StringDecoder.decode("","")
                  val userId = UserManager.instance.userId
                  // Stores the current export status in the reporter's values and returns the key
                  // that the user id is saved under.
                  val encodedStatus = VcallUtils.putIntAndGet(currentStatus, finishscm, statusKey, "", "")
                  // A null or empty user id becomes an empty string before it is stored.
                  val safeUserId = if (TextUtils.isEmpty(userId)) {""} else userId
                  sm.putString(encodedStatus, safeUserId ?: "")
                  sm.prepare()
              }
          }
      }
    }
}
