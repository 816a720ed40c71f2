package app.bootstrap

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.FrameLayout
import app.dispatch.ClickDispatcher
import app.dispatch.DispatchAdapter
import app.logging.LogHolder
import app.metrics.LogManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app's host configuration as the network check loads it (UrlUtils.configUrl), and the check itself:
 * the start-up tasks start it (checkStatus), the home tab shows its entry (bindView), which opens the
 * log-export page, and that page probes each configured host (processItems).
 */
object ConfigBootstrap {
    /** The object itself, under the names its Java and Kotlin callers use. */
    @JvmField
    val instance: ConfigBootstrap = this

    val INSTANCE: ConfigBootstrap
        get() = this

    /** Set while the start-up check's config request is out (ModeTask reads it when the check times out). */
    @JvmField
    val requesting = AtomicBoolean(false)

    /** The start-up check's stage; the home tab's entry opens the log-export page at stage 5. */
    @JvmField
    val initState = StageInfo()

    /** The loaded configuration (DispatchAdapter sets it once, from the first answer). */
    @JvmField
    var cachedConfig: ParseResult? = null

    val config: ParseResult?
        get() = cachedConfig

    private val mainHandler = Handler(Looper.getMainLooper())

    fun log(message: String?) {
        LogHolder.FileLogger.logMessage(ConfigBootstrap::class.java.simpleName, message)
    }

    /** Loads the configuration once at start-up; the stage turns 6 when it has come, ModeTask(0) checks on it later. */
    fun checkStatus() {
        if (config != null || !requesting.compareAndSet(false, true)) {
            return
        }
        requestUrl(UrlUtils.configUrl, false) {
            requesting.set(false)
            mainHandler.post(ModeTask(initState, 1))
        }
        mainHandler.postDelayed(ModeTask(initState, 0), CHECK_TIMEOUT_MS)
    }

    /** Requests the configuration at url; callback hears the parsed ParseResult (DispatchAdapter, kind 2). */
    fun requestUrl(url: String?, isPlain: Boolean, callback: Function1<Any?, Unit>) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        LogManager.upload(url!!, DispatchAdapter(callback, 2), isPlain)
    }

    /** Hands the configuration to action: the loaded one, else the one requested now. */
    fun fetchConfig(action: ListUpdateAction) {
        val loaded = cachedConfig
        if (loaded != null) {
            action.invoke(loaded)
            return
        }
        requestUrl(UrlUtils.configUrl, false, action)
    }

    /** Puts the check's entry in container: a click opens the log-export page (ClickDispatcher, kind 1). */
    fun bindView(context: Context, container: FrameLayout?) {
        container?.setOnClickListener(ClickDispatcher(container, context, 1))
    }

    /** Probes each configured host (probe) and logs each outcome (logAction). */
    fun processItems(
        items: List<ParsedConfig>,
        logAction: Function1<String, Unit>,
        probe: Function1<ParsedConfig, Boolean>
    ) {
        for (item in items) {
            val reachable = probe.invoke(item)
            logAction.invoke(item.label + " " + reachable)
        }
    }

    /** The given host names, each as the stored replacement host where there is one, joined by commas. */
    @JvmStatic
    fun joinNames(names: List<String>): String {
        val resolved = ArrayList<String>()
        for (name in names) {
            if (!TextUtils.isEmpty(name)) {
                resolved.add(PrefsManager.INSTANCE.getString(name.trim()))
            }
        }
        return TextUtils.join(",", resolved)
    }

    private const val CHECK_TIMEOUT_MS = 15000L

    /** A stage of the check, and who hears of its progress (ProgressNotifier). */
    class StageInfo {
        @Volatile
        private var stage = 0

        @JvmField
        var progressListener: ((Int, Int) -> Unit)? = null

        fun getCode(): Int = stage

        fun setStage(stage: Int) {
            this.stage = stage
        }
    }
}
