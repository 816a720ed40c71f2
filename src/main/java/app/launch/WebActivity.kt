/*
 * Shows a web page inside a CacheWebView and sets up the page's chrome from the intent extras:
 * header, title, close and more buttons, a share panel and an optional payment flow. The
 * companion's launch helpers build an intent with those extras. onCreate reads the extras, adds
 * the web view, attaches a JsBridge and loads the address. For type 1 or 2 it swaps in
 * ChatBridgeHost so page calls can open chats, group pages and bonus chests. handleJsonPayload
 * opens the share dialog or fragment overlay and sets pendingReady, which onShareCallback clears.
 * onResume loads any address the bridge left in pendingLoadUrl, and onDestroy tears down the web
 * view, bridge, payment controller and delayed callback.
 */
package app.launch

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.browser.trusted.p_2
import app.auth.BaseAuthActivity
import app.bonuschest.BonusChestDialog
import app.bridge2.PermissionUtils
import app.callback9.ResultCallback
import app.chat4.ChatActivity
import app.text.StringConcat
import app.settings3.PrefsStore
import app.device.DeviceIds
import app.dialog10.DialogHelper
import app.dispatch3.CommonUtils
import app.invite.GroupMemberActivity
import app.jsapi.JsCallbackHelper
import app.live.net.TokenRequest
import app.live.room2.SessionTracker
import app.logging.FileLogger
import app.net.json.JsBridge
import app.net.json.SessionHolder
import app.net3.UserManager
import app.net6.AppConfig
import app.net6.EmptyValueCallback
import app.preview.gl.AppHelper
import app.report4.AppUtils
import app.storage.CacheUtils
import app.storage.ShareUtils
import util.strings.StringDecoder
import app.task5.MainHandler
import app.util2.ActivityCallbacks
import app.util2.DialogLauncher
import app.config10.RemoteConfig
import app.web.CacheWebView
import app.widget5.BitmapSafeImageView
import app.widget5.LabelImageView
import com.android.billingclient.api.c_2
import com.highlive.live.R
import com.hl.common.http.HttpManager
import com.hl.letter.data.UserInfo
import com.hl.letter.view.BO.GroupDetailBo
import com.hl.live.utils.CommonsSDK
import com.hl.pay.listener.PayStatusListner
import com.lorbenix.lmviewcomponent.textview.LMTextView
import com.valnelor.video.chat.ChestManager
import live.pay.PayController
import base.BaseActivity
import org.json.JSONException
import org.json.JSONObject
import pay2.BasePayController
import app.listeners.WebActivityBridge
import app.listeners.BackNavigationClickListener
import app.listeners.BackOrFinishClickListener
import app.listeners.ConfirmOrDismissOnClickListener
import app.listeners.DismissDialogTouchListener
import app.listeners.FinishActivityClick
import app.listeners.ActionClickListener
import app.listeners.ReloadIfPrefixRunnable
import app.listeners.ShowMessageOnClickListener
import app.listeners.ShareCallbackBinder
import app.listeners.WebChromeClientForActivity
import app.listeners.ResponseCallback

/**
 * Open so subclasses can change behaviour such as applyBackground; every setting comes from the
 * extras read once in onCreate.
 */
open class WebActivity : BaseActivity() {

    /**
     * When this is empty, onCreate returns before building the web view, so webView stays null and
     * webContainer, overlayView and shareGroup are never set.
     */
    var url: String? = null
    @JvmField var webView: CacheWebView? = null
    lateinit var webContainer: FrameLayout
    @JvmField var customView: View? = null
    @JvmField var customViewCallback: WebChromeClient.CustomViewCallback? = null
    lateinit var headerLayout: LinearLayout
    lateinit var titleView: LMTextView
    var titleText: String? = null
    var jsBridge: JsBridge? = null
    var contentFragment: ShareFriendFragment? = null
    lateinit var overlayView: View
    lateinit var shareGroup: ViewGroup
    var showGroup = false
    /**
     * Holds the delayed page callback from onActivityResult so that onDestroy can remove it from
     * MainHandler.
     */
    var pendingRunnable: Runnable? = null
    @JvmField var loginDialog: Dialog? = null
    lateinit var subtitleView: LabelImageView
    var dialogFragment: ContainerDialog? = null
    @JvmField var payHelper: BonusChestDialog? = null
    /**
     * Only 1 and 2 have meaning here: either one installs ChatBridgeHost, and openChat branches on
     * the value.
     */
    var type = 0
    /**
     * Used only when type is 1, and only if it is a UserInfo.
     */
    var parcel: Parcelable? = null
    lateinit var closeButton: LabelImageView
    @JvmField var cachedData: String? = null
    lateinit var rightButton: BitmapSafeImageView
    var pluginHandler: ActivityCallbacks? = null
    /**
     * Created in onCreate when the pay mode allows it; its payCall and handler are released both
     * before a new one replaces it and in onDestroy.
     */
    @JvmField var loginHelper: PayController? = null
    /**
     * Set from the share payload JSON and kept across calls when a later payload lacks the key; it
     * picks the dialog or the fragment overlay.
     */
    var mode: String? = null
    @JvmField var hideHeader = false
    var showClose = false
    var titleArg: String? = ""
    @JvmField var hideMore = false
    /**
     * Only the value 1 shows the extra button in onCreate.
     */
    var modeValue = 0
    var flagX = false
    var extraOne: String? = ""
    var extraTwo: String? = ""
    @JvmField var extraThree: String? = ""
    /**
     * True while a share panel opened by handleJsonPayload is showing; onShareCallback closes the
     * panel only when this is set.
     */
    var pendingReady = false
    /**
     * Written by the bridge's setPendingUrl and consumed once by the next onResume.
     */
    var pendingLoadUrl: String? = ""

    /**
     * Page-facing host for chat pages. Each action is posted to the main thread, because WebView
     * JavaScript interface calls do not arrive on the UI thread and the actions start activities
     * or touch views.
     */
    inner class ChatBridgeHost : JsBridge.JsBridgeHost() {
        /**
         * Expects a JSON object with a user id and two integers; malformed JSON is logged and
         * ignored.
         */
        override fun openGroupDetail(json: String?) {
            MainHandler.post2(Runnable {
                try {
                    val json = JSONObject(json)
                    val userId = json.optString(StringDecoder.decode("", ""))
                    val status = json.optInt(StringDecoder.decode("", ""))
                    val captcha = json.optInt(StringDecoder.decode("", ""))
                    // A group page is not opened without a user id.
                    if (TextUtils.isEmpty(userId)) {
                        return@Runnable
                    }
                    val groupDetailBo = GroupDetailBo()
                    groupDetailBo.joinCount = status
                    groupDetailBo.setStatus(captcha)
                    groupDetailBo.getUserInfo().userId = userId
                    try {
                        // A failure while starting the group member screen is logged so the bridge
                        // call still returns normally.
                        GroupMemberActivity.start(this@WebActivity, groupDetailBo, 0)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } catch (json: JSONException) {
                    json.printStackTrace()
                }
            })
        }

        /**
         * Type 1 chats with the UserInfo passed in the intent and ignores the argument. Type 2
         * builds a UserInfo from the argument, and any other type does nothing.
         */
        override fun openChat(userTestType: String?) {
            MainHandler.post2(Runnable {
                if (this@WebActivity.type == 1 && this@WebActivity.parcel != null) {
                    val parcel2 = this@WebActivity.parcel
                    if (parcel2 is UserInfo) {
                        ChatActivity.startChatForResult(this@WebActivity, 20, parcel2, 6, false)
                    }
                } else if (this@WebActivity.type == 2 && !TextUtils.isEmpty(userTestType)) {
                    val userInfo = UserInfo()
                    userInfo.followCount = 4
                    // The id is the second piece of the split, with the pattern below removed. An
                    // argument that yields fewer than two pieces, or an empty second piece, opens
                    // no chat.
                    val split = userTestType!!.split(Regex(StringDecoder.decode("", "")))
                    if (split.size > 1 && !TextUtils.isEmpty(split[1])) {
                        userInfo.userId = split[1].replace(Regex(StringDecoder.decode("", "")), "")
                        ChatActivity.startChatForResult(this@WebActivity, 20, userInfo, 7, false)
                    }
                }
            })
        }

        /**
         * Reads a bonus id from the JSON and requests a token for it; the chest item carries the
         * same id to the response callback.
         */
        override fun openBonusChest(str: String?) {
            MainHandler.post2(Runnable {
                StringDecoder.decode("", "")
                try {
                    val stratPosibleValues = JSONObject(str).optString(StringDecoder.decode("", ""))
                    StringDecoder.decode("", "")
                    if (!TextUtils.isEmpty(stratPosibleValues)) {
                        val chestItem = ChestManager.ChestItem()
                        chestItem.bonusId = stratPosibleValues
                        // ResponseCallback gets the activity, the id and the chest item, so the
                        // result can be handled against this screen.
                        HttpManager.getInstance().send(TokenRequest(stratPosibleValues, ResponseCallback(this@WebActivity, stratPosibleValues, chestItem)))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    StringDecoder.decode("", "")
                }
            })
        }

        /**
         * Runs on the main thread like the other actions, so finish is never called from the
         * bridge thread.
         */
        override fun closePage(json: String?) {
            MainHandler.post2(Runnable { this@WebActivity.finish() })
        }

        /**
         * Not posted: it only stores the value. The load waits for the next onResume.
         */
        override fun setPendingUrl(pendingUrl: String?) {
            this@WebActivity.pendingLoadUrl = pendingUrl
        }
    }

    /**
     * Shows the option dialog at most once. It needs notifications to be off and the shown flag in
     * PrefsStore to be unset.
     */
    fun showPrivacyDialog() {
        val isNofityEnable = PermissionUtils.isNotificationEnabled()
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (!isNofityEnable && !PrefsStore.getInstance(this).isNotifyDialogShown()) {
            loginDialog = DialogHelper.showOptionDialog(1, this, ConfirmOrDismissOnClickListener(this))
            // The flag is written before show, so the dialog will not appear again even if it is
            // dismissed at once.
            PrefsStore.getInstance(this).putBoolean(PrefsStore.KEY_NOTIFY_DIALOG_SHOWN, true)
            loginDialog!!.show()
        }
    }

    /**
     * Every page is tracked except the one whose address equals BaseAuthActivity.PAGE_URL.
     */
    public override fun shouldTrackPage(): Boolean =
        !TextUtils.equals(url, BaseAuthActivity.PAGE_URL)

    /**
     * Returns what hideSoftInputFromWindow reports, or false when the lookup or the call throws.
     */
    override fun hideKeyboard(): Boolean {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        try {
            return (getApplicationContext().getSystemService(StringDecoder.decode("", "")) as InputMethodManager)
                    .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Does nothing before the web view exists, or when onCreate returned early for an empty
     * address.
     */
    open fun applyBackground() {
        val webView2 = webView
        if (webView2 == null) {
            return
        }
        webView2.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
    }

    /**
     * Request code 10011 with RESULT_OK and a matching action schedules a callback into the page.
     * Because 10011 is neither 10001 nor 11001, that result then also reaches the plugin handler
     * check below.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        if (i == 10011 && i2 == -1 && intent != null && TextUtils.equals(intent.getAction(), StringDecoder.decode("", ""))) {
            // Calls the page's JS callback after a short delay
            pendingRunnable = Runnable {
                if (webView != null) {
                    // With one argument A, the loop appends A plus the separator. The end check
                    // then drops the last character, leaving A as the argument text.
                    val linkedList = ArrayList<String>()
                    linkedList.add(JsCallbackHelper.CALLBACK_ARG)
                    val b = JsCallbackHelper.CALLBACK_NAME
                    val stringBuilder = StringBuilder("")
                    if (!linkedList.isEmpty()) {
                        val it = linkedList.iterator()
                        while (it.hasNext()) {
                            stringBuilder.append(it.next() + StringDecoder.decode("", ""))
                        }
                    }
                    val sb: String
                    sb = if (stringBuilder.endsWith(StringDecoder.decode("", ""))) {
                        stringBuilder.subSequence(0, stringBuilder.length - 1).toString()
                    } else {
                        stringBuilder.toString()
                    }
                    // The script is built from a prefix, the callback name, an opening parenthesis
                    // and the argument text, and its result goes to EmptyValueCallback.
                    webView!!.evaluateJavascript(p_2.b("", "",
                            StringBuilder().append(StringDecoder.decode("", "")).append(b)
                                    .append('(').append(sb)), EmptyValueCallback.INSTANCE as ValueCallback<String>)
                }
            }
            // The 800 ms delay lets the page settle before the call. The runnable checks webView
            // again because the activity may be destroyed by then.
            MainHandler.postDelayed2(pendingRunnable, 800.toLong())
        }
        // Failures of this script are swallowed so that returning from that screen cannot crash
        // the activity.
        if (i == 10001) {
            try {
                CacheUtils.evaluateJs(webView, StringDecoder.decode("", ""), null)
            } catch (e: Exception) {
            }
        } else {
            // File chooser results go back to the web view, which can then answer the page's
            // pending chooser request.
            if (webView != null && 11001 == i) {
                webView!!.onFileChooserResult(this, i, i2, intent)
            } else {
                // Any other code reaches the plugin handler only when its onKeyEvent accepts the
                // request code.
                val callbackss: ActivityCallbacks? = pluginHandler
                if (callbackss != null && callbackss.onKeyEvent(i)) {
                    pluginHandler?.onActivityResult3(i, i2, intent)
                }
            }
        }
    }

    /**
     * Portrait (1) clears FLAG_FULLSCREEN and forces the status bar. Landscape (2) clears that
     * force and goes full screen. Any other orientation value leaves the window flags alone.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        val orientation = configuration.orientation
        if (orientation != 1) {
            if (orientation == 2) {
                getWindow().clearFlags(2048)
                getWindow().addFlags(1024)
            }
        } else {
            getWindow().clearFlags(1024)
            getWindow().addFlags(2048)
        }
    }

    /**
     * The order matters. Extras are read first, then the header, then the web view and bridge,
     * then the page load, then the share fragment, and the host swap for chat types comes last so
     * it replaces WebActivityBridge.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.aacc)
        val intent = getIntent()
        // With no intent, every setting keeps its default, url stays null and onCreate stops at
        // the empty-address check.
        if (intent != null) {
            url = intent.getStringExtra(KEY_URL)
            hideHeader = intent.getBooleanExtra(KEY_HIDE_HEADER, false)
            showClose = intent.getBooleanExtra(KEY_SHOW_CLOSE, false)
            titleArg = intent.getStringExtra(KEY_TITLE)
            titleText = intent.getStringExtra(KEY_TITLE_TEXT)
            hideMore = intent.getBooleanExtra(KEY_HIDE_MORE, false)
            showGroup = intent.getBooleanExtra(KEY_SHOW_GROUP, false)
            modeValue = intent.getIntExtra(KEY_MODE, 0)
            flagX = intent.getBooleanExtra(KEY_FLAG_X, false)
            extraOne = intent.getStringExtra(KEY_ARGUMENT_ONE)
            extraTwo = intent.getStringExtra(KEY_ARGUMENT_TWO)
            type = intent.getIntExtra(KEY_TYPE, 0)
            parcel = intent.getParcelableExtra(KEY_PARCEL)
        }
        headerLayout = findViewById(R.id.hhzzgg)!!
        val textView = findViewById<TextView>(R.id.aawwcc)
        subtitleView = findViewById(R.id.ddssyy)!!
        // The image label is shown only when a title image is given; otherwise it keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(titleText)) {
            subtitleView.setVisibility(View.VISIBLE)
            subtitleView.displayImage(titleText, -1, null)
        }
        titleView = findViewById(R.id.iiaahh)!!
        if (CommonsSDK.isSdkMode()) {
            CommonUtils.setTextColorFromKey("", "", titleView)
        }
        // showClose hides the header and shows a separate close image. When hideHeader is false,
        // the header's listeners are still wired below, but the header stays gone.
        if (showClose) {
            headerLayout.setVisibility(View.GONE)
            val imageView = findViewById<BitmapSafeImageView>(R.id.hhjjnn)!!
            imageView.setVisibility(View.VISIBLE)
            imageView.setOnClickListener(BackOrFinishClickListener(this))
        }
        if (hideHeader) {
            headerLayout.setVisibility(View.GONE)
        } else {
            titleView.setAppText(titleArg)
            findViewById<View>(R.id.eegguu)!!.setOnClickListener(
                    BackNavigationClickListener(this))
            rightButton = findViewById(R.id.aakkzz)!!
            rightButton.setOnClickListener(FinishActivityClick(this))
            // INVISIBLE rather than GONE, so the button keeps its space and the title does not
            // shift.
            if (hideMore) {
                rightButton.setVisibility(View.INVISIBLE)
            }
            closeButton = findViewById(R.id.hhiigg)!!
            closeButton.setOnClickListener(ActionClickListener(this))
        }
        // Without an address the web view, bridge, share fragment, share group and payment flow
        // are never set up.
        if (TextUtils.isEmpty(url)) {
            return
        }
        FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", "") + url)
        webContainer = findViewById(R.id.kkaaww)!!
        // create may return null, so every web view step below is guarded and the page is only
        // loaded when a view exists.
        webView = CacheWebView.create(this)
        if (webView != null) {
            webView!!.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
            webContainer.addView(webView!!)
            webView!!.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
            webView!!.requestFocus()
            // The bridge starts with WebActivityBridge as its host. Chat types replace it later in
            // onCreate.
            jsBridge = app.util2.JsBridge(this, webView)
            jsBridge!!.host = WebActivityBridge(this)
            // The bridge is exposed to page scripts under a fixed global name.
            webView!!.addJavascriptInterface(jsBridge!!, StringDecoder.decode("", ""))
            webView!!.setListener(WebChromeClientForActivity(this))
        }
        overlayView = findViewById(R.id.iiddxx)!!
        if (modeValue != 0 && 1 == modeValue) {
            val button = findViewById<Button>(R.id.ttkk)
            if (button != null) {
                button.setVisibility(View.VISIBLE)
                button.setOnClickListener(ShowMessageOnClickListener(this))
            }
        }
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + url)
        // The overlay touch listener is set only when a page was loaded, so a touch outside the
        // panel can close it.
        if (webView != null) {
            ShareUtils.toFileProviderUrl(this, url)
            webView!!.loadUrl(url!!)
            applyBackground()
            overlayView.setOnTouchListener(DismissDialogTouchListener(this))
        }
        contentFragment = ShareFriendFragment()
        val bundle2 = Bundle()
        bundle2.putCharSequence(KEY_URL, url)
        bundle2.putCharSequence(KEY_TITLE, titleArg)
        contentFragment!!.setArguments(bundle2)
        // commitAllowingStateLoss lets the fragment be added even if the state was already saved;
        // the fragment gets the address and title.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.eeeeff, contentFragment as ShareFriendFragment)
                .commitAllowingStateLoss()
        if (type == 1 || type == 2) {
            if (jsBridge != null) {
                jsBridge!!.host = ChatBridgeHost()
            }
        }
        shareGroup = findViewById(R.id.ccaahh)!!
        if (showGroup) {
            shareGroup.setVisibility(View.VISIBLE)
        }
        // The flow starts for pay mode 3, or for mode 2 when chat is enabled; && binds tighter
        // than ||.
        val payMode = UserManager.instance.getConfig().options.code
        if (payMode == 2 && RemoteConfig.isChatEnabled() || payMode == 3) {
            // Any earlier controller is released first, so its pay call and handler messages do
            // not outlive it.
            if (loginHelper != null) {
                if (loginHelper!!.payCall != null) {
                    loginHelper!!.payCall!!.release()
                    loginHelper!!.payCall = null
                }
                if (loginHelper!!.handler != null) {
                    loginHelper!!.handler!!.removeCallbacksAndMessages(null as Any?)
                }
                loginHelper = null
            }
            loginHelper = PayController(this, 501, StringDecoder.decode("", ""))
            loginHelper!!.hostView = ShareCallbackBinder(this)
            val sessionTracker = SessionTracker(2014, loginHelper!!.orderId, System.currentTimeMillis(),
                    true, false)
            val session2 = SessionHolder.getInstance().session
            val activity = loginHelper!!.activity
            val handler = loginHelper!!.handler
            // The current session must be a DialogLauncher, since the cast throws otherwise; it
            // creates the presenter for the controller's activity, order id and handler.
            val createPresenter: BasePayController<*> = (session2 as DialogLauncher)
                    .createPresenter(activity, 0, sessionTracker, handler)
            loginHelper!!.payCall = createPresenter
            createPresenter.payChannel = null
            createPresenter.payType = null
            val resultCallback: ResultCallback = loginHelper!!.callback
            createPresenter.payListener = resultCallback
            // The presenter has no channel or type set; it reports back through the controller's
            // callback and a PayStatusListner wrapping both.
            createPresenter.startPay(
                    loginHelper!!.activity,
                    PayStatusListner(createPresenter, resultCallback, null))
        }
        // FLAG_KEEP_SCREEN_ON keeps the display on while the page is open; onDestroy clears it.
        getWindow().addFlags(128)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is detached from its container before destroy, and its history and tag are
        // cleared. The parent cast relies on onCreate having added it to webContainer.
        if (webView != null) {
            webView!!.removeAllViews()
            (webView!!.getParent() as ViewGroup).removeView(webView)
            webView!!.setTag(null)
            webView!!.clearHistory()
            webView!!.destroy()
            webView = null
        }
        // The bridge host is cleared so that page calls arriving late have no host to reach this
        // activity through.
        if (jsBridge != null) {
            jsBridge!!.host = null
            jsBridge = null
        }
        if (loginHelper != null) {
            if (loginHelper!!.payCall != null) {
                loginHelper!!.payCall!!.release()
                loginHelper!!.payCall = null
            }
            if (loginHelper!!.handler != null) {
                loginHelper!!.handler!!.removeCallbacksAndMessages(null as Any?)
            }
            loginHelper = null
        }
        // Also removes the delayed page callback, so it cannot run after teardown.
        hideKeyboardFromContext(this)
        MainHandler.removeCallbacks2(pendingRunnable)
        getWindow().clearFlags(128)
    }

    /**
     * The Back key (4) walks the web view's history while it has one. Only when no page remains
     * does it fall through to the default handling.
     */
    override fun onKeyDown(i: Int, keyEvent: KeyEvent?): Boolean {
        if (i == 4 && webView != null && webView!!.canGoBack()) {
            webView!!.goBack()
            // After going back, ReloadIfPrefixRunnable runs 150 ms later, once the previous page
            // has started to show.
            mainHandler.postDelayed(ReloadIfPrefixRunnable(this), 150.toLong())
            return true
        }
        return super.onKeyDown(i, keyEvent)
    }

    /**
     * The bridge refreshes font and back settings on each resume, including the first one after
     * onCreate.
     */
    override fun onResume() {
        super.onResume()
        if (jsBridge != null) {
            jsBridge!!.switchFontAndBack(null)
        }
        // The stored address is loaded with a prefix and then cleared. It runs once, and it is
        // dropped even when there is no web view.
        if (!TextUtils.isEmpty(pendingLoadUrl)) {
            if (webView != null) {
                webView!!.loadUrl(StringDecoder.decode("", "") + pendingLoadUrl)
            }
            pendingLoadUrl = ""
        }
    }

    /** After a share's result went to the page: closes the share panel the page opened, as a touch outside it does. */
    fun onShareCallback() {
        if (pendingReady) {
            contentFragment?.animateOverlay(false)
            dialogFragment?.dismiss()
            pendingReady = false
        }
    }

    /** The share result handed to the page as JSON (ShareFriendFragment). */
    class PendingArgs(val userId: String?, val type: Int)

    /**
     * Keys for the intent extras, shared page addresses and launch helpers. Every value is
     * computed once, when the companion is first used.
     */
    companion object {

        val LOG_TAG = StringDecoder.decode("", "")

        init {
            StringDecoder.decode("", "")
        }

        val KEY_URL = StringDecoder.decode("", "")
        val KEY_HIDE_HEADER = StringDecoder.decode("", "")
        val KEY_TITLE_TEXT = StringDecoder.decode("", "")
        val KEY_SHOW_GROUP = StringDecoder.decode("", "")
        val KEY_SHOW_CLOSE = StringDecoder.decode("", "")
        val KEY_HIDE_MORE = StringDecoder.decode("", "")
        val KEY_TITLE = StringDecoder.decode("", "")
        val KEY_MODE = c_2.m("", "",
                "", "", "",
                "")
        val KEY_FLAG_X = StringDecoder.decode("", "")
        val KEY_ARGUMENT_ONE = StringDecoder.decode("", "")
        val KEY_ARGUMENT_TWO = StringDecoder.decode("", "")

        init {
            StringDecoder.decode("", "")
        }

        val KEY_TYPE = StringDecoder.decode("", "")
        val KEY_PARCEL = StringDecoder.decode("", "")
        val URL_WEB = StringConcat.build(StringBuilder(), "", "")
        /**
         * Built from the default host and the lowercased device id at companion start, so later
         * changes to either are not seen.
         */
        val url_userAgent = AppConfig.getDefaultHost() + StringDecoder.decode("", "") + CommonsSDK.getDeviceId().lowercase()
        @JvmField
        var SHARE_URL = StringConcat.build(StringBuilder(), "",
                "")
        var shareContent = StringConcat.build(StringBuilder(), "",
                "")

        // The names the Java callers give the same keys and pages.
        @JvmField val EXTRA_URL = KEY_URL
        @JvmField val EXTRA_HIDE_HEADER = KEY_HIDE_HEADER
        @JvmField val EXTRA_HIDE_TITLE_BAR = KEY_HIDE_HEADER
        @JvmField val EXTRA_TYPE = KEY_TYPE
        @JvmField val EXTRA_PARCEL = KEY_PARCEL
        @JvmField val SHARE_TEXT = shareContent
        @JvmField val DEFAULT_PAGE = URL_WEB
        @JvmField val EXTRA_TAG = LOG_TAG

        /**
         * Entry point for a share request from the page; an empty payload returns at once, before
         * the stat report.
         */
        @JvmStatic
        fun handleJsonPayload(webActivity: WebActivity, json: String?) {
            if (TextUtils.isEmpty(json)) {
                return
            }
            // In SDK mode the payload is only read; getString throws for a missing key, and that
            // error is logged.
            if (CommonsSDK.isSdkMode()) {
                if (!TextUtils.isEmpty(json)) {
                    try {
                        val jsonObject: JSONObject = JSONObject(json)
                        jsonObject.getString(KEY_URL)
                        jsonObject.getString(StringDecoder.decode("", ""))
                        jsonObject.getString(StringDecoder.decode("", ""))
                        jsonObject.getString(StringDecoder.decode("", ""))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            } else {
                try {
                    val jsonObject2 = JSONObject(json)
                    // mode changes only when the payload has the key, so an earlier mode stays in
                    // force otherwise.
                    if (jsonObject2.has(StringDecoder.decode("", ""))) {
                        webActivity.mode = jsonObject2.optString(StringDecoder.decode("", ""))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Set before the branch, so onShareCallback closes the panel even when parsing
                // failed above.
                webActivity.pendingReady = true
                // The dialog branch gets the page address, the title and the raw payload.
                // Otherwise the fragment opens its overlay, but only if it accepts the payload.
                if (TextUtils.equals(webActivity.mode, StringDecoder.decode("", ""))) {
                    val s2: String? = webActivity.url
                    val s3: String? = webActivity.titleArg
                    val containerDialog = ContainerDialog()
                    containerDialog.context = webActivity
                    containerDialog.shareText = s2
                    containerDialog.shareSource = s3
                    containerDialog.shareJson = json
                    webActivity.dialogFragment = containerDialog
                    containerDialog.showDialog(webActivity.getSupportFragmentManager(), StringDecoder.decode("", ""))
                } else {
                    val shareFriendFragment = webActivity.contentFragment
                    if (shareFriendFragment != null && shareFriendFragment.parseShareJson(json)) {
                        shareFriendFragment.animateOverlay(true)
                        webActivity.pendingReady = true
                    }
                }
            }
            // Reported for every non-empty payload, in SDK mode and otherwise.
            AppHelper.reportStatEvent(0, 0, 32, "", UserManager.instance.getUserId(), 1, 0, 0, "")
        }

        /**
         * Needs an Activity, so no new-task flag is added; the result comes back under
         * result_code.
         */
        @JvmStatic
        fun startForResult(activity: Activity?, webUrl: String?, hideHeader: Boolean, result_code: Int) {
            if (activity == null) {
                return
            }
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra(KEY_URL, webUrl)
            intent.putExtra(KEY_HIDE_HEADER, hideHeader)
            activity.startActivityForResult(intent, result_code)
        }

        @JvmStatic
        fun startWithMode(context: Context?, webUrl: String?, mode: Int, hideHeader: Boolean) {
            if (context == null) {
                return
            }
            val intent = Intent(context, WebActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
            // context.
            if (context !is Activity) {
                intent.addFlags(268435456)
            }
            intent.putExtra(KEY_URL, webUrl)
            intent.putExtra(KEY_HIDE_HEADER, hideHeader)
            intent.putExtra(KEY_TYPE, mode)
            context.startActivity(intent)
        }

        @JvmStatic
        fun createIntent(context: Context?, webUrl: String?, hideHeader: Boolean): Intent? {
            // Unlike the start helpers, this only builds the intent and leaves starting it to the
            // caller.
            val intent = BaseActivity.createIntent(context, WebActivity::class.java)
            intent.putExtra(KEY_URL, webUrl)
            intent.putExtra(KEY_HIDE_HEADER, hideHeader)
            return intent
        }

        /**
         * The header is forced visible so that the given title is shown.
         */
        @JvmStatic
        fun startWithTitle(context: Context?, webUrl: String?, title: String?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(KEY_URL, webUrl)
            intent.putExtra(KEY_HIDE_HEADER, false)
            intent.putExtra(KEY_TITLE, title)
            if (context !is Activity) {
                intent.addFlags(268435456)
            }
            context.startActivity(intent)
        }

        /**
         * The shared path for open, openUrl and start, which pass their arguments through
         * unchanged.
         */
        @JvmStatic
        fun startWithHeader(context: Context?, webUrl: String?, hideHeader: Boolean) {
            if (context == null) {
                return
            }
            val intent = Intent(context, WebActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(268435456)
            }
            intent.putExtra(KEY_URL, webUrl)
            intent.putExtra(KEY_HIDE_HEADER, hideHeader)
            context.startActivity(intent)
        }

        // The callers' names for startWithHeader.
        @JvmStatic
        fun open(context: Context?, webUrl: String?, hideHeader: Boolean) {
            startWithHeader(context, webUrl, hideHeader)
        }

        @JvmStatic
        fun openUrl(context: Context?, webUrl: String?, hideHeader: Boolean) {
            startWithHeader(context, webUrl, hideHeader)
        }

        @JvmStatic
        fun start(context: Context?, webUrl: String?, hideHeader: Boolean) {
            startWithHeader(context, webUrl, hideHeader)
        }

        /**
         * Only the address and close flag are set. showClose hides the header and shows the
         * separate close image.
         */
        @JvmStatic
        fun startWithClose(context: Context?, webUrl: String?, showClose: Boolean) {
            if (context == null) {
                return
            }
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(KEY_URL, webUrl)
            intent.putExtra(KEY_SHOW_CLOSE, showClose)
            if (context !is Activity) {
                intent.addFlags(268435456)
            }
            context.startActivity(intent)
        }

        /**
         * Like startWithTitle, but it can also hide the more button while keeping the header.
         */
        @JvmStatic
        fun startWithTitleAndFlag(context: Context?, webUrl: String?, title: String?, hideMore: Boolean) {
            if (context == null) {
                return
            }
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(KEY_URL, webUrl)
            intent.putExtra(KEY_HIDE_HEADER, false)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_HIDE_MORE, hideMore)
            if (context !is Activity) {
                intent.addFlags(268435456)
            }
            context.startActivity(intent)
        }
    }

}
