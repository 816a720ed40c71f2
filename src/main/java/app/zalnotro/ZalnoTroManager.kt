/*
 * Opens customer-service chat through the Sobot SDK in one of three ways: the SDK chat page, a
 * WebViewActivity page, or a direct leave-message submission. Each public entry first runs init
 * with the application. init stores the app key in preferences once and, in the main process only,
 * starts the SDK config writer. Group codes map through groupConfigs to chat and leave-message
 * group ids, and code 3 is re-registered from the current user before each SDK call. Each SDK
 * request carries the same identity values: deviceId, partner id, userId and sessionId, which
 * change source with UserManager's login state.
 */
package app.zalnotro

import app.net3.UserManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import build.BuildInfo
import chatclient.ChatClient
import chatsdk.ChatConfigWriter
import chatsdk.ChatLauncher
import app.boot.LeaveMessageCallback
import chatutil.ChatLogger
import chatutil.PrefsWriter
import chatutil.StringUtils
import com.highlive.live.R
import com.sobot.chat.api.model.Information
import com.sobot.chat.api.model.SobotLeaveMsgFieldModel
import app.util2.LocaleHelper
import app.util2.StatsReporter
import app.config10.RemoteConfig
import app.preview.gl.AppHelper
import app.core2.CountryResolver
import app.main.MainApplication
import app.assets.ResourceHelper
import app.AppRuntime
import app.config9.UploadScheduler
import app.webview.WebViewActivity
import java.util.ArrayList
import java.util.HashMap

object ZalnoTroManager {

    // ── Custom field names ────────────────────────────────
    private val leaveTemplateId = "".toString()
    private val leaveUserKey = "".toString()
    private val userParamKey = "".toString()
    private val leavePartnerKey = "".toString()
    private val partnerParamKey = "".toString()
    private val leaveAccountKey = "".toString()
    private val accountKey = "".toString()
    private val leaveSessionKey = "".toString()
    private val sessionKey = "".toString()
    private val leaveExtraKey = "".toString()
    private val extraKey = "".toString()
    private val leaveFieldTag = "".toString()

    // ── App key ───────────────────────────────────────────
    private val appKey = "".toString()

    // Group code → Sobot groupId / leaveGroupId
    private val groupConfigs = HashMap<Int, ChatGroupInfo>()

    /**
     * Set at the end of the first init call whichever branch ran, so later calls skip all setup,
     * including the case where no app key was configured.
     */
    private var initialized = false

    // VIP level tier index (0=none, 1-9=tiers).
    private val vipLevelNames = mapOf(
        0 to "".toString(),
        1 to "".toString(),
        2 to "".toString(),
        3 to "".toString(),
        4 to "".toString(),
        5 to "".toString(),
        6 to "".toString(),
        7 to "".toString(),
        8 to "".toString(),
        9 to "".toString()
    )

    /**
     * Replaces any entry for the code and returns the previous one, or null when the code was new.
     * openChat and openLeaveMessage read these entries at call time, so a code must be registered
     * before it is opened.
     */
    fun putGroupConfig(code: Int, groupId: String, leaveGroupId: String): ChatGroupInfo? {
        return groupConfigs.put(code, ChatGroupInfo(
            code = code,
            groupId = groupId,
            leaveGroupId = leaveGroupId,
        ))
    }

    /**
     * When logged in this is the user's installTime field; otherwise it is defaultUserId, which
     * keeps whatever value callers assigned.
     */
    val userId: String
        get() = if (isLoggedIn) UserManager.instance.user.installTime else defaultUserId
    /**
     * When logged in this is the user's deviceId; otherwise it is the region from CountryResolver.
     */
    val deviceId: String
        get() = if (isLoggedIn) UserManager.instance.user.deviceId else CountryResolver.getRegion()

    var defaultUserId: String = ""

    /**
     * Partner id: the logged-in user's id, otherwise the default partner id for this device.
     */
    fun getPartnerId(context: Context): String {
        // The logged-in value is UserManager.userId, not the installTime field that userId
        // returns.
        return   if (isLoggedIn) UserManager.instance.userId
                else StringUtils.getDefaultChatPartnerId(context)
    }
    // ── Session ID ────────────────────────────────────────
    private var cachedSessionId: String = ""
    /**
     * Built on first read and kept for the process: the result always contains '#', so it is never
     * blank and is never rebuilt.
     */
    val sessionId: String
        get() {
            if (cachedSessionId.isBlank()) {
                val p1 = ResourceHelper.getInstance().getString(R.string.nnaa)
                val flavor = BuildInfo.flavor
                val suffix = if ("".toString() == flavor) "".toString() else flavor.toString()
                cachedSessionId = "$p1#$suffix"
            }
            return cachedSessionId
        }


    // ── Leave message custom fields ───────────────────────
    private val leaveExtraFields = ArrayList<SobotLeaveMsgFieldModel>()

    // ── Lifecycle ─────────────────────────────────────────
    fun init(context: Context) {
        "".toString()
        if (!initialized) {
            ChatLauncher.buildFlag
            // Without an app key the SDK setup is skipped, but the RTL animation ids below are
            // still assigned.
            if (TextUtils.isEmpty(appKey)) {
                context.toString()
            } else {
                AppHelper.appContext = context
                // The SDK helpers receive the given context, and PrefsWriter drops its cached
                // context before the preference writes below.
                PrefsWriter.cachedContext = null
                var isMainProcess = false
                // The key is written straight into the sobot_config preferences and again through
                // PrefsWriter under two keys, along with the init flag.
                context.getSharedPreferences("sobot_config", 0)
                    .edit().putString("sobot_appkey_chat", appKey).apply()
                PrefsWriter.putString(context, "sobot_appkey_chat", appKey)
                PrefsWriter.putBoolean(context, "sobot_config_initsdk", true)
                PrefsWriter.putString(context, "sobot_config_appkey", appKey)
                val appContext = context.applicationContext
                // Only the main process sets up logging and writes the SDK config.
                try {
                    // A null manager, a thrown exception or no matching entry leaves isMainProcess
                    // false, which skips the logging and config-writer setup.
                    val am = appContext.getSystemService("activity") as? android.app.ActivityManager
                    if (am != null) {
                        for (info in am.getRunningAppProcesses()) {
                            // The main process is the running entry with this pid whose name
                            // equals the package name; secondary processes have a suffixed name.
                            if (info.pid == android.os.Process.myPid() && appContext.getPackageName().equals(info.processName)) {
                                isMainProcess = true
                                break
                            }
                        }
                    }
                } catch (e: Exception) { /* ignore */
                }
                if (isMainProcess) {
                    ChatLogger.setLogDir(context.getFilesDir().getPath())
                    // The config writer runs on its own thread, so init returns without waiting
                    // for it.
                    Thread(ChatConfigWriter(context, appKey, null)).start()
                }
            }
            // RTL and LTR assign the same four animation ids mirrored: sequence swaps with
            // lastReceived, and lastSent swaps with retryCount.
            if (LocaleHelper.isRtlLayout()) {
                StatsReporter.sequence = R.anim.ddvv
                StatsReporter.lastSent = R.anim.eebb
                StatsReporter.lastReceived = R.anim.eeaa
                StatsReporter.retryCount = R.anim.ddww
            } else {
                StatsReporter.sequence = R.anim.eeaa
                StatsReporter.lastSent = R.anim.ddww
                StatsReporter.lastReceived = R.anim.ddvv
                StatsReporter.retryCount = R.anim.eebb
            }
        }
        initialized = true
    }



    // ── Register group ────────────────────────────────────
    fun registerDefaultGroup() {
        // Code 3 takes its ids from the current user on every call, so a login or user change
        // takes effect on the next open.
        putGroupConfig(
            3,
            UserManager.instance.user.serviceGroupId,
            UserManager.instance.user.serviceLeaveGroupId
        )
    }

    val isLoggedIn: Boolean
        get() = UserManager.instance.isLoggedIn

    // ── Public API ────────────────────────────────────────
    /**
     * Open Sobot chat page.
     *
     * @param context     current Activity or Context
     * @param groupCode   group code registered through [putGroupConfig]
     */
    fun openChat(
        context: Context,
        groupCode: Int
    ) {
        // Passes the application rather than the caller's context, so init works from any screen.
        init(AppRuntime.application)
        UploadScheduler.instance.syncIfDue()
        // Registering before the setGroupid lookup makes code 3 resolve; any other code must
        // already be registered through putGroupConfig.
        if (groupCode == 3) registerDefaultGroup()

        val partnerId = getPartnerId(context)

        val info = Information().apply {
            setApp_key(appKey)
            setPartnerid(StringUtils.getDefaultChatPartnerId(context))
            setPartnerid(partnerId)
            setUseVoice(false)
            // An unregistered code gives an empty group id instead of failing.
            setGroupid(
                groupConfigs[groupCode]?.groupId ?: ""
            )
            // The custom params repeat the identity values under the chat field names;
            // openLeaveMessage sends the same values under its leave-message keys.
            setParams(
                mapOf<String, String?>(
                    userParamKey to deviceId,
                    partnerParamKey to partnerId,
                    accountKey to userId,
                    sessionKey to sessionId,
                    extraKey to MainApplication.Identity.getDeviceId()
                )
            )
        }
        ChatLauncher.setFunctionSwitch(2, false)
        ChatLauncher.startChat(context, info)
    }

    /**
     * Open the in-app chat page in [WebViewActivity].
     *
     * @param context        current Activity or Context (used to start the WebViewActivity)
     * @param groupCode      group code, passed to the page as an intent extra
     */
    fun openChatActivity(
        context: Context,
        groupCode: Int
    ) {
        init(AppRuntime.application)
        UploadScheduler.instance.syncIfDue()
        val intent = Intent(context, WebViewActivity::class.java)
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.putExtra("".toString(), UserManager.instance.userId)
        // Each of these three flags is true only when logged in and its count or config value is
        // exactly 1; when logged out, all three are false.
        intent.putExtra("".toString(), isLoggedIn && UserManager.instance.user.goldbeanCount == 1)
        intent.putExtra("".toString(), isLoggedIn && UserManager.instance.user.rechargeCount == 1)
        intent.putExtra("".toString(), isLoggedIn && RemoteConfig.getInt("".toString(), "".toString(), 0) == 1)
        // Unlike openChat, the group code is passed through unresolved and no group is registered.
        intent.putExtra("".toString(), groupCode)
        context.startActivity(intent)
    }

    /**
     * Start the leave-message (offline message) flow.
     *
     * @param context       current Activity or Context
     * @param groupCode     same constant as used for openChat
     * @param extraFieldId  flag passed on to the leave-message callback
     */
    fun openLeaveMessage(
        context: Context,
        groupCode: Int,
        extraFieldId: Boolean
    ) {
        init(AppRuntime.application)
        UploadScheduler.instance.syncIfDue()
        // Code 3 is refreshed before the leaveGroupId lookup, as in openChat.
        if (groupCode == 3) registerDefaultGroup()

        val partnerId = getPartnerId(context)

        val info = Information().apply {
            setApp_key(appKey)
            setPartnerid(partnerId)
            setLeaveMsgGuideContent(ResourceHelper.getInstance().getString(R.string.bbwwgg))
            setLeaveMsgTemplateContent(ResourceHelper.getInstance().getString(R.string.bbwwhh))
            // Uses leaveGroupId rather than groupId, with an empty id for unknown codes.
            setLeaveMsgGroupId(
                groupConfigs[groupCode]?.leaveGroupId ?: ""
            )
            setLeaveCusFieldMap(
                mapOf(
                    leaveUserKey to deviceId,
                    leavePartnerKey to partnerId,
                    leaveAccountKey to userId,
                    leaveSessionKey to sessionId,
                    leaveExtraKey to MainApplication.Identity.getDeviceId()
                )
            )
            // The single leaveExtraFields list is reused and cleared on each call, so it holds
            // only this call's VIP field. Every request built here points at that same list.
            leaveParamsExtends = leaveExtraFields
            // VIP level field
            leaveParamsExtends.clear()
            leaveParamsExtends.add(
                SobotLeaveMsgFieldModel(
                    vipLevelNames[
                        if (UserManager.instance.user?.vipLevelInfo?.level != 0) {
                            when (UserManager.instance.user?.vipLevelInfo?.level) {
                                in 1..5 -> 1
                                in 6..10 -> 2
                                in 11..15 -> 3
                                in 16..20 -> 4
                                in 21..25 -> 5
                                in 26..30 -> 6
                                in 31..35 -> 7
                                in 36..40 -> 8
                                in 41..44 -> 9
                                else -> 0
                            }
                        } else {
                            0
                        }] ?: "",
                    UserManager.instance.user?.vipLevelInfo?.level?.toString() ?: "".toString(),
                    leaveFieldTag
                )
            )
        }
        ChatLauncher.setFunctionSwitch(2, false)
        // The template id is set outside the apply block, after all the fields above.
        info.leaveTemplateId = leaveTemplateId
        // Without an app key the submission stops here and no callback runs.
        if (TextUtils.isEmpty(info.appkey)) {
            context.toString()
            info.getAppkey()
            info.getUid()
            return
        }
        // An empty partner id falls back to the device's default partner id.
        if (TextUtils.isEmpty(info.partnerid)) {
            info.setPartnerid(StringUtils.getDefaultChatPartnerId(context))
        }
        // The outcome is handled by LeaveMessageCallback, which receives the info and the
        // extraFieldId flag.
        ChatClient.getInstance(context).leaveMessageApi()
            .submitLeaveMessage(context, info, LeaveMessageCallback(context, info, extraFieldId))
    }
}
