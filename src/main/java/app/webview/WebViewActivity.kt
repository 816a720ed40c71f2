/*
 * Shows a web page whose URL is the default host, the ZalnoTroManager user id and the bridge
 * token, with a suffix added once FormEncoder is initialized. Intent extras set whether the bottom
 * row is visible and set modeValue. The three layout rows act as buttons, and a single onClick
 * routes each by view id to chat, charge, leave-message or web destinations. Each click also
 * reports an analytics code. onCreate must run before any click, because onClick depends on the
 * listeners and modeValue that it sets.
 */
package app.webview

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.AppRuntime
import app.bridge3.AppBridge
import app.codec.TextHelper
import app.config10.RemoteConfig
import app.handlers.ClickDispatcher
import app.lang.KeyCombiner
import app.launch.WebActivity
import app.live.room2.ChargeLauncherListener
import app.net6.AppConfig
import app.zalnotro.ZalnoTroManager
import app.util2.Analytics
import app.util2.FormEncoder
import app.web.CacheWebView
import com.highlive.live.R
import app.util8.DisplayUtils
import base.BaseActivity
import app.net3.UserManager

class WebViewActivity : BaseActivity(), View.OnClickListener {

    /**
     * Each lookup resolves on first access, which is in onCreate after setContentView; !! throws
     * if the id is missing from the layout.
     */
    private val topLayout by lazy { findViewById<ConstraintLayout>(R.id.ttrr)!! }
    private val middleLayout by lazy { findViewById<ConstraintLayout>(R.id.uuaa)!! }
    private val bottomLayout by lazy { findViewById<ConstraintLayout>(R.id.ttvv)!! }
    /**
     * Stays -1 until onCreate reads EXTRA_MODE; a missing extra gives 1 there.
     */
    private var modeValue: Int = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ddjj)

        intent?.getStringExtra(EXTRA_TEXT)
        intent?.getBooleanExtra(EXTRA_SHOW_TITLE, false)
        intent?.getBooleanExtra(EXTRA_SHOW_SUBTITLE, false)
        // A null intent and an absent extra both leave the badge row hidden.
        badgeVisible = intent?.getBooleanExtra(EXTRA_SHOW_BADGE, false) ?: false
        modeValue = intent?.getIntExtra(EXTRA_MODE, 1) ?: 1

        val titleView = findViewById<TextView>(R.id.iiaahh)!!
        titleView.maxWidth = DisplayUtils.dpToPx(240f)
        titleView.setText(R.string.bbwwff)
        titleView.visibility = View.VISIBLE
        findViewById<TextView>(R.id.hhzzyy)!!.visibility = View.GONE
        findViewById<TextView>(R.id.iiaaee)!!.visibility = View.GONE
        findViewById<View>(R.id.eegguu)!!.setOnClickListener(ClickDispatcher(this, 5))
        val webView = findViewById<CacheWebView>(R.id.bbppnn)!!
        // Without FormEncoder initialized, the URL ends right after the token.
        val sign = if (FormEncoder.initialized) {
            KeyCombiner.combine("", "")
        } else {
            ""
        }
        webView.loadUrl(
            AppConfig.getDefaultHost() + KeyCombiner.combine("", "") + ZalnoTroManager.userId +
                KeyCombiner.combine("", "") + AppBridge.getToken() + sign
        )
        // The top row starts hidden, so its onClick branch can fire only after it becomes visible.
        topLayout.apply {
            visibility = View.GONE
            setOnClickListener(this@WebViewActivity)
        }
        middleLayout.apply {
            visibility = View.VISIBLE
            setOnClickListener(this@WebViewActivity)
        }
        bottomLayout.apply {
            // The bottom row shows only when the badge extra was true.
            visibility = if (badgeVisible) View.VISIBLE else View.GONE
            setOnClickListener(this@WebViewActivity)
        }
    }

    private var badgeVisible: Boolean = false

    override fun onClick(v: View?) {
        // Clicks are ignored while the activity is finishing or destroyed, or when no view is
        // given.
        if (isFinishing || isDestroyed || v == null) {
            return
        }
        when (v.id) {
            R.id.ttrr -> {
                val type = UserManager.getInstance().getUser().userType
                // A case-insensitive match on the user type chooses between launching the charge
                // URL and opening chat with argument 3; both paths report 2038.
                if (TextHelper.combine("", "").equals(type, ignoreCase = true)) {
                    val url = AppConfig.getDefaultHost() + KeyCombiner.combine("", "")
                    ChargeLauncherListener.getInstance().launch(url, this)
                } else {
                    ZalnoTroManager.openChat(this, 3)
                }
                Analytics.report(2038)
            }
            R.id.uuaa -> {
                // For example, mode 0 reports 2042, while the default 1 or any other value reports
                // 2039.
                val mode = if (modeValue == 0) 2042 else 2039
                ZalnoTroManager.openLeaveMessage(this, 3, false)
                Analytics.report(mode)
            }
            R.id.ttvv -> {
                KeyCombiner.combine("", "")
                // The manager is initialized with the application before the remote-config URL
                // opens in a WebActivity.
                ZalnoTroManager.init(AppRuntime.getApplication())
                WebActivity.startWithHeader(
                    this,
                    RemoteConfig.getString(
                        TextHelper.combine("", ""),
                        TextHelper.combine("", ""),
                        null,
                    ),
                    false,
                )
                Analytics.report(2040)
            }
        }
    }

    /**
     * These are the intent extra keys that onCreate reads; callers starting this activity must use
     * these same constants.
     */
    companion object {
        val EXTRA_TEXT = KeyCombiner.combine("", "")
        val EXTRA_SHOW_TITLE = KeyCombiner.combine("", "")
        val EXTRA_SHOW_SUBTITLE = KeyCombiner.combine("", "")
        val EXTRA_SHOW_BADGE = KeyCombiner.combine("", "")
        val EXTRA_MODE = KeyCombiner.combine("", "")
    }
}
