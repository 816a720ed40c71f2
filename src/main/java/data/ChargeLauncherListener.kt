/*
 * Receives activity lifecycle callbacks and a set of bridge requests from its NotifyBridge parent,
 * and answers them from MainApplication's activity stack, preference stores and SDK singletons.
 * Lifecycle methods keep the shared activity list and the per-activity state map (1 created, 2
 * resumed, 3 paused) in step. The count of resumed entries marks foreground and background: the
 * first resume stamps pauseTime and cancels EventHub observers, and the last pause reports the
 * elapsed foreground time and restarts those observers. When destroy leaves nothing tracked,
 * cached home-page data is dropped and a shutdown task is posted. The other overrides mostly
 * delegate to singletons, apart from the per-day sign-in counters kept in preferences.
 */
package data

import app.util2.Analytics
import app.util2.ActivityStack
import app.util2.AttributionTracker
import app.util2.EventCounter
import app.util2.EventDispatcher

import android.app.Activity
import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import app.bridge2.NotifyBridge
import app.bridge2.PermissionUtils
import app.callback6.LoadCallback
import app.chat6.ControllerView
import app.chat6.StateHolder
import app.common.callback.ApiEndpoints
import app.settings3.PrefsStore
import app.core2.EventHub
import app.dialog13.PayDialogFragment
import app.game.task.ActivityStateReporter
import app.game.task.CacheClearTask
import app.game.task.ReportStartTask
import app.game.task.ReportStopTask
import app.game.task.ShutdownTask
import app.group.ui.GotoTarget
import app.lang.KeyCombiner
import app.launch.WebActivity
import app.letter.ResourceMapper
import app.login7.BaseLiveActivity
import app.login7.LoginActivity2
import app.logging.FileLogger
import app.main.MainApplication
import app.net3.UserManager
import app.net6.DeepLinkRouter
import app.net6.ErrorReporter
import app.prefs.MmkvStore
import app.scan.ScanPagerActivity
import app.zalnotro.ZalnoTroManager
import app.task5.MainHandler
import app.task5.ThreadPools
import app.util8.ThreadHandlers
import app.util6.StringCodec
import app.assets.ResourceHelper
import captcha.CaptchaLauncher
import captcha.CaptchaState
import com.appsflyer.AppsFlyerLib
import com.hl.common.captcha.CaptchaInfo
import com.hl.common.listener.QRCardUserFaceLoadLis
import com.hl.common.listener.QRCardUserFaceLoadLis.QRCardType
import com.hl.homepage.presenter.HomePageDataMgr
import com.hl.live.utils.CommonsSDK
import com.twitter.sdk.android.core.KitConfig
import com.twitter.sdk.android.core.KitInitializer
import com.twitter.sdk.android.core.KitLogger
import com.twitter.sdk.android.core.TwitterAuthConfig
import util.strings.StringDecoder
import app.format.TextHelper as Helpers
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import constants.Constants
import org.json.JSONException
import org.json.JSONObject
import app.text.BuilderUtils
import qrcode.QrCardHolder
import qrcode.QrCardImageListener
import live.room.HomeActivity
import live.room.LiveRoomActivity
import live.room.MusicActivity
import live.room.SplashActivity
import liveroom.LiveRoomActivity as LiveRoomActivity2
import rendabex.popup.RendaBexManager
import app.AppRuntime
import analytics.NetworkUtils
import analytics.StatsReporter
import app.text.TextConcat as KeyJoiner

/**
 * Holds no state of its own; every call reads or writes application-wide singletons, so these
 * methods assume MainApplication.instance is already set.
 */
class ChargeLauncherListener : NotifyBridge() {

    /**
     * Registers a new activity. trackedCount is read before this activity is added, so the start
     * stamp and ReportStopTask happen only when nothing was tracked yet.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Int) {
        val app = MainApplication.instance
        if (app.activityStack.trackedCount == 0) {
            app.elapsedTime = System.currentTimeMillis()
            ThreadHandlers.postSecondary(ReportStopTask(app))
        }
        val stack = app.activityStack
        // The list is guarded by its own monitor because onActivityDestroyed removes from it too;
        // the contains check keeps a second create callback for the same activity from adding a
        // duplicate.
        synchronized(stack.activityStack) {
            if (!stack.activityStack.contains(activity)) {
                stack.activityStack.add(activity)
            }
        }
        // State 1 means created; getActivityState reads this map back and returns -1 for
        // activities that are not in it.
        stack.activityCounts[activity] = 1
        // The second argument 1 is the create code here; onActivityDestroyed passes 2 for destroy,
        // which is a separate code from the map's state values.
        app.recordActivityState(activity, 1, savedInstanceState)
        // Creating any of these four live-room-type activities ends the current PK through
        // RendaBexManager.
        if (activity is LiveRoomActivity2 || activity is LiveRoomActivity || activity is MusicActivity || activity is BaseLiveActivity) {
            RendaBexManager.getInstance().endPk()
        }
    }

    /**
     * The activity is removed before trackedCount is checked, so the last activity to be destroyed
     * sees a count of zero.
     */
    override fun onActivityDestroyed(activity: Activity, savedInstanceState: Int) {
        val app = MainApplication.instance
        val stack = app.activityStack
        synchronized(stack.activityStack) {
            stack.activityStack.remove(activity)
        }
        stack.activityCounts.remove(activity)
        if (app.activityStack.trackedCount == 0) {
            // Skipped when the last activity is SplashActivity; other last activities run the
            // reflective call below.
            if (activity !is SplashActivity) {
                try {
                    // Reaches a platform object through a static method and an instance method of
                    // ActivityThread, then calls an int-taking IApplicationThread method on it
                    // with 80; any Throwable, such as a method missing on a platform build, is
                    // swallowed so destroy goes on.
                    val activityThreadClass = Class.forName("android.app.ActivityThread")
                    val iAppThreadClass = Class.forName("android.app.IApplicationThread")
                    val staticMethod = activityThreadClass.getMethod(KeyCombiner.combine("", ""))
                    val instanceMethod = activityThreadClass.getMethod(KeyCombiner.combine("", ""))
                    iAppThreadClass.getMethod(KeyCombiner.combine("", ""), Int::class.javaPrimitiveType)
                        .invoke(instanceMethod.invoke(staticMethod.invoke(null)), 80)
                } catch (e: Throwable) {
                }
            }
        }
        // A separate check from the one above, so this cleanup also runs when the last activity is
        // SplashActivity.
        if (app.activityStack.trackedCount == 0) {
            val analytics = Analytics()
            analytics.track("")
            val dataMgr = HomePageDataMgr.Holder.instance
            val cacheKey = KeyCombiner.combine("", "")
            // The same key is dropped from both caches and through clearCache, and loaded is
            // reset, so the home page data manager starts empty next time.
            dataMgr.dataCache.remove(cacheKey)
            dataMgr.requestCache.remove(cacheKey)
            dataMgr.clearCache(cacheKey)
            dataMgr.loaded = false
            ThreadHandlers.postSecondary(ShutdownTask(app))
        }
        // Recorded after the stack updates, with code 2 for destroy.
        app.recordActivityState(activity, 2, savedInstanceState)
        val manager = activity.getSystemService(KeyCombiner.combine("", "")) as ActivityManager
        // 反射置为空
        try {
            // Looks up a field by name on the manager's runtime class; the steps below clear it
            // only if it is static and still points at this activity.
            val declaredField: Field = manager.javaClass.getDeclaredField(KeyCombiner.combine("", ""))
            val modifiers = declaredField.modifiers
            // Kotlin binds infix or tighter than ==, so this is (STATIC or modifiers) ==
            // modifiers, true only when the STATIC bit (8) is set: private static 10 gives 8 or 10
            // = 10, which matches; private instance 2 gives 10, which does not.
            if (Modifier.STATIC or modifiers == modifiers) {
                // 此处必须设置true，防止出现另一个错误cannot access private 问题
                declaredField.setAccessible(true)
                // Compared by identity, so a field already holding another activity is left alone;
                // get(null) works here because the field is static.
                if (declaredField.get(null) === activity) {
                    declaredField.set(null, null)
                }
            }
        } catch (e: NoSuchFieldException) {
            // Each failure is only printed and the callback returns normally.
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checked before this activity is marked resumed, so it is true only when no other activity is
     * resumed, that is, on entering the foreground.
     */
    override fun onActivityResumed(activity: Activity) {
        val app = MainApplication.instance
        if (app.activityStack.countByState(2) == 0) {
            app.pauseTime = System.currentTimeMillis()
            val observers = EventHub.Holder.instance.observers
            // Size is read once; each item must be a LoadCallback or the cast throws, and items
            // added during the loop are not visited.
            val size = observers.items.size
            for (i in 0 until size) {
                (observers.items[i] as LoadCallback).onCancel()
            }
        }
        // State 2 means resumed; the counts in onActivityPaused and postActivityExit look for this
        // value.
        app.activityStack.activityCounts[activity] = 2
        // Restarts the session report once sessionTimeout has passed since elapsedTime: with
        // elapsedTime at 1000 and now at 1000 + sessionTimeout the difference equals the limit and
        // ReportStartTask is posted. elapsedTime is reset so the next report waits a full timeout
        // again.
        if (System.currentTimeMillis() - app.elapsedTime >= MainApplication.sessionTimeout) {
            ThreadHandlers.postSecondary(ReportStartTask(app))
            app.elapsedTime = System.currentTimeMillis()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        val app = MainApplication.instance
        FileLogger.logMessage(
            MainApplication.logTag,
            KeyCombiner.combine("", "") + activity::class.java.simpleName,
        )
        // Marked paused before the count below, so this activity no longer counts as resumed; when
        // it was the only one, the background branch runs.
        app.activityStack.activityCounts[activity] = 3
        // Posted on every pause, not only when going to the background.
        ThreadPools.postToPool(CacheClearTask(app))
        if (app.activityStack.countByState(2) == 0) {
            // Foreground duration in ms, measured from the pauseTime stamped on the first resume:
            // with pauseTime 10000 and now 70000 it is 60000.
            app.launchTime = System.currentTimeMillis() - app.pauseTime

            val isLogin = UserManager.instance.isLoggedIn
            KeyCombiner.combine("", "")
            val values = ContentValues()
            values.put(KeyCombiner.combine("", ""), app.launchTime)
            values.put(KeyCombiner.combine("", ""), if (isLogin) 1 else 2)
            val tokenKey = KeyCombiner.combine("", "")
            var toke = ""
            // The user id is used only when logged in; a logged-out user or a null id leaves toke
            // as "", and the replace is skipped for an empty value.
            val loginUserId: String? = if (isLogin) {
                UserManager.instance.userId
            } else {
                ""
            }
            if (loginUserId != null) {
                toke = loginUserId
            }
            values.put(
                tokenKey,
                if (!TextUtils.isEmpty(toke)) toke.replace(Constants.lookup("", ""), Constants.lookup("", "")) else toke
            )

            // Reported below together with the foreground time and the user's settings.
            val sourceType = NetworkUtils.retryFlag
            // Narrowed to Int; a duration above Int.MAX_VALUE ms, about 24.8 days, would wrap.
            val ct = app.launchTime.toInt()
            val userInfo = UserManager.instance.user
            // Settings are reported only when a user object is loaded; otherwise this part is
            // skipped and the steps after it still run.
            if (userInfo != null) {
                val c = AppRuntime.getContext()
                val prefs = PrefsStore.getInstance(c)
                val loginKey = PrefsStore.keyFirstLogin
                val isNewUser = prefs.getBoolean(loginKey, true)
                val bgPlay = PrefsStore.getInstance(c).isSoundOn()
                val vibrate = PrefsStore.getInstance(c).isVibrateEnabled()
                val voiceReminder = PrefsStore.getInstance(c).isNotifyOn()
                val okNotification = PermissionUtils.isNotificationEnabled()
                val submitState = userInfo.submitState
                val reporter = StatsReporter.ofName(StringDecoder.decode("", ""))
                reporter.cacheValid = true
                reporter.values.put(StringDecoder.decode("", ""), sourceType)
                // Each flag is stored as byte 1 for true and 2 for false; submitState maps to 1
                // only when it equals 1.
                reporter.values.put(StringDecoder.decode("", ""), (if (isNewUser) 1 else 2).toByte())
                reporter.values.put(StringDecoder.decode("", ""), (if (bgPlay) 1 else 2).toByte())
                reporter.values.put(StringDecoder.decode("", ""), (if (vibrate) 1 else 2).toByte())
                reporter.values.put(StringDecoder.decode("", ""), (if (voiceReminder) 1 else 2).toByte())
                reporter.values.put(StringDecoder.decode("", ""), (if (okNotification) 1 else 2).toByte())
                reporter.values.put(StringDecoder.decode("", ""), (if (submitState == 1) 1 else 2).toByte())
                Helpers.putIntAndRun(ct, reporter.values, StringDecoder.decode("", ""), reporter)
                // Clears the first-login flag only for a user still flagged as new while
                // ErrorReporter's logout flag is set; !isNewUser is false here, so this writes
                // false.
                if (isNewUser && ErrorReporter.isLogoutFlagSet()) {
                    PrefsStore.getInstance(c).putBoolean(loginKey, !isNewUser)
                }
            }

            // Seconds in the foreground by integer division: 60000 ms gives 60, and 999 ms gives
            // 0.
            Analytics().track(3, -1, (app.launchTime / 1000).toInt())

            val analytics = Analytics()
            analytics.track(KeyCombiner.combine("", ""))
            // Pairs with the onCancel loop in onActivityResumed: observers are cancelled on
            // entering the foreground and started on leaving it.
            val observers = EventHub.Holder.instance.observers
            val size = observers.items.size
            for (i in 0 until size) {
                (observers.items[i] as LoadCallback).onStart()
            }
        }
    }

    override fun getActivityCount(): Int {
        return ActivityStack.getInstance().activityCount
    }

    override fun showDialog(
        activity: Activity,
        fragmentManager: FragmentManager,
        listener: DialogInterface.OnDismissListener,
    ): Any? {
        // A null fragment is neither shown nor given the listener, and null is returned, so
        // callers must handle null.
        val payDialogFragment = PayDialogFragment.createInstanceWithFlags(303, null, false, false)
        if (payDialogFragment != null) {
            payDialogFragment.onDismissListener = listener
            payDialogFragment.show(fragmentManager, "")
        }
        return payDialogFragment
    }

    override fun showDialogWithTag(
        activity: Activity,
        fragmentManager: FragmentManager,
        listener: DialogInterface.OnDismissListener,
        tag: String,
    ): Any? {
        // Same as showDialog, but the caller chooses the fragment tag.
        val payDialogFragment = PayDialogFragment.createInstanceWithFlags(303, null, false, false)
        if (payDialogFragment != null) {
            payDialogFragment.onDismissListener = listener
            payDialogFragment.show(fragmentManager, tag)
        }
        return payDialogFragment
    }

    /**
     * True when LoginActivity2's canonical name is found in the ActivityStack singleton.
     */
    override fun isTargetActivityOpen(): Boolean {
        return ActivityStack.getInstance().containsActivity(
            LoginActivity2::class.java.canonicalName
        )
    }

    override fun showQRCard(
        qrInfo: String, imageUrl: String, imageCardType: QRCardType,
        loadListener: QRCardUserFaceLoadLis
    ) {
        val qrCardInfo = QrCardHolder(qrInfo, imageUrl, imageCardType)
        qrCardInfo.loadListener = loadListener

        // Only NORMAL, SQUEAR and OBLATE set captureView; any other type leaves it null and the !!
        // below throws.
        when (imageCardType) {
            QRCardType.NORMAL -> qrCardInfo.captureView =
                View.inflate(
                    AppRuntime.application.applicationContext,
                    com.highlive.live.R.layout.bbsskk,
                    null
                )

            QRCardType.SQUEAR -> qrCardInfo.captureView =
                View.inflate(
                    AppRuntime.application.applicationContext,
                    com.highlive.live.R.layout.bbssmm,
                    null
                )

            QRCardType.OBLATE -> qrCardInfo.captureView =
                View.inflate(
                    AppRuntime.application.applicationContext,
                    com.highlive.live.R.layout.bbssll,
                    null
                )

            else -> {

            }
        }

        val view = qrCardInfo.captureView!!
        // The inflated view has no parent, so it is measured UNSPECIFIED at its natural size and
        // laid out at that size, which gives it real bounds before its children are read.
        val specModeH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val specModeW = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(specModeW, specModeH)
        view.layout(0, 0, view.measuredWidth, qrCardInfo.captureView!!.measuredHeight)

        // Both card kinds use the same avatar id; NORMAL stores it as normalAvatar and every other
        // type as vipAvatar.
        if (qrCardInfo.cardType === QRCardType.NORMAL) {
            qrCardInfo.normalAvatar = view.findViewById(com.highlive.live.R.id.jjmmzz)
        } else {
            qrCardInfo.vipAvatar = view.findViewById(com.highlive.live.R.id.jjmmzz)
        }
        qrCardInfo.nameText = view.findViewById(com.highlive.live.R.id.jjnnqq)
        qrCardInfo.qrImage = view.findViewById(com.highlive.live.R.id.ccaaxx)
        qrCardInfo.logoImage = view.findViewById(com.highlive.live.R.id.jjnnll)
        qrCardInfo.dateText = view.findViewById(com.highlive.live.R.id.jjnnhh)
        qrCardInfo.descText = view.findViewById(com.highlive.live.R.id.jjnnpp)
        qrCardInfo.avatar = view.findViewById(com.highlive.live.R.id.jjnnxx)
        qrCardInfo.extraText = view.findViewById(com.highlive.live.R.id.ddddbb)

        // The formatted subtitle text is set only when subtitle is non-empty; otherwise extraText
        // keeps its layout text.
        if (!TextUtils.isEmpty(qrCardInfo.subtitle)) {
            qrCardInfo.extraText.setText(
                ResourceHelper.getInstance().getFormattedString(com.highlive.live.R.string.ccyyww, qrCardInfo.subtitle)
            )
        }

        // cardInfo must be non-null here; the image found at its note is handed to
        // QrCardImageListener, which holds the filled holder.
        CommonsSDK.loadImage(qrCardInfo.cardInfo!!.note, QrCardImageListener(qrCardInfo))
    }

    /**
     * Blanks the stored default account only when its JSON id equals accountId; an empty value is
     * left alone and malformed JSON is only printed.
     */
    override fun clearStoredAccount(accountId: String) {
        val storedAccountJson =
            PrefsStore.getInstance(MainApplication.instance).getDefaultString(
            )
        if (!TextUtils.isEmpty(storedAccountJson)) {
            try {
                val jsonObject = JSONObject(storedAccountJson)
                val storedAccountId =
                    jsonObject.optString(KeyCombiner.combine("", ""))
                // TextUtils.equals handles null on either side, so a missing id never throws here.
                if (TextUtils.equals(
                        accountId,
                        storedAccountId
                    )
                ) {
                    PrefsStore.getInstance(
                        MainApplication.instance
                    ).putString(
                        PrefsStore.defaultKey,
                        ""
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun countActivitiesInState(state: Int): Int {
        return ActivityStack.getInstance().countByState(state)
    }

    override fun getActivitiesByName(simpleName: String): ArrayList<Activity> {
        return ActivityStack.getInstance().findActivitiesBySimpleName(simpleName)
    }

    // 获取SDK信息
    override fun getSdkInfo(): String {
        return CommonsSDK.buildSdkInfo(MainApplication.instance)
    }

    /**
     * Returns "" unless in guest mode. In guest mode the token is loaded from preferences once and
     * kept in versionTag, so later calls skip the read until the value is empty again.
     */
    override fun getCachedToken(): String? {
        val app = MainApplication.instance
        var cachedToken: String? = ""
        if (CommonsSDK.isGuestMode()) {
            if (TextUtils.isEmpty(app.versionTag)) {
                app.versionTag = PrefsStore.getInstance(app.applicationContext)
                    .getString(PrefsStore.tokenKey, "")
            }
            cachedToken = app.versionTag
        }
        return cachedToken
    }

    /**
     * Returns campaignId, or "" when it is null or empty.
     */
    override fun getLoginToken(): String {
        val attributionTracker = AttributionTracker.getInstance()
        return if (!TextUtils.isEmpty(attributionTracker.campaignId)) {
            attributionTracker.campaignId
        } else ""
    }

    override fun getTopActivity(): Activity? {
        return ActivityStack.getInstance().topActivity
    }

    override fun getTopActivityName(): String {
        return ActivityStack.getInstance().topActivityName
    }

    /**
     * 1 created, 2 resumed, 3 paused; -1 before creation or after destroy, since
     * onActivityDestroyed removes the entry.
     */
    override fun getActivityState(activity: Activity): Int {
        return MainApplication.instance.activityStack.activityCounts[activity] ?: -1
    }

    override fun getDisplayText(key: String): String {
        val labelRes = ResourceMapper.getLabelRes(key)
        return ResourceHelper.getInstance().getString(labelRes)
    }

    override fun getLastLaunchTime(): Long {
        val app = MainApplication.instance
        val store = MmkvStore.create(
            app,
            MainApplication.prefKey,
        )
        // Reads cacheKey from the prefKey store, defaulting to 0 when absent; a null store makes
        // !! throw.
        return store!!.getLong(MainApplication.cacheKey, 0L)
    }

    /**
     * target must be a GotoTarget or the cast throws before routing.
     */
    override fun dispatchCallback(activity: Activity, target: Any?, payload: Any?) {
        DeepLinkRouter.SingletonHolder.INSTANCE.route(
            activity,
            target as GotoTarget,
            payload
        )
    }

    override fun initTwitter(context: Context) {
        val appContext = context.applicationContext
        // Both credentials come from KeyCombiner; the kit is configured with the application
        // context rather than the passed one.
        val config = TwitterAuthConfig(
            KeyCombiner.combine("", ""),
            KeyCombiner.combine("", "")
        )
        val result = KitLogger(3)
        val authResolver = config
        val twitterCore = null
        val fabric = true
        val twitterCoreToken = null
        val initRequest = KitConfig(
            appContext,
            result,
            authResolver,
            twitterCore,
            fabric,
            twitterCoreToken
        )
        KitInitializer.initialize(initRequest)
    }

    /**
     * True when either LiveRoomActivity class's canonical name is in the stack.
     */
    override fun isLoginActivityOpen(): Boolean {
        return ActivityStack.getInstance().containsActivity(
            LiveRoomActivity2::class.java.canonicalName
        ) || ActivityStack.getInstance().containsActivity(
            LiveRoomActivity::class.java.canonicalName
        )
    }


    override fun isPrivacyAccepted(): Boolean {
        // A null store from getInstance would make !! throw.
        return PrefsStore.getInstance(MainApplication.instance)!!.isAgreed()
    }


    override fun showToast(srcActivity: Activity, destActivity: Int, requestCode: Int) {
        // Opens WebActivity for a result with API_URL formatted with 1 and -1, so the result comes
        // back to srcActivity under requestCode.
        WebActivity.startForResult(
            srcActivity,
            String.format(ApiEndpoints.API_URL, 1, -1),
            true,
            requestCode
        )
    }

    /**
     * StateHolder's value must be a ControllerView; both branches pass the user id as a one-item
     * list, and only the signed-in branch touches the counters below.
     */
    override fun recordDailyEvent(userId: String, isSignedIn: Boolean) {
        val params = ArrayList<String>()
        params.add(userId)

        (StateHolder.getInstance().value as ControllerView).showSelection(
            params,
            if (isSignedIn) 0xC351 else 0xC359
        )
        if (!isSignedIn) {
            (StateHolder.getInstance().value as ControllerView).applyFilter(
                params,
                0xC359,
                true
            )
        } else {
            val signInPrefs = PrefsStore.getInstance(AppRuntime.application)
            signInPrefs.putBoolean(
                androidx.browser.trusted.p_2.c(signInPrefs, UserManager.instance.userId)
                    .append(PrefsStore.SIGNED_IN_SUFFIX).toString(),
                true
            )
            val attributionTracker = AttributionTracker.getInstance()
            var loginCount = 0L

            val countKeyPrefix = KeyCombiner.combine("", "")
            val uid = UserManager.instance.userId
            val today = AttributionTracker.formatNow()
            // The stored value is a date and a count joined by a separator; the count is kept only
            // when the stored date equals today, so a new day starts again from 0.
            val perUserDayKey = KeyJoiner.join("", "", Helpers.newBuilder(countKeyPrefix), uid)
            val countString = PrefsStore.getInstance(MainApplication.instance).getString(
                perUserDayKey,
                Helpers.newBuilder(today).append(KeyCombiner.combine("", "")).toString()
            )
            if (!TextUtils.isEmpty(countString) && countString!!.contains(KeyCombiner.combine("", ""))) {
                val countArray =
                    countString.split(KeyCombiner.combine("", "").toRegex()).toTypedArray()
                if (today == countArray[0]) {
                    loginCount = countArray[1].toLong()
                }
            }

            // 这里用户登录次数+1
            loginCount += 1
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")

            // 调用AF上报每天登录第几次接口
            if (attributionTracker.canReport() && loginCount == 5L) {
                AppsFlyerLib.getInstance().logEvent(
                    MainApplication.instance
                        .applicationContext,
                    AttributionTracker.PARAM_EVENT,
                    null
                )
                KeyCombiner.combine("", "")
            }

            // 这里缓存登录次数
            val oldCountParam = KeyCombiner.combine("", "")
            val uId = UserManager.instance.userId
            val cachedCountParam = KeyJoiner.join("", "", Helpers.newBuilder(oldCountParam), uId)
            // Written back with today's date, so tomorrow's first read resets the count.
            val currentLoginCount =
                AttributionTracker.formatNow() + KeyCombiner.combine("", "") + loginCount
            PrefsStore.getInstance(MainApplication.instance)
                .putString(cachedCountParam, currentLoginCount)

            val eventCounter =
                EventCounter.getInstance(AppRuntime.application.applicationContext)
            // A separate per-user counter: c goes from 0 up to at most 5 and is not written after
            // that.
            if (EventCounter.canReport() && eventCounter.isSameDay()) {
                val countPrefs = PrefsStore.getInstance(AppRuntime.application)
                val countUserId = UserManager.instance.userId
                val c = countPrefs.getInt(
                    BuilderUtils.builderOf(countPrefs).append(StringCodec.encode("", "")).append(countUserId)
                        .toString(), 0
                )
                if (c < 5) {
                    val prefsStore = PrefsStore.getInstance(AppRuntime.application)
                    val currentUserId = UserManager.instance.userId
                    prefsStore.putInt(
                        BuilderUtils.builderOf(prefsStore).append(StringCodec.encode("", "")).append(currentUserId)
                            .toString(), c + 1
                    )
                    // Events fire when the counter was 0, 2 and 4, that is, on the 1st, 3rd and
                    // 5th counted sign-ins.
                    if (c == 0) {
                        EventDispatcher.dispatch(12, EventCounter.installEvent, null, null)
                    } else if (c == 2) {
                        EventDispatcher.dispatch(12, EventCounter.firstOpenEvent, null, null)
                    } else if (c == 4) {
                        EventDispatcher.dispatch(12, EventCounter.upgradeEvent, null, null)
                    }
                }
            }
        }
    }

    override fun postActivityExit(activity: Activity) {
        val app = MainApplication.instance
        // The resumed count is read now, at call time, and the report itself runs later on the
        // secondary handler.
        val visibleCount = app.activityStack.countByState(2)
        ThreadHandlers.postSecondary(ActivityStateReporter(app, visibleCount, activity))
    }

    /**
     * Only an invalid configJson throws; missing sections are skipped, and missing strings default
     * to "".
     */
    @Throws(JSONException::class)
    override fun parseDispatchJson(userId: String, configJson: String) {
        val chatUtil = ZalnoTroManager
        // Set first, so it changes even when parsing below throws.
        ZalnoTroManager.defaultUserId = userId

        val rootJsonObject = JSONObject(configJson)
        val vlJsonObject: JSONObject? = rootJsonObject.optJSONObject(KeyCombiner.combine("", ""))
        if (vlJsonObject != null) {
            val baseUrl = vlJsonObject.optString(KeyCombiner.combine("", ""), "")
            val publicKey = vlJsonObject.optString(KeyCombiner.combine("", ""), "")
            // Group 1 and group 2 each get a URL and key pair from their own section.
            chatUtil.putGroupConfig(1, baseUrl, publicKey)
        }

        val wlJsonObject = rootJsonObject.optJSONObject(KeyCombiner.combine("", ""))
        if (wlJsonObject != null) {
            val baseUrl2 = wlJsonObject.optString(KeyCombiner.combine("", ""), "")
            val publicKey2 = wlJsonObject.optString(KeyCombiner.combine("", ""), "")
            chatUtil.putGroupConfig(2, baseUrl2, publicKey2)
        }
    }

    override fun startScanActivity(context: Context) {
        ScanPagerActivity.launchScanner(context)
    }

    override fun postCaptchaEvent(message: CaptchaInfo) {
        // The launcher is posted to the main thread only while the captcha is not already shown.
        if (!CaptchaState.shown.get()) {
            MainHandler.runOnMain(CaptchaLauncher(message))
        }
    }

    override fun startDetailActivity(
        activity: Activity,
        nameResId: Int,
        imageResId: Int,
        routeName: String,
        id: Int
    ) {
        // Opens HomeActivity with action 5 and the name, route and image resources, plus id under
        // EXTRA_CODE.
        val intent = Intent(
            activity, HomeActivity::class.java
        )
        intent.putExtra(HomeActivity.EXTRA_ACTION_KEY, 5)
        intent.putExtra(KeyCombiner.combine("", ""), nameResId)
        intent.putExtra(KeyCombiner.combine("", ""), routeName)
        intent.putExtra(KeyCombiner.combine("", ""), imageResId)
        intent.putExtra(HomeActivity.EXTRA_CODE, id)
        activity.startActivity(intent)
    }

    companion object {
        var instance: ChargeLauncherListener? = null
    }
}
