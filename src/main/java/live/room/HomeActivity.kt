/*
 * Hosts the app's home screen. It swaps a home, profile, follow and message fragment inside one
 * activity, keyed 1 to 4 in fragmentsByTab and mirrored by the bottom navigation, and routes
 * launch intents and SwitchTabEvent posts to them. Startup work is split into four Runnable fields
 * that onCreate registers with a StepRunner (logged-in, connect, resume and layout steps); these
 * send network preloads and drive badge, check-in and promo flows. Several pop-ups go through
 * canShowDialogs, which refuses while the announcement dialog is up and otherwise acquires
 * dialogQueue, and their dismiss listeners release it. Tab switches that arrive before the intent
 * is handled wait in pendingTasks and run after handleIntent.
 */
package live.room

import app.net3.RoomInfo as Account
import account.AccountRequests
import account.AccountStateRequest
import app.net3.RoomInfo as BaseAccount
import account.BindRequests
import app.net3.ContentItem as ExtraInfo
import app.net3.UserManager
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.Nullable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import api.ActivityConfigRequest
import api.PromoRequest
import app.lang.KeyCombiner
import app.link.LinkLauncher
import app.AppRuntime as AppHolder
import gift.player.AppLog
import announce.Announcement
import announce.AnnouncementStore
import cache.TempFileCache
import app.core2.LocaleProvider as LocaleHolder
import callbacks.ResultCallback
import captcha.CaptchaManager
import app.strings.StringLookup as ConfigText
import app.invite.MessageActivity as ChatListActivity
import checkinclick.CheckInClickHandler
import checkin.reward.data.CheckinInfo as CheckInInfo
import checkin2.CheckInCallback as CheckInDialog
import checkinpage.CheckInActivity
import checkinstat.CheckInStat
import checkin.CheckInManager
import com.facebook.imagepipeline.core.ImagePipeline
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.highlive.live.R
import com.hl.common.http.HttpManager
import com.hl.download.Mp3DownloadMgr
import com.hl.follow.fragment.FollowFragmentNew
import com.hl.game.card.dialog.RechagePrizeDialog
import com.hl.homepage.presenter.HomePageDataMgr
import com.hl.homepage.view.card.CardFactory
import com.hl.letter.data.DataController
import com.hl.letter.data.UserInfo
import com.hl.letter.message.rong.GroupMsg
import com.hl.letter.message.rong.LetterMsg
import com.hl.letter.message.rong.LetterSysMsgContent
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent
import com.hl.letter.message.rong.notification.SelviTecInviteConnectBeamMessage
import com.hl.letter.message.rong.notification.InviteNewUserEventMessage
import com.hl.letter.message.rong.notification.DordeVexRewardMsgContent
import com.hl.letter.message.rong.notification.NVIPToolsMsgContent
import com.hl.letter.message.rong.notification.TeamPKUpLiveInviteMessage
import com.hl.letter.view.fragment.MsgFragment
import com.hl.live.utils.CommonsSDK
import com.hl.live.utils.classload.ImageUtils
import com.hl.nft.view.LMNFTReleaseDialog
import com.hl.search.fragment.SearchFragmentNew
import com.hl.security.util.CustomAlertDialog as AlertDialog
import com.hl.shortvideo.ShortVideoGenerateManager
import com.hl.user.World.VideoWorldFra
import com.hl.user.account.social.model.db.DBSnsAcPo
import com.hl.user.account.social.model.db.SnsAcDbManager
import app.account.store.AccountDbProvider
import com.hl.user.account.social.presenter.util.SocialConst
import com.hl.user.checkin.presenter.utils.CheckInUtil
import com.hl.user.dialog.WorldCountryListDialog
import com.hl.user.personal.fragment.MyAttributeBaseFragment
import com.hl.user.social.AbstractSocialPage
import com.hl.user.social.fragment.SocialFragment
import com.hl.user.task.DailyCheckInLMDialog
import com.hl.user.task.DailyCheckInLMDialogForAR
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy
import com.lorbenix.lmdialogcomponent.LMDialogProxy
import com.valnelor.video.chat.manager.dialog.IDialogManager
import com.valnelor.video.chat.msgcontent.ChargePrizeMsgContent
import com.valnelor.video.chat.msgcontent.SittingRewardMsgContent
import com.valnelor.video.chat.wordcheck.WordChecker
import com.tallavik.immsgmodel.BaseContent
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import commonkit.Breadcrumbs
import app.report4.DialogRequest as DialogGate
import app.chat2.ChatInfoLoader as ConfigQuery
import configsync.ConfigSync
import app.util2.ActivityStack as ActivityTracker
import app.bridge2.NotifyBridge as AppDelegate
import core.AppState
import core.ChannelStore
import app.util2.AttributionTracker
import core.NoticeReporter
import app.config10.RemoteConfig as RemoteSwitches
import core.StartupTasks
import app.util2.Analytics as StatReporter
import core.ViewCache
import app.country.data.SearchRequest as CountryLiveRequest
import cover.CoverDialog
import deviceinfo.DeviceUtil
import app.wishlist.listeners.WishListDismissListener
import app.strings.StringLookup as DialogText
import edumode.EduModeCallback
import edumode.EduModeManager
import edumode.EduModeRequest
import env.BuildFlags
import env.ConfigRequest
import app.net6.DeepLinkRouter as RouteHelper
import env.SdkEnv
import events.EventHub
import eventhub.SessionCachePair
import app.task5.ThreadPools as BackgroundExecutor
import executor.TaskExecutor as SerialExecutor
import live.room.LiveRoomActivity as ChatRoomActivity
import feature.FeaturePage
import app.ui7.HomeTabFragment as HomeFragment
import feature.PublishType
import feedback.FeedbackHelper
import fi.iki.elonen.NanoHTTPD
import follow.MessagePopupManager as FloatBannerManager
import floatvoice.FloatVoiceManager
import app.home.HomeTabPagerFragment as GamePage
import gametab.GameRefreshRunnable
import app.home.HomeTabPagerFragment.MyPagerAdapter as GameTabAdapter
import genderconfig.GenderConfigCallback
import genderreq.GenderConfigRequest
import giftpanel.GiftPanelCache
import guide.GuideStat
import guidestat.GuideReporter
import homebase.BaseHomeActivity
import homedata.CountryListPreloadCallback
import homedata.FeaturePreloadCallback
import homedata.HomeDataPreloader
import homedata.HotListPreloadCallback
import homedata.PreloadEntry
import homedata.RankListPreloadCallback
import homedata.UserCenterPreloadCallback
import homedialogs.CancelClickListener
import app.dialog10.VoteDialog as RateDialog
import homedialogs.UpgradeClickListener
import app.dialog10.LevelUpDialogManager as VipUpgradePopup
import app.live.ui.ResultCallback as AccountStateCallback
import homeflow.ActivityConfigCallback
import app.live.ui.ConditionalSetupRunnable as BadgeSyncRunnable
import app.live.ui.ProgressUpdateTask as BadgeUpdateRunnable
import homeflow.BindInfoCallback
import app.live.ui.CheckInAnimationListener
import app.live.ui.ResultLoader as CheckInArCallback
import homeflow.CheckInFailureCallback
import app.live.ui.VisibilityRunnable as CheckInFallbackRunnable
import app.live.ui.DialogResultHandler as CheckInFlowListener
import app.live.ui.CheckInResultCallback as CheckInLoadCallback
import app.live.ui.CheckInResultCallback as CheckInResultListener
import app.live.ui.ViewFadeRunnable as CheckInStateRunnable
import app.live.ui.FlagSyncListener as ConfigQueryCallback
import homeflow.ConfigResultCallback
import app.live.ui.GiftCallback as GiftConfigCallback
import homeflow.HomeCallback
import app.live.ui.ViewInitRunnable as InitViewsRunnable
import homeflow.LiveStatusRunnable
import app.live.ui.HomeTabActions as NavigationClickListener
import app.live.ui.ResetStateTask as RefreshRunnable
import homeflow.RenewResultCallback
import homeflow.RootLayoutChangeListener
import homeflow.SecurityCheckParams
import app.live.ui.DismissCallbackListener as SittingRewardDismissListener
import homeflow.StepResumeEvent
import app.live.ui.StepRunner
import homeflow.WebBridgeCallback
import homeflow.WebPreloadCallback
import com.hl.user.navigation.bottom.HomeBottomNavigationView as HomeNavigationView
import homenav.TabActionListener
import app.tabs2.TopNavListener
import homestat.HomeStat
import app.widget5.ServerImageView
import iconview.ImageUrls
import im.GroupLoadCallback
import im.ImErrorHub
import im.ImErrorReporter
import app.chat6.ChatMessageSender as ImManager
import im.MessageListener
import app.checkin.CheckInInfoRequest
import imdata.UnreadCount
import imdata.UserExtra
import installstat.InstallReporter
import installtrack.InstallTracker
import invitecheck.InviteCheckCallback
import invitecheck.InviteCheckRequest
import invitecheck.InviteSuccessHandler
import jobs.Job
import jobs.JobQueue
import app.net.json.JsBridge
import app.strings.StringLookup as StringKeys
import launchreport.LaunchReporter
import launchstat.LaunchStat
import app.chat.sync.GroupService as GroupLoader
import app.chat.sync.ConversationManager as LetterSessionManager
import app.userlist2.ChatItem as LetterSession
import app.chat.sync.SessionList
import levelup.LevelUpInfo
import livecache.LiveCache
import app.login7.LoginActivity2 as LoginActivity
import loginguide.LoginGuide
import app.strings.StringLookup as LogText
import mediapool.MediaPlayerPool
import monthlyreward.MonthlyRewardRequest
import app.chat.ui.MsgListRefreshRunnable
import nftorigin.OriginDialog
import noticedialogs.AnnouncementDialog
import noticedialogs.GuideDialog
import noticedialogs.LanguageChangedEvent
import noticedialogs.LoadingProgressDialog
import app.dialog14.SittingRewardDialog
import notifysub.NotifySubscriber
import originclick.OriginClickHandler
import org.json.JSONObject
import app.format.TextHelper
import app.text.BuilderUtils as BuilderHelper
import outlined.StatusTasks
import app.vcall.ninebeam.VcallUtils as LogHelper
import popupqueue.PopupScheduler
import prefetch.ResourcePrefetch
import app.task5.MainHandler as MainThreadCheck
import app.settings3.PrefsStore
import profileevents.ProfileRefreshEvent
import profileload.ProfileCallback
import profileload.ProfileDispatcher
import profileload.ProfileResponseHandler
import promo.PromoCallback
import promo.PromoLoader
import promopage.PromoDialog
import app.launch.WebActivity as WebPageActivity
import app.strings.StringLookup as ProxyText
import push.PushRegistrar
import rankreq.RankRequest
import app.live.ui3.ShareDialog as RechargeDialog
import app.core2.CountryResolver as RegionUtil
import regioncfg.RegionConfig
import user.settings.GenderSetting
import app.config10.RemoteConfig
import renewal.RenewManager
import renewreq.RenewCheckRequest
import app.strings.StringLookup as ReplaceText
import app.feed.LiveRecordActivity as ReplayActivity
import app.assets.ResourceHelper as ResLoader
import app.bridge3.UiProvider as FragmentFactory
import app.net6.DeepLinkRouter as LinkChecker
import route.RoutePage
import scoop.ScoopCallback
import scoop.ScoopManager
import scoopreq.ScoopRequest
import app.ad.model.ProfileChangedEvent
import sensors.SensorsUser
import base.BaseActivity
import liveroom.LiveRoomActivity as LiveViewerActivity
import live.room.LiveRoomActivity as StartLiveActivity
import busevents.BackToFrontEvent
import busevents.LevelUpEvent
import busevents.RechargeDialogEvent
import app.strings.StringLookup as SessionText
import window.ScreenInsets as ScreenAdapter
import statusbar.StatusBarUtils as StatusBarHelper
import app.storage2.StorageDirs
import app.callback4.StoreCallback1
import app.callback4.StoreCallback300
import app.callback4.StoreCallback360
import app.callback4.ResultStore as StoreManager
import storecache.StoreCache
import app.live.room2.DefaultJsonRequest as StoreGoodsRequest
import app.live.room2.JsonRequest as StoreListRequest
import syscheck.DeviceLocale
import syscheck.FloatPermission
import app.home.cache.TabItem
import tablist.TabRegistry
import live.tabs.TabListProvider as HomeTabProvider
import live.tabs.TabBase as TabConfig
import live.tabs.TabBase as TabProvider
import tabevents.SwitchTabEvent
import tabstrip.TabStrip
import app.strings.StringLookup as TabText
import taskpopup.TaskPopupHelper
import taskpopup.TaskPopupRunnable
import app.util8.DisplayUtils as Dimens
import threads.ToastUtil
import threads.Worker
import app.ui2.TipPopup
import app.tip.TipPopupWindow
import analytics.StatsReporter as Tracker
import app.dordevex.DordeVexTipDialog as LuckyTurntableDialog
import usercenter.UserCenterRequest
import usersettings.UserSettings
import app.player.cache.CacheCleanupRunnable as ProxyInitRunnable
import app.player.cache.CacheHttpServer as VideoCacheServer
import app.player.cache.CacheServerManager as VideoProxy
import app.dialog13.GoldCardActivity as WalletActivity
import webpreload.PreloadConfig
import webpreload.WebLoadListener
import webpreload.WebViewHolder
import webview.PreloadWebView
import app.filter2.WordFilter
import app.vip.VipUpdateContent as VipInfoEvent
import app.vip.VipExpUpdateMessage as VipExpEvent
import worldfeed.FeatureListRequest
import app.main.MainApplication as App
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Objects
import java.util.logging.Level

class HomeActivity : BaseHomeActivity(), View.OnClickListener, LoadingNotifier.Listener, MessageListener, HomeCallback {

    /**
     * Holds the current rate dialog. showRateDialog dismisses it before creating another, and its
     * dismiss listener sets it back to null.
     */
    @JvmField var rateDialog: RateDialog? = null
    /**
     * Holds the top tab list that initTabs loads from HomeTabProvider. switchToTab gives it to a
     * newly created HomeFragment only when it is non-empty, and the title pager reads its size and
     * names.
     */
    @JvmField var tabs: List<TabItem>? = null
    @JvmField var bottomNav: HomeNavigationView? = null
    @JvmField var tipStub: ViewStub? = null
    @JvmField var floatingContainer: ViewGroup? = null
    /**
     * Set in onAttachedToWindow. loadPromoInfo sends nothing until it is true.
     */
    @JvmField var attachedToWindow = false
    @JvmField var vipUpgradePopup: VipUpgradePopup? = null
    /**
     * Limits loadPromoInfo to one request per activity instance.
     */
    @JvmField var bannerRequested = false
    /**
     * Becomes true after loginInitTask finishes its first full run. Later runs skip listener
     * registration and the one-time checks and go straight to postLoginTask.
     */
    @JvmField var startupDone = false
    /**
     * Becomes true after the first complete pass of postLoginTask. Later passes stop before the
     * scoop, region, edu-mode, captcha, profile, upgrade-dialog and newbie-banner work.
     */
    @JvmField var loginTasksDone = false
    @JvmField var toastStub: ViewStub? = null
    @JvmField var homeFragment: HomeFragment? = null
    @JvmField var meTabClickCount = 0
    @JvmField var guideDialog: GuideDialog? = null
    @JvmField var profileFragment: MyAttributeBaseFragment? = null
    /**
     * Becomes true once launchTask has run handleIntent on the main handler. Before that,
     * SwitchTabEvent tasks are parked in pendingTasks instead of being posted.
     */
    @JvmField var resumeReady = false
    /**
     * Holds the fragment last selected by one of the open methods. Back press, bottom bar
     * visibility, the rate-dialog checks and onActivityResult forwarding all depend on its type.
     */
    @JvmField var currentFragment: Fragment? = null
    /**
     * Created lazily by the SwitchTabEvent handler. launchTask runs every entry once and then
     * clears the list.
     */
    @JvmField var pendingTasks: ArrayList<Runnable?>? = null
    @JvmField var searchFragment: SearchFragmentNew? = null
    @JvmField var rootContainer: ViewGroup? = null
    /**
     * Holds the last SwitchTabEvent received. The LanguageEvent handler reads its world value when
     * it was a world-tab switch.
     */
    @JvmField var pendingTabEvent: SwitchTabEvent? = null
    @JvmField var nftReleaseDialog: LMNFTReleaseDialog? = null
    @JvmField var checkInDialog: CheckInDialog? = null
    @JvmField var checkInDialogAr: CheckInDialog? = null
    @JvmField var extraView: View? = null
    @JvmField var configQuery: ConfigQuery? = null
    @JvmField var tipPopup: TipPopup? = null
    @JvmField var tipPopupWindow: TipPopupWindow? = null
    @JvmField var infoDialog: PromoDialog? = null
    @JvmField var socialFragment: SocialFragment? = null
    @JvmField var followFragment: FollowFragmentNew? = null
    @JvmField var msgFragment: MsgFragment? = null
    /**
     * Holds the recharge dialog fragment, which receives forwarded activity and permission
     * results. onDestroy dismisses it allowing state loss.
     */
    @JvmField var dialogFragment: RechargeDialog? = null
    @JvmField var offsetValue = 0
    @JvmField var loadingDialog: LoadingProgressDialog? = null
    /**
     * Time of the last back press that showed the exit toast. onBackPressed measures the
     * double-press window from it, and its initial 0 makes the first press always show the toast.
     */
    @JvmField var lastBackPressTime = 0L
    @JvmField var taskPopupHelper: TaskPopupHelper? = null
    @JvmField var bottomBar: View? = null
    @JvmField var overlayView: View? = null
    @JvmField var extraHeaderView: View? = null
    /**
     * The check-in entry image. resumeTask picks its icon and playCheckInAnimation scales it.
     */
    @JvmField var checkInCard: ServerImageView? = null
    /**
     * Set to this activity in onCreate. The promo tip dialog, the cover dialog and openLive use it
     * as their Context.
     */
    @JvmField var appContext: Context? = null
    /**
     * Set by moveTaskToBack. The next onResume posts BackToFrontEvent and clears it, and
     * onBackPressed clears it when the move throws.
     */
    @JvmField var movedToBackFlag = false
    /**
     * Holds the announcement dialog while it is showing. While it is non-null, canShowDialogs
     * returns false for every pop-up that asks; the dismiss listener clears it.
     */
    @JvmField var blockingDialog: AnnouncementDialog? = null
    @JvmField var emptyStub: ViewStub? = null

    /**
     * Uploads the session token. postLoginTask posts it 3 s after AccountRequests.check reports
     * code 1. It does nothing when the user is logged out or the token is empty.
     */
    @JvmField var sendLoginInfoTask: Runnable = object : Runnable {
        override fun run() {
            if (BaseActivity.isLogin() && !TextUtils.isEmpty(UserManager.instance.getUser().token)) {
                val token = UserManager.instance.getUser().token
                CommonsSDK.uploadToken(token, null)
            }
        }
    }

    // Ensures the default social account rows exist in the local database
    @JvmField var initSnsAccountsTask: Runnable = object : Runnable {
        override fun run() {
            val socialAcDao: SnsAcDbManager = AccountDbProvider.getAccountManager()
            val listSnsAc: ArrayList<DBSnsAcPo>? = socialAcDao.loadAccounts()
            if (listSnsAc == null || listSnsAc.size == 0) {
                val uid = UserManager.instance.getUser().uid
                // Seeds one row for each type 0 to 5 with the user's uid and empty strings. It
                // does so only when the table has no rows or the load returns null, so existing
                // rows are never duplicated. postLoginTask posts this task 3 s after login.
                for (snsacType in 0 until 6) {
                    val snsAc = DBSnsAcPo(SocialConst.a(snsacType), uid, "", "", "", "", "", "")
                    KeyCombiner.combine("", "")
                    KeyCombiner.combine("", "")
                    socialAcDao.insertAccount(snsAc)
                }
            }
        }
    }

    /**
     * Posted to the main handler on every run of resumeTask.
     */
    @JvmField var statusTask: Runnable = StatusTasks.REFRESH
    /**
     * Maps a tab key to its fragment: 1 home, 2 profile, 3 follow, 4 messages. showFragment shows
     * the entry for one key and hides all others, so each open method puts its fragment here
     * before calling showFragment.
     */
    @JvmField var fragmentsByTab = SparseArray<Fragment>()
    @JvmField val tagPrimary: String = KeyCombiner.combine("", "")
    @JvmField val tagSecondary: String = KeyCombiner.combine("", "")

    /**
     * Handles only message 401, which refreshes the profile-tab badge dot. The message is ignored
     * once the activity is finishing or destroyed, or while bottomNav is unset. onDestroy removes
     * all its callbacks and messages.
     */
    @JvmField var uiHandler: Handler? = object : Handler() {
        override fun handleMessage(message: Message) {
            if (!isFinishing && !isDestroyed) {
                if (!isFinishing && bottomNav != null && message.what == 401) {
                    updateNavBadge()
                }
            }
        }
    }

    /**
     * Posted by scheduleFragmentCleanup after 60 s away from the social page. It removes the
     * fragment and nulls the field, so the next open builds a new one. commitAllowingStateLoss
     * lets the removal run even after the activity state has been saved.
     */
    @JvmField var removeSocialTask: Runnable = object : Runnable {
        override fun run() {
            if (socialFragment != null) {
                supportFragmentManager.beginTransaction().remove(socialFragment!!).commitAllowingStateLoss()
                socialFragment = null
            }
        }
    }

    /**
     * Does the same removal for the follow fragment after 60 s away. openFollowTab re-creates and
     * re-adds it when the field is null.
     */
    @JvmField var removeFollowTask: Runnable = object : Runnable {
        override fun run() {
            if (followFragment != null) {
                supportFragmentManager.beginTransaction().remove(followFragment!!).commitAllowingStateLoss()
                followFragment = null
            }
        }
    }

    /**
     * Does the same removal for the message fragment, with the longer 300 s delay. openMsgTab
     * cancels a pending run when the tab is opened again.
     */
    @JvmField var removeMsgTask: Runnable = object : Runnable {
        override fun run() {
            if (msgFragment != null) {
                supportFragmentManager.beginTransaction().remove(msgFragment!!).commitAllowingStateLoss()
                msgFragment = null
            }
        }
    }

    /**
     * Does the same removal for the search fragment after 60 s away.
     */
    @JvmField var removeSearchTask: Runnable = object : Runnable {
        override fun run() {
            if (searchFragment != null) {
                supportFragmentManager.beginTransaction().remove(searchFragment!!).commitAllowingStateLoss()
                searchFragment = null
            }
        }
    }

    /**
     * Each flag records that the matching removal task is already queued. scheduleFragmentCleanup
     * therefore posts each task once instead of on every call.
     */
    @JvmField var searchTimerSet = false
    @JvmField var socialTimerSet = false
    @JvmField var msgTimerSet = false
    @JvmField var followTimerSet = false
    @JvmField var lastTimestamp = 0L
    /**
     * Set by startLiveFromGuide. openLive reports stat 1312 once and clears it.
     */
    @JvmField var pendingRefresh = false
    /**
     * postLoginTask reports streakCount + 1 as the check-in day, for example 1 while this is 0.
     */
    @JvmField var streakCount = 0
    /**
     * Gate shared by the home pop-ups at LOW priority. canShowDialogs calls tryAcquire and the
     * dismiss listeners call release. DialogGate decides whether a second acquire succeeds.
     */
    @JvmField var dialogQueue = DialogGate(null, IDialogManager.Priority.LOW)

    /**
     * Registered as STEP_CONNECT. It syncs cookies and shows any stored announcement. It then
     * schedules intent handling, IM badge wiring, the delayed device-info task and a hidden
     * web-view preload.
     */
    @JvmField var launchTask: Runnable? = object : Runnable {
        override fun run() {
            AppLog.i(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
            webpreload.CookieSync.sync(BackgroundExecutor.getContext(), false)
            showAnnouncementDialog()
            val launchIntent = this@HomeActivity.intent
            // handleIntent runs in a posted runnable, and the parked tab switches drain in a
            // second post made from inside it. A SwitchTabEvent that arrived early is therefore
            // applied after the launch intent's tab and overrides it.
            mainHandler.post(object : Runnable {
                override fun run() {
                    handleIntent(launchIntent)
                    // From here on, the SwitchTabEvent handler posts directly instead of parking
                    // the task.
                    resumeReady = true
                    mainHandler.post(object : Runnable {
                        override fun run() {
                            AppLog.i(TAG, KeyCombiner.combine("", ""))
                            val list = pendingTasks
                            // Runs each parked TabSwitchTask in arrival order, skipping null
                            // entries, then empties the list.
                            if (list != null && !list.isEmpty()) {
                                val size = pendingTasks!!.size
                                for (i1 in 0 until size) {
                                    val runnable = pendingTasks!![i1]
                                    runnable?.run()
                                }
                                pendingTasks!!.clear()
                            }
                        }
                    })
                }
            })
            // Clears every WordChecker filter through the background executor.
            BackgroundExecutor.execute(WordCheckTask(), KeyCombiner.combine("", ""), 10)
            // Handles session-manager results. Code 1 carries an UnreadCount whose two counts
            // update the nav badges on the main thread; any other type in data fails the cast and
            // is only printed. Code 2 posts RefreshRunnable, and other codes are ignored.
            // onDestroy sets this listener back to null.
            LetterSessionManager.Holder.instance.loginListener = object : ResultCallback() {
                override fun onResult(code: Int, data: Any?) {
                    if (code == 1) {
                        mainHandler.post(object : Runnable {
                            override fun run() {
                                val result = data
                                if (result != null) {
                                    try {
                                        val counts = result as UnreadCount
                                        val msgCount = counts.msgCount
                                        val notifyCount = counts.notifyCount
                                        mainHandler.post(BadgeUpdateRunnable(this@HomeActivity, msgCount, notifyCount, false))
                                        Worker.run(BadgeSyncRunnable(this@HomeActivity, msgCount))
                                    } catch (e2: Exception) {
                                        e2.printStackTrace()
                                    }
                                }
                            }
                        })
                    } else if (code == 2) {
                        mainHandler.post(object : Runnable {
                            override fun run() {
                                mainHandler.post(RefreshRunnable(this@HomeActivity))
                            }
                        })
                    }
                }
            }
            // Created here, so VipInfoEvent upgrade pop-ups can appear only after launchTask has
            // run.
            vipUpgradePopup = VipUpgradePopup(this@HomeActivity)
            // Device info, SDK init and the start of the video cache server run on a worker 2 s
            // after launch.
            Worker.runDelayed(deviceInfoTask, 2000L)
            // After 5 s, adds an invisible 1x1 web view with the JsBridge interface to
            // rootContainer and loads PreloadConfig.URL. WebViewHolder and WebLoadListener link it
            // back to the preload callback. Any creation failure is printed and the preload is
            // skipped.
            mainHandler.postDelayed(object : Runnable {
                override fun run() {
                    val bridge = JsBridge()
                    val preloadCallback = WebPreloadCallback(this@HomeActivity)
                    bridge.host = WebBridgeCallback(this@HomeActivity, preloadCallback)
                    val group = rootContainer
                    try {
                        val webView = PreloadWebView.create(this@HomeActivity)
                        if (webView != null) {
                            webView.addJavascriptInterface(bridge, StringKeys.get("", ""))
                            webView.requestFocus()
                            webView.setBackgroundColor(0)
                            group!!.addView(webView, ViewGroup.LayoutParams(1, 1))
                            val holder = WebViewHolder(group, webView)
                            webView.setListener(WebLoadListener(preloadCallback, holder))
                            preloadCallback.holder = holder
                            webView.visibility = View.INVISIBLE
                            webView.loadUrl(PreloadConfig.URL)
                        }
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
            }, 5000L)
        }
    }

    /**
     * Runs on a worker 2 s after launchTask. It inits the SDK environment and collects CPU core
     * count, total memory, screen size and one value read from a file into ContentValues. It then
     * ensures the default MP3 pack is downloaded and starts the local video cache HTTP server if
     * it is not alive. Finally it registers push and resets a stored flag.
     */
    @JvmField var deviceInfoTask: Runnable? = object : Runnable {
        override fun run() {
            AppLog.i(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
            SdkEnv.init()
            StartupTasks.run()
            KeyCombiner.combine("", "")
            val values = ContentValues()
            values.put(KeyCombiner.combine("", ""), Integer.valueOf(DeviceUtil.getCoreCount()))
            val s2 = KeyCombiner.combine("", "")
            var s3: String? = "" + DeviceUtil.getTotalMemory()
            if (s3 == null) {
                s3 = ""
            }
            // Null or empty text is stored as is; otherwise the ReplaceText pair is substituted
            // into it. The same pattern repeats for each value below.
            values.put(s2, if (!TextUtils.isEmpty(s3)) s3.replace(ReplaceText.get("", ""), ReplaceText.get("", "")) else s3)
            val s4 = KeyCombiner.combine("", "")
            var s5: String? = "" + DeviceUtil.getScreenSize(this@HomeActivity)
            if (s5 == null) {
                s5 = ""
            }
            values.put(s4, if (!TextUtils.isEmpty(s5)) s5.replace(ReplaceText.get("", ""), ReplaceText.get("", "")) else s5)
            val s6 = KeyCombiner.combine("", "")
            val builder = StringBuilder()
            val s7 = KeyCombiner.combine("", "")
            var s9 = ""
            try {
                val file = File(StringKeys.get("", ""))
                val stream = FileInputStream(file)
                val stream1: InputStream = BufferedInputStream(stream)
                val reader = InputStreamReader(stream1)
                val reader1 = BufferedReader(reader)
                // Reads line by line until a line contains the match key, then keeps the text
                // after the separator character. If the separator is absent, indexOf gives -1, so
                // substring(0) keeps the whole line. A read error leaves s9 at its initial value
                // and is only printed.
                while (true) {
                    val line = reader1.readLine()
                    if (line == null) {
                        reader1.close()
                        stream1.close()
                        break
                    }
                    if (line.indexOf(s7) != -1) {
                        s9 = line.substring(line.indexOf(StringKeys.get("", "")) + 1)
                        break
                    }
                }
            } catch (e2: Exception) {
                if (e2.message != null) {
                    println(e2.message)
                } else {
                    e2.printStackTrace()
                }
            }
            var s10: String? = androidx.appcompat.widget.c_2.p(builder, s9, "")
            if (s10 == null) {
                s10 = ""
            }
            values.put(s6, if (!TextUtils.isEmpty(s10)) s10.replace(ReplaceText.get("", ""), ReplaceText.get("", "")) else s10)
            val downloadMgr = Mp3DownloadMgr
            downloadMgr.log(LogText.get("", ""))
            // Starts the download of the default pack unless Mp3DownloadMgr already reports it as
            // downloaded.
            for (dir in arrayOf(Mp3DownloadMgr.defaultId)) {
                val manager = Mp3DownloadMgr
                if (dir != Mp3DownloadMgr.defaultId) {
                    throw Exception(LogText.get("", "") + dir)
                }
                if (manager.isDownloaded(dir)) {
                    manager.log(LogText.get("", "") + dir)
                } else {
                    manager.startDownload(dir)
                }
            }
            val proxy = VideoProxy.getInstance(App.instance)
            val cacheKey = twitter4j.c_2.g(StringBuilder(), "", "")
            // Setup happens only when the server is not running, so a later call leaves a running
            // server and its cache untouched.
            if (!proxy.httpServer.isAlive()) {
                BackgroundExecutor.submit(ProxyInitRunnable(proxy))
                proxy.baseUrl = cacheKey
                if (cacheKey != null) {
                    proxy.httpServer.listener = proxy.serverListener
                }
                val server: VideoCacheServer = proxy.httpServer
                val context = proxy.appContext
                // Under the server's lock, the SimpleCache is created only once, in a subfolder of
                // the cache directory, with an LRU evictor capped at 268435456 bytes (256 MiB). A
                // start failure is swallowed and the server stays stopped.
                synchronized(server) {
                    if (server.cache == null) {
                        server.baseUserAgent = Util.getUserAgent(context, context.packageName)
                        val dir = StorageDirs.getCacheDirectory("", true, false)
                        val cacheDir = File(dir, VideoCacheServer.cacheDirName)
                        val evictor = LeastRecentlyUsedCacheEvictor(268435456L)
                        server.cache = SimpleCache(cacheDir, evictor)
                    }
                    try {
                        server.start()
                        ProxyText.get("", "")
                        server.listeningPort
                    } catch (e3: Exception) {
                        ProxyText.get("", "")
                    }
                }
            }
            StatReporter.flush()
            PushRegistrar.register(UserManager.instance.getUid())
            // Writes false under the same StringKeys key twice, once through the editor and once
            // through put.
            val store = PrefsStore.getInstance(AppHolder.application)
            val key = StringKeys.get("", "")
            store.editor.putBoolean(key, false)
            store.put(key, java.lang.Boolean.FALSE)
        }
    }

    /**
     * Registered as STEP_LOGGED_IN. Every run loads message history once, requests promo info,
     * rebuilds the home preload cache with fresh requests, prefetches resources, and sends the
     * config, gift, badge and check-in updates. Only the first run registers the IM listeners and
     * does the version, activity-config, account-state and monthly-reward work, and then it sets
     * startupDone.
     */
    @JvmField var loginInitTask: Runnable? = object : Runnable {
        override fun run() {
            val loggedIn = BaseActivity.isLogin()
            val newInstall = BaseActivity.isNewInstall()
            val tag = KeyCombiner.combine("", "")
            LogHelper.logFlag(
                StringBuilder()
                    .append(KeyCombiner.combine("", ""))
                    .append(loggedIn).append(KeyCombiner.combine("", "")).append(newInstall)
                    .append(KeyCombiner.combine("", "")).append(startupDone)
                    .append(KeyCombiner.combine("", "")), loginTasksDone, tag
            )
            updateStubFlag()
            loadPromoInfo()
            val imManager = ImManager.getInstance()
            GroupLoader.Holder.instance.requestUserList(UserManager.instance.getUid(), GroupLoadCallback(imManager))
            val preloader = HomePageDataMgr.Holder.INSTANCE.getPreloader(RegionUtil.getRegion())
            preloader.timestamp = System.currentTimeMillis()
            // Rebuilds the entry map under the preloader's lock with one fresh PreloadEntry per
            // type; TYPE_OFFICIAL is added only in the main app. The timestamp set just before
            // marks when this batch started.
            synchronized(preloader) {
                preloader.items.clear()
                preloader.items.put(HomeDataPreloader.TYPE_HOME, PreloadEntry())
                if (CommonsSDK.isMainApp()) {
                    preloader.items.put(HomeDataPreloader.TYPE_OFFICIAL, PreloadEntry())
                }
                preloader.items.put(HomeDataPreloader.TYPE_FEATURE, PreloadEntry())
                preloader.items.put(HomeDataPreloader.TYPE_COUNTRY, PreloadEntry())
                preloader.items.put(HomeDataPreloader.TYPE_HOT, PreloadEntry())
                preloader.items.put(HomeDataPreloader.TYPE_RANK, PreloadEntry())
                preloader.items.put(HomeDataPreloader.TYPE_USER, PreloadEntry())
            }
            preloader.items.hashCode()
            // Marks every entry as state 1. For five of the types it sends a request whose
            // callback fills that entry; TYPE_HOME and TYPE_OFFICIAL get the state but no request
            // here. The list requests ask for page 1 with 30 items.
            for (entry in preloader.items.entries) {
                val key = entry.key
                entry.value.state = 1
                when (key) {
                    HomeDataPreloader.TYPE_FEATURE -> {
                        val request = FeatureListRequest(true, 1, 30, HomeDataPreloader.FEATURE_PARAM, FeaturePreloadCallback(preloader))
                        HttpManager.getInstance().send(request)
                    }
                    HomeDataPreloader.TYPE_COUNTRY -> {
                        // Falls back to a LogText key when the user has no stored country.
                        var country = PrefsStore.getInstance(AppHolder.application).getSelectedCountry(UserManager.instance.getUid())
                        if (TextUtils.isEmpty(country)) {
                            country = LogText.get("", "")
                        }
                        val request = CountryLiveRequest(1, country, 0, -1, -1, GenderSetting.getGenderCode(), CountryListPreloadCallback(preloader))
                        HttpManager.getInstance().send(request)
                    }
                    HomeDataPreloader.TYPE_HOT -> {
                        // Both rank lists go through RankRequest, told apart only by the first
                        // argument: 3001 for the hot-list entry and 8032 for the rank entry.
                        val request = RankRequest(3001, 1, 30, HotListPreloadCallback(preloader))
                        HttpManager.getInstance().send(request)
                    }
                    HomeDataPreloader.TYPE_RANK -> {
                        val request = RankRequest(8032, 1, 30, RankListPreloadCallback(preloader))
                        HttpManager.getInstance().send(request)
                    }
                    HomeDataPreloader.TYPE_USER -> {
                        val account: BaseAccount? = UserManager.instance.getUser()
                        // A missing account sends an empty uid.
                        val uid = if (account != null) account.uid else ""
                        val request = UserCenterRequest(uid, UserCenterPreloadCallback(preloader))
                        HttpManager.getInstance().send(request)
                    }
                }
            }
            val list = ArrayList<String>()
            // Seventeen keys, all built the same way, go to ResourcePrefetch in one call.
            for (i in 0 until 17) {
                list.add(KeyCombiner.combine("", ""))
            }
            ResourcePrefetch.prefetch(list)
            // Kept in configQuery so onDestroy can release it. Its four keys are reloaded right
            // away.
            configQuery = ConfigQuery("", true, UserManager.instance.getUid(), ConfigQueryCallback(this@HomeActivity))
            val keys = ArrayList<Any>()
            keys.add(KeyCombiner.combine("", ""))
            keys.add(KeyCombiner.combine("", ""))
            keys.add(KeyCombiner.combine("", ""))
            keys.add(KeyCombiner.combine("", ""))
            configQuery!!.reloadKeys(keys)
            AccountRequests.fetch(UserManager.instance.getUid(), GiftConfigCallback(this@HomeActivity), null)
            updateNavBadge()
            PrefsStore.getInstance(App.instance).putString(PrefsStore.KEY_PENDING_CODE, "")
            // CheckInResultListener receives the day's check-in info.
            val checkInRequest = CheckInInfoRequest(CheckInResultListener(this@HomeActivity))
            HttpManager.getInstance().send(checkInRequest)
            // Unregistering first keeps a repeat run from registering the same subscriber twice
            // with EventHub.
            val subscriber = NotifySubscriber.INSTANCE
            if (EventHub.getDefault().isRegistered(subscriber)) {
                EventHub.getDefault().unregister(subscriber)
            }
            EventHub.getDefault().register(subscriber)
            // The first-login time is written only once: when the done flag is false and the
            // stored time is still 0.
            if (!UserSettings.getInstance().getBoolean(UserSettings.KEY_FIRST_LOGIN_DONE, false)
                && UserSettings.getInstance().getFirstLoginTime() == 0L) {
                val currentTimeMillis = System.currentTimeMillis()
                UserSettings.getInstance().putLong(UserSettings.KEY_FIRST_LOGIN_TIME, currentTimeMillis)
            }
            ConfigSync.sync(null)
            // Repeat runs stop here after queuing postLoginTask on a worker. The IM conversation
            // and session listeners below are therefore added only once per activity.
            if (startupDone) {
                Worker.run(postLoginTask)
                return
            }
            ImManager.getInstance().addConversationListener(this@HomeActivity, false)
            val sessionManager = LetterSessionManager.Holder.instance
            DataController.getInstance().addListener(sessionManager.sessionListener, null)
            ImManager.getInstance().addConversationListener(sessionManager, false)
            ImManager.getInstance().setSessionListener(sessionManager)
            Worker.run(postLoginTask)
            // Version notice, skipped when the notice version is 0. A stored version lower than
            // the notice version is raised to it and the tip flag is reset. Example: stored 1 (the
            // default) and notice 3 give upgraded = 1 and show toast aaxxcc once. On the next run,
            // upgraded is 0 and the tip flag is already true, so nothing shows.
            if (CommonsSDK.isMainApp()) {
                if (!TextUtils.isEmpty(RemoteSwitches.getVersionNotice())) {
                    val noticeVersion = RemoteConfig.getInt(ConfigText.get("", ""), ConfigText.get("", ""), 0)
                    val store = PrefsStore.getInstance(this@HomeActivity)
                    val uid = UserManager.instance.getUid()
                    val builder = BuilderHelper.builderOf(store)
                    val versionPrefix = PrefsStore.KEY_UPGRADE_VERSION_PREFIX
                    val savedVersion = store.getInt(builder.append(versionPrefix).append(uid).toString(), 1)
                    if (noticeVersion > 0) {
                        val upgraded: Int
                        if (savedVersion < noticeVersion) {
                            val store1 = PrefsStore.getInstance(this@HomeActivity)
                            val uid1 = UserManager.instance.getUid()
                            store1.putInt(versionPrefix + uid1, noticeVersion)
                            PrefsStore.getInstance(this@HomeActivity).setUpgradeTipShown(UserManager.instance.getUid(), false)
                            upgraded = 1
                        } else {
                            upgraded = 0
                        }
                        val store1 = PrefsStore.getInstance(this@HomeActivity)
                        val uid1 = UserManager.instance.getUid()
                        val tipShown = store1.getBoolean(BuilderHelper.builderOf(store1).append(PrefsStore.KEY_UPGRADE_TIP_PREFIX).append(uid1).toString(), false)
                        if (upgraded != 0 && !tipShown) {
                            showToastText(ResLoader.getInstance().getString(R.string.aaxxcc))
                            PrefsStore.getInstance(this@HomeActivity).setUpgradeTipShown(UserManager.instance.getUid(), true)
                        } else if (upgraded == 0 && !tipShown) {
                            showToastText(ResLoader.getInstance().getString(R.string.aaxxbb))
                            PrefsStore.getInstance(this@HomeActivity).setUpgradeTipShown(UserManager.instance.getUid(), true)
                        }
                    }
                }
            }
            // Queues an empty Job on JobQueue.
            JobQueue.enqueue(object : Job() {})
            val activityConfigRequest = ActivityConfigRequest(ActivityConfigCallback(this@HomeActivity))
            HttpManager.getInstance().send(activityConfigRequest)
            ImageUtils.prefetch(ImageUrls.resolve(KeyCombiner.combine("", "")), -1, -1, null)
            val accountStateRequest = AccountStateRequest(UserManager.instance.getUid(), AccountStateCallback(this@HomeActivity))
            HttpManager.getInstance().send(accountStateRequest)
            // The monthly reward request is sent when nothing was ever fetched (stored time 0 or
            // less). It is also sent when the month of the last fetch differs from the current
            // month, for example last fetch in March and now April.
            if (UserManager.instance.isLoggedIn()) {
                val uid = UserManager.instance.getUid()
                if (!TextUtils.isEmpty(uid)) {
                    val lastFetch = PrefsStore.getInstance(this@HomeActivity).getLastFetchTime(uid)
                    if (lastFetch <= 0L) {
                        val request = MonthlyRewardRequest(androidx.constraintlayout.core.state.h_2(this@HomeActivity, 15))
                        HttpManager.getInstance().send(request)
                    } else {
                        val time = Calendar.getInstance().time
                        val date = Date(lastFetch)
                        if (time.month + 1 != date.month + 1) {
                            val request = MonthlyRewardRequest(androidx.constraintlayout.core.state.h_2(this@HomeActivity, 15))
                            HttpManager.getInstance().send(request)
                        }
                    }
                }
            }
            PushRegistrar.register(UserManager.instance.getUid())
            // Marks the one-time part as done; the early return above relies on it in later runs.
            startupDone = true
        }
    }

    /**
     * Runs on a worker and is queued by every run of loginInitTask. It returns at once for a
     * logged-out user. Every pass reports pending install or channel data, updates check-in state,
     * and sends account, config, store and gender requests. The scoop, region, edu-mode, captcha,
     * profile, upgrade-dialog and newbie-banner work runs only on the first pass, gated by
     * loginTasksDone.
     */
    @JvmField var postLoginTask: Runnable? = object : Runnable {
        override fun run() {
            val loggedIn = BaseActivity.isLogin()
            val newInstall = BaseActivity.isNewInstall()
            val tag = KeyCombiner.combine("", "")
            LogHelper.logFlag(
                StringBuilder()
                    .append(KeyCombiner.combine("", ""))
                    .append(loggedIn).append(KeyCombiner.combine("", "")).append(newInstall)
                    .append(KeyCombiner.combine("", "")), loginTasksDone, tag
            )
            if (!loggedIn) {
                return
            }
            // Binds the analytics identity to the logged-in account.
            if (UserManager.instance.isLoggedIn()) {
                val account: Account? = UserManager.instance.getUser()
                if (account != null) {
                    SensorsDataAPI.sharedInstance().login(account.uid)
                    SensorsUser.bind(account)
                }
            }
            var reported: Int
            // Channel data is reported only while no LiveViewerActivity instance exists. A stored
            // state other than 4 marks a pending report; the state is reset to 4 and the data
            // cleared before reporting, so it is sent once. Example: state 2 sends a type-1 report
            // ending in 2, and the next run reads 4 and skips.
            if (LiveViewerActivity.instanceCount <= 0) {
                val channelState = PrefsStore.getInstance(App.instance).getInt(PrefsStore.KEY_CHANNEL_STATE, 4)
                if (channelState != 4) {
                    PrefsStore.getInstance(AppHolder.application).putInt(PrefsStore.KEY_CHANNEL_STATE, 4)
                    val channelData = PrefsStore.getInstance(App.instance).getString(PrefsStore.KEY_CHANNEL_DATA, "")
                    PrefsStore.getInstance(App.instance).putString(PrefsStore.KEY_CHANNEL_DATA, "")
                    InstallReporter.report(1, channelData, 0, 0, 0, 3, 4, 0, 0, "", 0, channelState)
                    reported = 1
                } else {
                    reported = 0
                }
            } else {
                reported = 0
            }
            // Applies the same one-shot pattern to install data, reported with type 0.
            val installState = PrefsStore.getInstance(App.instance).getInt(PrefsStore.KEY_INSTALL_STATE, 4)
            if (installState != 4) {
                PrefsStore.getInstance(App.instance).putInt(PrefsStore.KEY_INSTALL_STATE, 4)
                val installData = PrefsStore.getInstance(App.instance).getString(PrefsStore.KEY_INSTALL_DATA, "")
                PrefsStore.getInstance(App.instance).putString(PrefsStore.KEY_INSTALL_DATA, "")
                InstallReporter.report(0, installData, 0, 0, 0, 3, 4, 0, 0, "", 0, installState)
                reported = 1
            }
            // InstallTracker uploads only when one of the two reports was sent.
            if (reported != 0) {
                InstallTracker.INSTANCE.upload()
            }
            // While today's check-in is still open, posts CheckInStateRunnable with true and
            // reports a stat for day streakCount + 1. Otherwise it posts the runnable with false.
            if (!CheckInManager.InstanceHolder.INSTANCE.checkedIn) {
                mainHandler.post(CheckInStateRunnable(this@HomeActivity, true))
                CheckInStat.report(streakCount + 1, 1, 1, 0)
            } else {
                mainHandler.post(CheckInStateRunnable(this@HomeActivity, false))
            }
            val loginCallback = object : ResultCallback() {
                override fun onResult(code: Int, data: Any?) {
                    if (code == 1) {
                        mainHandler.postDelayed(sendLoginInfoTask, 3000L)
                    }
                }
            }
            // On a code-1 result, the token upload runs 3 s later on the main handler.
            AccountRequests.check(loginCallback, null)
            if (!AppState.isReportDisabled()) {
                val tracker = Tracker.create(KeyCombiner.combine("", ""))
                val key = KeyCombiner.combine("", "")
                val uid = UserManager.instance.getUid()
                tracker.put(key, uid ?: "")
                val event = KeyCombiner.combine("", "")
                Tracker.report(2, tracker.params, event, tracker)
            }
            mainHandler.postDelayed(initSnsAccountsTask, 3000L)
            BindRequests.fetch("", BindInfoCallback(this@HomeActivity))
            GiftPanelCache.getInstance().load(0)
            RenewManager.getInstance()
            val renewRequest = RenewCheckRequest(RenewResultCallback(this@HomeActivity))
            HttpManager.getInstance().send(renewRequest)
            HttpManager.getInstance().send(ConfigRequest(ConfigResultCallback(this@HomeActivity)))
            // Store data for a logged-in user: if the 300 cache has expired, only the list request
            // is sent. Otherwise goods 1 is fetched, plus goods 360 when its cache has expired. A
            // logged-out user only leaves a breadcrumb.
            val storeManager = StoreManager.InstanceHolder.instance
            if (!UserManager.instance.isLoggedIn()) {
                Breadcrumbs.add(LogText.get("", ""))
            } else {
                Breadcrumbs.add(LogText.get("", ""))
                if (StoreCache.isExpired(300)) {
                    val request = StoreListRequest(300, StoreCallback300(storeManager), false)
                    HttpManager.getInstance().send(request)
                } else {
                    val request = StoreGoodsRequest(1, StoreCallback1(storeManager))
                    HttpManager.getInstance().send(request)
                    if (StoreCache.isExpired(360)) {
                        val request1 = StoreGoodsRequest(360, StoreCallback360(storeManager))
                        HttpManager.getInstance().send(request1)
                    }
                }
            }
            val genderRequest = GenderConfigRequest(GenderConfigCallback())
            HttpManager.getInstance().send(genderRequest)
            // Everything after this point runs only on the first pass for this activity.
            if (loginTasksDone) {
                return
            }
            val scoopManager = ScoopManager.Holder.instance
            // ScoopManager.requested limits the scoop request to a single send through the shared
            // holder.
            if (!scoopManager.requested) {
                scoopManager.requested = true
                val request = ScoopRequest(UserManager.instance.getUid(), ScoopCallback(scoopManager))
                HttpManager.getInstance().send(request)
            }
            RegionConfig.getInstance().load(UserManager.instance.getUser().regionCode, "", "", null)
            val eduModeManager = EduModeManager.getInstance()
            val eduRequest = EduModeRequest(EduModeCallback(eduModeManager))
            HttpManager.getInstance().send(eduRequest)
            val params = SecurityCheckParams(UserManager.instance.getUid(), null)
            val captchaManager = CaptchaManager.Holder.instance
            val app: Context? = App.instance
            // The captcha interval comes from RemoteConfig, defaulting to 300000; a negative value
            // keeps the manager's own interval. The manager starts only when the application
            // context is non-null.
            val interval = RemoteConfig.getInt(ConfigText.get("", ""), ConfigText.get("", ""), 300000)
            if (app != null) {
                val context = app.applicationContext
                captchaManager.context = context
                if (interval >= 0) {
                    captchaManager.interval = interval
                }
                if (context != null) {
                    captchaManager.start(params)
                }
                MediaPlayerPool.baseUrl = PrefsStore.getInstance(AppHolder.application).getString(PrefsStore.KEY_STORE_URL, "")
            }
            val account: BaseAccount? = UserManager.instance.getUser()
            // Loading the profile reuses the preloaded user entry. A loaded entry is dispatched at
            // once, and a loading one gets the handler attached as its callback. Otherwise a new
            // UserCenterRequest is sent.
            run profile@{
                if (account != null) {
                    GiftPanelCache.getInstance().setUid(account.uid)
                    val handler = mainHandler
                    val uid = account.uid
                    val profileCallback = ProfileCallback()
                    val entry = HomePageDataMgr.Holder.INSTANCE.getPreloader(RegionUtil.getRegion()).get(LogText.get("", ""))
                    if (entry != null) {
                        if (entry.isLoaded()) {
                            ProfileDispatcher.dispatch(handler, entry.data, entry.code, true, profileCallback)
                            return@profile
                        }
                        if (entry.isLoading()) {
                            entry.callback = ProfileResponseHandler(handler, profileCallback)
                            return@profile
                        }
                    }
                    val request = UserCenterRequest(uid, ProfileResponseHandler(handler, profileCallback))
                    HttpManager.getInstance().send(request)
                }
            }
            loginTasksDone = true
            // Upgrade dialog. Version text that does not parse counts as 0, which never passes the
            // comparison. The dialog cannot be cancelled, the negative button appears for one mode
            // value only, and it shows only while canShowDialog() allows it.
            val upgradeMode = RemoteConfig.getString(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
            val versionText = RemoteConfig.getString(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
            var version: Long
            try {
                version = java.lang.Long.parseLong(versionText)
            } catch (e2: NumberFormatException) {
                e2.printStackTrace()
                version = 0L
            }
            if ((TextUtils.equals(KeyCombiner.combine("", ""), upgradeMode)
                    || TextUtils.equals(KeyCombiner.combine("", ""), upgradeMode)) && 45910656L < version) {
                val builder = AlertDialog.Builder(this@HomeActivity)
                builder.setView(View.inflate(this@HomeActivity, R.layout.mmll, null))
                builder.params.cancelable = false
                builder.setPositiveButton(R.string.nncc, UpgradeClickListener(this@HomeActivity))
                if (TextUtils.equals(upgradeMode, DialogText.get("", ""))) {
                    builder.setNegativeButton(R.string.ccwwss, CancelClickListener())
                }
                val dialog = builder.create()
                if (!isFinishing && canShowDialog()) {
                    dialog.show()
                }
                KeyCombiner.combine("", "")
                ContentValues().put(KeyCombiner.combine("", ""), Integer.valueOf(1))
            }
            // New users get a floating live-room banner 5 s later, built from a cached live-room
            // bean. It shows only if no banner is visible, the manager is enabled, and the top
            // activity is not a StartLiveActivity unless that one is previewing.
            if (UserManager.instance.getUser().isNewbie()) {
                mainHandler.postDelayed(object : Runnable {
                    override fun run() {
                        val bean = HomePageDataMgr.Holder.INSTANCE.getData(
                            HomePageDataMgr.DataType.LIVE_ROOM,
                            KeyCombiner.combine("", ""), 0
                        ) as LiveRoomBean?
                        if (bean != null) {
                            val bannerManager = FloatBannerManager.getInstance()
                            val cover = bean.cover
                            val name = bean.name
                            val videoId = bean.videoId
                            val userId = bean.userId
                            val banner = bannerManager.popup
                            if ((banner == null || !banner.isShowing()) && bannerManager.enabled) {
                                val activity = (AppHolder.delegate as AppDelegate).getTopActivity()
                                if (activity != null && (activity !is StartLiveActivity || activity.isPreviewing())
                                    && bannerManager.canShow(activity)) {
                                    bannerManager.showPopup(activity, cover, name, videoId, userId, activity.findViewById(android.R.id.content))
                                }
                            }
                        }
                    }
                }, 5000L)
            }
        }
    }

    /**
     * Registered as STEP_RESUME; onResume runs this step when the runner reports the user as
     * logged in. It schedules a badge, task-popup and rate-dialog check 2 s later, handles a
     * pending attribution deep link once, picks the check-in card icon and starts the invite or
     * check-in flow.
     */
    @JvmField var resumeTask: Runnable? = object : Runnable {
        override fun run() {
            val loggedIn = BaseActivity.isLogin()
            val newInstall = BaseActivity.isNewInstall()
            AppLog.i(
                KeyCombiner.combine("", ""),
                KeyCombiner.combine("", "") + loggedIn + KeyCombiner.combine("", "") + newInstall
            )
            mainHandler.postDelayed(object : Runnable {
                override fun run() {
                    val loggedIn1 = BaseActivity.isLogin()
                    val newInstall1 = BaseActivity.isNewInstall()
                    AppLog.i(
                        KeyCombiner.combine("", ""),
                        KeyCombiner.combine("", "") + loggedIn1 + KeyCombiner.combine("", "") + newInstall1
                    )
                    if (!loggedIn1) {
                        return
                    }
                    // Message 401 makes uiHandler refresh the profile-tab badge.
                    uiHandler!!.sendEmptyMessage(401)
                    refreshDataAsync()
                    val store = PrefsStore.getInstance(this@HomeActivity)
                    // The rate prompt requires a long session: time since app launch, in whole
                    // minutes, must reach 30. Example: 29 min 59 s gives 29 and no prompt, while
                    // 30 min gives 1. A launch time equal to or after now counts as short. It also
                    // needs the home feature page, or the profile tab with the home fragment
                    // visible.
                    if (store.getBoolean(PrefsStore.KEY_RATE_ENABLED, true)) {
                        val launchTime = App.instance.launchTime
                        val elapsed = System.currentTimeMillis() - launchTime
                        var longSession = 0
                        if (elapsed > 0L) {
                            longSession = if (elapsed / 1000L / 60L < 30L) 0 else 1
                        } else {
                            KeyCombiner.combine("", "")
                            KeyCombiner.combine("", "")
                        }
                        if (longSession != 0) {
                            val fragment = currentFragment
                            if (fragment is HomeFragment) {
                                if (fragment.getCurrentFragment() is FeaturePage && homeFragment!!.userVisible) {
                                    maybeShowRateDialog(2)
                                }
                            } else if (fragment is MyAttributeBaseFragment) {
                                val home = homeFragment
                                if (home != null && home.userVisible) {
                                    maybeShowRateDialog(2)
                                }
                            }
                        }
                    }
                }
            }, 2000L)
            // Routes loading progress to this activity's showLoading and onProgress; onDestroy
            // clears it.
            LoadingNotifier.getInstance().setListener(this@HomeActivity)
            val empty = TextUtils.isEmpty(AttributionTracker.getInstance().campaignId)
            if (!empty) {
                val holder = AttributionTracker.getInstance()
                val hasLink = !TextUtils.isEmpty(holder.campaignId)
                val handled = PrefsStore.getInstance(App.instance).isDeepLinkHandled()
                val target: Any? = if (holder.response == null) KeyCombiner.combine("", "") else holder.response.uri
                AppLog.i(
                    AttributionTracker.TAG,
                    StringBuilder().append(KeyCombiner.combine("", ""))
                        .append(hasLink).append(KeyCombiner.combine("", "")).append(handled)
                        .append(KeyCombiner.combine("", ""))
                        .append(target)
                        .toString()
                )
                // The handled flag is saved before launching, so an attribution link opens at most
                // once. A target that is not a URL is only reported, with status 2.
                if (hasLink && !handled) {
                    PrefsStore.getInstance(App.instance).putBoolean(PrefsStore.KEY_DEEP_LINK_HANDLED, true)
                    if (holder.response != null && LinkChecker.isUrl(holder.response.uri?.toString())) {
                        LinkLauncher.start(this@HomeActivity, holder.response.uri?.toString(), null)
                        holder.reportStatus(3, 0)
                    } else {
                        holder.reportStatus(3, 2)
                    }
                }
            }
            // If the user has already checked in today, the card gets a query icon. Otherwise it
            // uses the icon URL from RemoteSwitches when the player SDK is ready and that URL is
            // non-empty. Failing that, one of two query-icon branches is chosen by whether
            // check-in is open and today's date differs from the one stored by onClick.
            if (checkInCard != null) {
                if (CheckInUtil.isCheckedToday()) {
                    val icon = checkInCard!!
                    val key = KeyCombiner.combine("", "")
                    TextHelper.queryUri(icon, 3, key, icon.buildUri(key))
                } else {
                    var iconUrl: String? = null
                    if (RemoteSwitches.isPlayerSdkReady()
                        && !TextUtils.isEmpty(RemoteSwitches.getRoomTitle().also { iconUrl = it })) {
                        checkInCard!!.loadImage(iconUrl, -1)
                    } else {
                        if (!CheckInManager.InstanceHolder.INSTANCE.checkedIn
                            && LogHelper.formatDate(Calendar.getInstance(), 1, StringBuilder(), "", 6)
                                != PrefsStore.getInstance(AppHolder.application).getString(PrefsStore.KEY_CHECK_IN_DATE, "")) {
                            val icon = checkInCard!!
                            val key = KeyCombiner.combine("", "")
                            TextHelper.queryUri(icon, 3, key, icon.buildUri(key))
                        } else {
                            val icon = checkInCard!!
                            val key = KeyCombiner.combine("", "")
                            TextHelper.queryUri(icon, 3, key, icon.buildUri(key))
                        }
                    }
                }
            }
            mainHandler.post(statusTask)
            PopupScheduler.getInstance().mark(4)
            // Applies to a logged-in user who has not checked in and has no check-in dialog shown.
            // A stored invite code that has not yet been checked sends InviteCheckRequest with
            // success, dialog and failure handlers. Otherwise the fallback runnable is posted and
            // the check-in state is fetched.
            if (BaseActivity.isLogin()) {
                val checkInManager = CheckInManager.InstanceHolder.INSTANCE
                if (!checkInManager.checkedIn) {
                    val settings = UserSettings.getInstance()
                    val inviteKey = UserSettings.KEY_INVITE_CHECKED
                    if (!settings.getBoolean(inviteKey, false) && !checkInManager.dialogShown) {
                        val channelStore = ChannelStore.get(this@HomeActivity)
                        val inviteCode = channelStore.holder.prefs.getString(ChannelStore.KEY_CODE, "")
                        if (!(UserSettings.getInstance().getBoolean(inviteKey, false) || TextUtils.isEmpty(inviteCode))) {
                            val successHandler = InviteSuccessHandler(this@HomeActivity)
                            val flowListener = CheckInFlowListener(this@HomeActivity)
                            val failureCallback = CheckInFailureCallback(this@HomeActivity)
                            val request = InviteCheckRequest(InviteCheckCallback(successHandler, flowListener, failureCallback), inviteCode)
                            HttpManager.getInstance().send(request)
                        } else {
                            mainHandler.post(CheckInFallbackRunnable(this@HomeActivity))
                            checkInManager.fetchCheckInState(CheckInLoadCallback(this@HomeActivity))
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered as STEP_LAYOUT, which onResume requests on every resume. It re-applies the bottom
     * bar margins and the navigation layout, and queues deviceInfoTask2 on a worker 3 s later.
     */
    @JvmField var layoutTask: Runnable? = object : Runnable {
        override fun run() {
            AppLog.i(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
            updateBottomBarLayout()
            bottomNav?.refreshLayout()
            Worker.runDelayed(deviceInfoTask2, 3000L)
        }
    }

    /**
     * Refreshes the home pages. When the float permission is granted, it resets the three stored
     * background values to false, 0 and 0.
     */
    @JvmField var deviceInfoTask2: Runnable? = object : Runnable {
        override fun run() {
            AppLog.i(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
            homeFragment?.refreshPages()
            val granted = FloatPermission.isGranted()
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
            if (granted) {
                KeyCombiner.combine("", "")
                KeyCombiner.combine("", "")
                PrefsStore.getInstance(App.instance).putBoolean(PrefsStore.KEY_BG_FLAG, false)
                PrefsStore.getInstance(App.instance).putLong(PrefsStore.KEY_BG_TIME, 0L)
                PrefsStore.getInstance(App.instance).putInt(PrefsStore.KEY_BG_COUNT, 0)
            } else {
                KeyCombiner.combine("", "")
                KeyCombiner.combine("", "")
            }
        }
    }

    /**
     * Shows the lucky turntable dialog for a stored per-user tip and then clears the tip, so each
     * stored tip shows once. It needs a live activity, a slot from canShowDialogs and a visible
     * decor view. An empty tip shows nothing.
     */
    override fun onDordeVexReward(content: DordeVexRewardMsgContent?) {
        if (!isFinishing && !isDestroyed && content != null) {
            if (!canShowDialogs()) {
                return
            }
            if (window.decorView.visibility != View.VISIBLE) {
                return
            }
            if (!isFinishing && !isDestroyed) {
                val tip = PrefsStore.getInstance(AppHolder.getContext()).getDordeVexTip(UserManager.instance.getUid())
                if (!TextUtils.isEmpty(tip)) {
                    val proxy: LMDialogFragmentProxy = LuckyTurntableDialog()
                    val bundle = Bundle()
                    bundle.putString(KeyCombiner.combine("", ""), tip)
                    proxy.setExtras(bundle)
                    proxy.onDismissListener = WishListDismissListener(this, 2)
                    proxy.show(supportFragmentManager, LuckyTurntableDialog.TAG)
                    PrefsStore.getInstance(AppHolder.getContext()).setDordeVexTip(UserManager.instance.getUid(), "")
                }
            }
        }
    }

    /**
     * Maps the check-in type to one of two KeyCombiner labels; null info or an empty type gives an
     * empty string. showDailyCheckIn uses the result when choosing the AR dialog.
     */
    fun getCheckInLabel(info: CheckInInfo?): String {
        if (info == null) {
            return ""
        }
        if (TextUtils.isEmpty(info.checkInType)) {
            return ""
        }
        if (TextUtils.equals(KeyCombiner.combine("", ""), info.checkInType)) {
            return KeyCombiner.combine("", "")
        }
        return KeyCombiner.combine("", "")
    }

    /**
     * Offers the rate dialog only while the home fragment shows its feature page or the profile
     * tab is current. position is passed on as the dialog source.
     */
    fun maybeShowRateDialogOnTab(position: Int) {
        val fragment = currentFragment
        if (fragment is HomeFragment) {
            if (fragment.getCurrentFragment() is FeaturePage) {
                maybeShowRateDialog(position)
            }
        } else if (isMyAttributeVisible()) {
            maybeShowRateDialog(position)
        }
    }

    /**
     * Creates the dialog lazily. Its dismiss listener nulls the field, so each show after a
     * dismiss builds a fresh dialog. Hiding a dialog that is not showing does nothing.
     */
    override fun showLoading(show: Boolean) {
        if (!show) {
            val dialog: Dialog? = loadingDialog
            if (dialog != null && dialog.isShowing) {
                loadingDialog!!.dismiss()
            }
            return
        }
        if (loadingDialog == null) {
            val dialog = LoadingProgressDialog(this)
            loadingDialog = dialog
            dialog.callback = object : LoadingProgressDialog.Callback {}
            dialog.dismissListener = DialogInterface.OnDismissListener { loadingDialog = null }
        }
        loadingDialog!!.show()
    }

    /**
     * Shows the fragment stored under index and hides every other registered fragment. Each change
     * uses its own transaction, committed allowing state loss, and fragments already in the right
     * state are left alone. It then asks the decor view to lay out again and updates the bottom
     * bar for the new current fragment.
     */
    fun showFragment(index: Int) {
        KeyCombiner.combine("", "")
        KeyCombiner.combine("", "")
        Objects.toString(fragmentsByTab)
        val size = fragmentsByTab.size()
        for (i2 in 0 until size) {
            val keyAt = fragmentsByTab.keyAt(i2)
            val fragment = fragmentsByTab.valueAt(i2)
            if (keyAt == index) {
                if (fragment != null && fragment.isHidden) {
                    supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
                }
            } else if (fragment != null && !fragment.isHidden) {
                supportFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
            }
        }
        try {
            val window = window
            if (window != null) {
                val decorView: View? = window.decorView
                decorView?.requestLayout()
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        updateBottomBarLayout()
    }

    /**
     * Shows the recharge prize dialog only while the profile tab is current. It returns 1 whether
     * or not the dialog was shown.
     */
    override fun onChargePrize(content: ChargePrizeMsgContent): Int {
        KeyCombiner.combine("", "")
        KeyCombiner.combine("", "")
        content.toString()
        if (isMyAttributeVisible()) {
            val dialog = RechagePrizeDialog(this)
            dialog.prizeMsg = content
            dialog.show()
        }
        return 1
    }

    /**
     * Covers the social, follow and search pages (60 s) and the message page (300 s). Leaving a
     * page posts its removal task once, guarded by the timer flag; being on the page cancels the
     * task and clears the flag. Nothing happens while currentFragment or uiHandler is null.
     */
    fun scheduleFragmentCleanup() {
        val fragment = currentFragment
        if (fragment != null) {
            val handler = uiHandler
            if (handler != null) {
                if (fragment !is SocialFragment) {
                    if (!socialTimerSet) {
                        handler.postDelayed(removeSocialTask, 60000L)
                        socialTimerSet = true
                    }
                } else {
                    handler.removeCallbacks(removeSocialTask)
                    socialTimerSet = false
                }
                if (currentFragment !is FollowFragmentNew) {
                    if (!followTimerSet) {
                        uiHandler!!.postDelayed(removeFollowTask, 60000L)
                        followTimerSet = true
                    }
                } else {
                    uiHandler!!.removeCallbacks(removeFollowTask)
                    followTimerSet = false
                }
                if (currentFragment !is SearchFragmentNew) {
                    if (!searchTimerSet) {
                        uiHandler!!.postDelayed(removeSearchTask, 60000L)
                        searchTimerSet = true
                    }
                } else {
                    uiHandler!!.removeCallbacks(removeSearchTask)
                    searchTimerSet = false
                }
                if (currentFragment !is MsgFragment) {
                    if (!msgTimerSet) {
                        uiHandler!!.postDelayed(removeMsgTask, 300000L)
                        msgTimerSet = true
                    }
                } else {
                    uiHandler!!.removeCallbacks(removeMsgTask)
                    msgTimerSet = false
                }
            }
        }
    }

    /**
     * Acts only when the user is logged out. A supplied intent is redirected to LoginActivity, so
     * its extras travel along. Without one, or when starting it throws, the plain login screen
     * opens with (0, 1). resetGuide clears LoginGuide's pending action.
     */
    fun openLoginIfNeeded(resetGuide: Boolean, intent: Intent?) {
        if (!UserManager.instance.isLoggedIn()) {
            try {
                if (intent != null) {
                    intent.setClass(this, LoginActivity::class.java)
                    startActivity(intent)
                } else {
                    LoginActivity.launchLogin(this, 0, 1)
                }
            } catch (e2: Exception) {
                AppLog.i(TAG, KeyCombiner.combine("", ""))
                LoginActivity.launchLogin(this, 0, 1)
            }
            if (resetGuide) {
                val guide = LoginGuide.instance
                guide.pendingAction = null
                guide.reset()
            }
        }
    }

    /**
     * The dot on tab 2 shows when the profile page has unread items or the user has badge info.
     * bottomNav must already be set.
     */
    fun updateNavBadge() {
        val hasUnread = if (MyAttributeBaseFragment.getUnreadCount() > 0) 1 else 0
        val hasBadge = UserManager.instance.getUser().hasBadgeInfo()
        if (hasUnread == 0 && !hasBadge) {
            bottomNav!!.setTabDotVisible(false, 2)
        } else {
            bottomNav!!.setTabDotVisible(true, 2)
        }
    }

    /**
     * Reads the action (default 0), source (default 4) and tab text. Sources 9 to 15 first open
     * login with the nested intent, and a logged-out user always lands on the feature tab. Action
     * 1 opens the feature tab, 2 starts live, 3 opens the profile, 4 follow, 5 messages, 7 and 8 a
     * tab by text, and any other value the feature tab.
     */
    fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val action = intent.getIntExtra(EXTRA_ACTION_KEY, 0)
        val extra = intent.getIntExtra(KeyCombiner.combine("", ""), 0)
        val source = intent.getIntExtra(KeyCombiner.combine("", ""), 4)
        val tabText = intent.getStringExtra(EXTRA_TAB_TEXT)
        val loggedIn = BaseActivity.isLogin()
        if (source == 9 || source == 10 || source == 11 || source == 12 || source == 14 || source == 13 || source == 15) {
            val extras = intent.extras
            openLoginIfNeeded(true, if (extras != null) extras.getParcelable<Intent>(EXTRA_PARCEL_INTENT) else null)
        }
        AppLog.i(
            TAG,
            KeyCombiner.combine("", "") + intent
                + KeyCombiner.combine("", "") + action + KeyCombiner.combine("", "")
                + source + KeyCombiner.combine("", "") + loggedIn
        )
        if (!loggedIn) {
            switchToTab(TabConfig.TabType.TAB_FEATURE)
            return
        }
        when (action) {
            // In party mode with config value 1, a party-tab SwitchTabEvent is posted instead.
            // Otherwise, the first time the flag is unset it gets set; if the guide should show,
            // the profile tab opens and route page 51 follows. Every other case opens the feature
            // tab.
            1 -> run feature@{
                if ((AppHolder.delegate as AppDelegate).isPartyMode()) {
                    if (RemoteConfig.getInt(ConfigText.get("", ""), ConfigText.get("", ""), 0) == 1) {
                        val event = SwitchTabEvent()
                        event.type = TabConfig.TabType.TAB_PARTY
                        EventHub.getDefault().post(event)
                        return@feature
                    }
                }
                CommonsSDK.checkFeature()
                CommonsSDK.checkFeature()
                val type = TabConfig.TabType.TAB_FEATURE
                var firstTime = 0
                val store = PrefsStore.getInstance(AppHolder.application)
                if (!store.getBoolean(StringKeys.get("", ""), false)) {
                    val store1 = PrefsStore.getInstance(AppHolder.application)
                    val key = StringKeys.get("", "")
                    // Writes the flag twice, once through the editor and once through put.
                    store1.editor.putBoolean(key, true)
                    store1.put(key, java.lang.Boolean.TRUE)
                    firstTime = 1
                }
                if (firstTime != 0 && GuideStat.shouldShowGuide()) {
                    openMyProfileTab(extra)
                    RouteHelper.SingletonHolder.INSTANCE.route(this, RoutePage(51), null)
                    return@feature
                }
                switchToTab(type)
            }
            2 -> openLive()
            3 -> openMyProfileTab(extra)
            // For the follow sub-page, EXTRA_FOLLOW_POSITION 2 selects page 1 and any other value
            // page 0; -1 means none. If the pager does not yet have two children, the value goes
            // to pendingTab for the fragment to apply.
            4 -> {
                openFollowTab()
                val followTab = intent.getIntExtra(EXTRA_FOLLOW_POSITION, -1)
                val fragment = currentFragment
                if (fragment != null && fragment === followFragment && followTab != -1) {
                    val follow = fragment as FollowFragmentNew
                    val pager: ViewGroup? = follow.viewPager
                    if (pager != null && follow.pagerAdapter != null && pager.childCount > 1) {
                        val index = if (followTab == 2) 1 else 0
                        follow.viewPager.currentItem = index
                    } else {
                        follow.pendingTab = followTab
                    }
                }
            }
            5 -> {
                // From source 2 with a session id, the session's unread count is cleared. In the
                // main cache the row is also refreshed; if the session is only pending, it is
                // cleared in both pending lists. Only a main-cache hit goes on to refresh the list
                // views.
                if (source == 2) {
                    val sessionId = intent.getStringExtra(KeyCombiner.combine("", ""))
                    val manager = LetterSessionManager.Holder.instance
                    if (!TextUtils.isEmpty(sessionId)) {
                        var session: LetterSession?
                        if (manager.sessionCache.contains(1, sessionId)) {
                            session = manager.sessionCache.find(1, sessionId)
                            if (session != null) {
                                session.user.unreadCount = 0
                                manager.refreshItem(session)
                            }
                        } else {
                            if (manager.pendingCache.contains(sessionId)) {
                                val pair: SessionCachePair = manager.pendingCache
                                val first = (pair.first as SessionList).find(1, sessionId)
                                if (first != null) {
                                    first.user.unreadCount = 0
                                }
                                val second = (pair.second as SessionList).find(1, sessionId)
                                if (second != null) {
                                    second.user.unreadCount = 0
                                }
                            }
                            session = null
                        }
                        if (session != null) {
                            val hasFirst = manager.sessionCache.contains(9, SessionText.get("", ""))
                            val hasSecond = manager.sessionCache.contains(9, SessionText.get("", ""))
                            // When both type-9 entries are present and the owner type is normal,
                            // the message page refreshes itself. In strict mode, a call off the
                            // main thread is only reported; otherwise such a call is reported and
                            // the refresh is posted to the page's handler. Missing entries or a
                            // special owner type refresh the whole list instead.
                            if (manager.msgView != null) {
                                if (hasFirst && hasSecond) {
                                    if (Account.isSpecialType(session.user.ownerType)) {
                                        manager.refreshList(null)
                                    } else {
                                        val page = manager.msgView as MsgFragment
                                        if (AppState.strictMode) {
                                            if (!MainThreadCheck.isMainThread()) {
                                                DialogText.get("", "")
                                                DialogText.get("", "")
                                                Log.getStackTraceString(Throwable())
                                                MainThreadCheck.reportOffThread()
                                            } else {
                                                page.adapter.notifyDataSetChanged()
                                                page.updateEmptyState()
                                            }
                                        } else if (!MainThreadCheck.isMainThread()) {
                                            (ImErrorHub.getInstance().reporter as ImErrorReporter).report(Throwable())
                                            page.handler.post(MsgListRefreshRunnable(page))
                                        } else {
                                            page.adapter.notifyDataSetChanged()
                                            page.updateEmptyState()
                                        }
                                    }
                                } else {
                                    manager.refreshList(null)
                                }
                            }
                            if (manager.conversationView != null && !Account.isSpecialType(session.user.ownerType)) {
                                manager.refreshSecondaryViews()
                            }
                        }
                    }
                }
                // Single-container builds open the chat list activity, creating the home fragment
                // first if it is absent. Other builds switch to the message tab.
                if (CommonsSDK.useSingleContainer()) {
                    if (homeFragment == null) {
                        switchToTab(TabConfig.TabType.TAB_FEATURE)
                    }
                    startActivity(BaseActivity.createIntent(this, ChatListActivity::class.java))
                } else {
                    openMsgTab(source)
                }
            }
            7, 8 -> {
                // A tab text that names no tab falls through to the follow-tab handling
                var handled = false
                // Action 7 switches to the tab whose text matches. From source 3 or 99 with the
                // first compared text, the world page refreshes. If that did not happen, the text
                // equals the second one and the game tab is current, the game page refreshes 20 ms
                // later.
                if (action == 7 && !TextUtils.isEmpty(tabText)) {
                    val tabType = TabConfig.TabType.getTabType(tabText)
                    if (tabType != null) {
                        handled = true
                        switchToTab(tabType)
                        var worldRefreshed = false
                        if ((source == 3 || source == 99) && tabText == KeyCombiner.combine("", "")) {
                            val home = homeFragment
                            if (home != null) {
                                val worldPage = home.worldPage
                                if (worldPage != null) {
                                    worldPage.refreshIfAdded()
                                    worldRefreshed = true
                                }
                            }
                        }
                        if (!worldRefreshed && tabText == KeyCombiner.combine("", "")) {
                            val home = homeFragment!!
                            if (home.getCurrentTabType() == TabConfig.TabType.TAB_GAME) {
                                val gamePage: GamePage? = home.gamePage
                                if (gamePage != null) {
                                    gamePage.handler.postDelayed(GameRefreshRunnable(gamePage), 20L)
                                }
                            }
                        }
                    }
                }
                if (!handled && !TextUtils.isEmpty(tabText)) {
                    AppLog.i(
                        TAG,
                        KeyCombiner.combine("", "") + currentFragment
                            + KeyCombiner.combine("", "") + followFragment
                    )
                    // Only source 100 acts here. It selects a follow sub-tab, first opening the
                    // follow fragment the way openFollowTab does when it is not current.
                    if (source == 100) {
                        val fragment = currentFragment
                        if (fragment != null && fragment === followFragment) {
                            (fragment as FollowFragmentNew).selectTab(KeyCombiner.combine("", ""))
                        } else {
                            pendingTag = KeyCombiner.combine("", "")
                            if (followFragment == null) {
                                followFragment = FragmentFactory.factory.newFragment(KeyCombiner.combine("", "")) as FollowFragmentNew
                                val transaction = supportFragmentManager.beginTransaction()
                                transaction.add(if (CommonsSDK.useSingleContainer()) R.id.ffggnn else R.id.hhkkkk, followFragment!!)
                                transaction.commitAllowingStateLoss()
                            }
                            currentFragment = followFragment
                            val follow = currentFragment as FollowFragmentNew
                            fragmentsByTab.put(3, follow)
                            bottomNav!!.selectTab(3)
                            showFragment(3)
                            val fragment1 = currentFragment
                            if (fragment1 != null && fragment1 === followFragment) {
                                (fragment1 as FollowFragmentNew).selectTab(KeyCombiner.combine("", ""))
                            }
                        }
                    }
                }
            }
            else -> switchToTab(TabConfig.TabType.TAB_FEATURE)
        }
    }

    /**
     * Loads the message history once per session manager; sessionsLoaded stops repeat loads from
     * loginInitTask and openMsgTab.
     */
    fun updateStubFlag() {
        KeyCombiner.combine("", "")
        KeyCombiner.combine("", "")
        val manager = LetterSessionManager.Holder.instance
        if (manager.sessionsLoaded) {
            return
        }
        manager.loadHistory(manager.mainCount, 2)
        manager.sessionsLoaded = true
    }

    /**
     * Inflates the toast stub on the first call only and hides it 3 s later. Once toastStub is
     * set, later calls return without showing their text.
     */
    fun showToastText(text: String?) {
        if (toastStub == null) {
            toastStub = findViewById<View>(R.id.jjmmyy) as ViewStub
            val view = toastStub!!.inflate()
            (view.findViewById<View>(R.id.ggzznn) as TextView).text = text
            view.postDelayed(object : Runnable {
                override fun run() {
                    view?.visibility = View.GONE
                }
            }, 3000L)
        }
    }

    fun isMyAttributeVisible(): Boolean {
        val fragment = currentFragment
        return fragment != null && fragment is MyAttributeBaseFragment
    }

    /**
     * Installs HomeTabProvider and loads the tab list. When the home container is still empty, it
     * inflates the header into extraView and binds its TabStrip to a ViewPager of blank fragments.
     * The pager supplies only titles and the selected position of the feature tab. switchToTab
     * later gives extraView to the home fragment.
     */
    fun initTabs() {
        TabRegistry.getInstance().provider = HomeTabProvider()
        tabs = ((TabRegistry.getInstance().provider as TabProvider) as HomeTabProvider).loadTabs()
        val layout = findViewById<View>(R.id.jjsshh) as FrameLayout?
        if (layout != null && layout.childCount == 0) {
            val view = LayoutInflater.from(this).inflate(R.layout.aabbhh, layout, false)
            extraView = view
            if (view == null) {
                return
            }
            val strip = view.findViewById<View>(R.id.ccppqq) as TabStrip
            val provider = TabRegistry.getInstance().provider as TabProvider
            val list = tabs
            val type = TabConfig.TabType.TAB_FEATURE
            val selected = (provider as TabConfig).findPosition(list, type)
            strip.setSelectedPosition(selected)
            val pager = ViewPager(this)
            pager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    return tabs!!.size
                }

                @Nullable
                override fun getPageTitle(position: Int): CharSequence? {
                    return tabs!![position].getTabName()
                }

                override fun getItem(position: Int): Fragment {
                    return Fragment()
                }
            }
            pager.currentItem = selected
            strip.setViewPager(pager)
        }
    }

    override fun onAccountReady() {
        super.onAccountReady()
    }

    /**
     * Needs the rate switch and a slot from canShowDialogs. Any previous rate dialog is dismissed
     * first. The dismiss listener frees the slot in dialogQueue.
     */
    fun showRateDialog(source: Int) {
        if (!RemoteSwitches.isRateEnabled()) {
            return
        }
        if (!canShowDialogs()) {
            return
        }
        rateDialog?.dialog?.dismiss()
        val dialog = RateDialog(this, false, source)
        rateDialog = dialog
        dialog.dismissListener = DialogInterface.OnDismissListener {
            rateDialog = null
            dialogQueue.release(this@HomeActivity)
        }
        val inner: Dialog? = dialog.dialog
        if (inner != null && !inner.isShowing) {
            dialog.dialog.show()
        }
        GuideStat.report(1, source, 0, UserManager.instance.getUid())
    }

    /**
     * The floating container shows only while the home fragment is current and the floating window
     * is on.
     */
    fun updateFloatingVisibility() {
        if (floatingContainer != null) {
            val show = if (currentFragment is HomeFragment && UserManager.instance.isFloatingWindowShown()) 1 else 0
            floatingContainer!!.visibility = if (show == 0) View.GONE else View.VISIBLE
        }
    }

    override fun onAccountCleared() {
        super.onAccountCleared()
    }

    /**
     * Called from loginInitTask and, when the user is logged in, from onAttachedToWindow. The
     * request goes out on whichever call finds the window attached, and bannerRequested limits it
     * to once. The listener shows a promo dialog by URL, a tip dialog or a cover dialog; the first
     * two need a dialog slot.
     */
    fun loadPromoInfo() {
        PopupScheduler.getInstance().mark(8)
        if (attachedToWindow && !bannerRequested) {
            bannerRequested = true
            val loader = PromoLoader(this)
            loader.listener = object : PromoLoader.Listener {
                override fun onPromoDialog(url: String?) {
                    if (!TextUtils.isEmpty(url) && !isFinishing && !isDestroyed) {
                        if (!canShowDialogs()) {
                            return
                        }
                        // Releases the previous promo dialog before the new one replaces it.
                        infoDialog?.release()
                        infoDialog = PromoDialog.create(this@HomeActivity, url)
                        val dialog = infoDialog
                        if (dialog != null) {
                            dialog.dismissListener = DialogInterface.OnDismissListener {
                                infoDialog = null
                                dialogQueue.release(this@HomeActivity)
                            }
                            dialog.show(false)
                        }
                    }
                }

                override fun onPromoTip(title: String?, content: String?) {
                    if (!canShowDialogs()) {
                        return
                    }
                    if (!isFinishing && !isDestroyed) {
                        PromoLoader.PromoTipDialog(appContext, title, content).show()
                        PromoLoader.markShown()
                    }
                }

                override fun onCover(s1: String?, s2: String?, s3: String?, s4: String?, s5: String?) {
                    if (!isFinishing && !isDestroyed) {
                        val dialog = CoverDialog(appContext, s1, s2, s3, s4, s5)
                        dialog.setCancelable(false)
                        dialog.show()
                    }
                }
            }
            val handler = mainHandler
            val callback = PromoCallback(loader, handler)
            val request = PromoRequest(callback, "")
            HttpManager.getInstance().send(request)
        }
    }

    /**
     * The bottom margin is 180 dp while the floating window shows and 66 dp otherwise. The bar is
     * visible only on the home fragment, and the tab stat is sent only when the bar turns visible,
     * not on every call.
     */
    fun updateBottomBarLayout() {
        val bar = bottomBar
        if (bar != null) {
            val layoutParams: ViewGroup.MarginLayoutParams? = bar.layoutParams as ConstraintLayout.LayoutParams?
            if (layoutParams != null) {
                if (UserManager.instance.isFloatingWindowShown()) {
                    layoutParams.bottomMargin = Dimens.dpToPx(180.0f)
                    bottomBar!!.layoutParams = layoutParams
                } else {
                    layoutParams.bottomMargin = Dimens.dpToPx(66.0f)
                    bottomBar!!.layoutParams = layoutParams
                }
            }
            if (currentFragment is HomeFragment) {
                if (bottomBar!!.visibility != View.VISIBLE) {
                    bottomBar!!.visibility = View.VISIBLE
                    HomeStat.INSTANCE.reportTab(1, 0, 0, 0, 0)
                }
            } else {
                bottomBar!!.visibility = View.GONE
            }
        }
        updateFloatingVisibility()
    }

    /**
     * Shows the origin dialog at most once per user and type, recorded under a key made of prefix
     * + uid + type. It is skipped while the NFT release dialog shows, when the user's nftFlag is
     * 0, and for guests. Type 16 reports 15207 and any other type 15209.
     */
    fun showOriginDialogOnce(type: Int) {
        val proxy: LMDialogProxy? = nftReleaseDialog
        if (proxy != null && proxy.isShowing()) {
            return
        }
        if (UserManager.instance.getUser().nftFlag == 0) {
            return
        }
        if (UserManager.instance.isGuest()) {
            return
        }
        val store = PrefsStore.getInstance(this)
        val uid = UserManager.instance.getUid()
        if (store.getBoolean(StringKeys.get("", "") + uid + type, false)) {
            return
        }
        val clickHandler = OriginClickHandler(this, type)
        val originType = OriginDialog.OriginType.DEFAULT
        OriginDialog(this, originType, clickHandler).show()
        val store1 = PrefsStore.getInstance(this)
        val uid1 = UserManager.instance.getUid()
        store1.putBoolean(StringKeys.get("", "") + uid1 + type, true)
        StatReporter.report(if (type == 16) 15207 else 15209)
    }

    /**
     * Runs on SerialExecutor and acts only when this activity is the app's current one. While the
     * home fragment is current and a pending task id is stored, TaskPopupRunnable runs on a worker
     * for that task.
     */
    fun refreshDataAsync() {
        SerialExecutor.post(object : Runnable {
            override fun run() {
                val activity = App.instance.getCurrentActivity()
                if (activity !== this@HomeActivity) {
                    return
                }
                if (taskPopupHelper == null) {
                    taskPopupHelper = TaskPopupHelper()
                }
                if (homeFragment != null && currentFragment is HomeFragment) {
                    val helper = taskPopupHelper!!
                    val taskId = PrefsStore.getInstance(App.instance).getPendingTaskId()
                    if (!TextUtils.isEmpty(taskId) && !isFinishing && !isDestroyed) {
                        Worker.run(TaskPopupRunnable(helper, taskId, this@HomeActivity))
                    }
                }
            }
        })
    }

    /**
     * Builds the page URL from the stored prefix plus the device language. The dialog shows only
     * when both the URL and the image URL are non-empty and no announcement is already showing.
     * While shown it is blockingDialog, which makes canShowDialogs refuse other pop-ups.
     */
    fun showAnnouncementDialog() {
        if (!isFinishing && !isDestroyed) {
            val dialog: Dialog? = blockingDialog
            if (dialog != null && dialog.isShowing) {
                return
            }
            val store = AnnouncementStore.getInstance()
            val data: Announcement.Data? = store.data
            val fallback = ""
            val url: String
            if (data == null) {
                url = ""
            } else {
                val builder = StringBuilder()
                LogHelper.appendStringPair(builder, store.data.urlPrefix, "", "")
                url = builder.append(DeviceLocale.getLanguage()).toString()
            }
            val data1 = AnnouncementStore.getInstance().data
            val imageUrl: String? = if (data1 == null) "" else data1.imageUrl
            AppLog.i(TAG, KeyCombiner.combine("", "") + url + KeyCombiner.combine("", "") + imageUrl)
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(imageUrl)) {
                val data2 = AnnouncementStore.getInstance().data
                val confirmText = if (data2 == null) "" else data2.confirmText
                val data3 = AnnouncementStore.getInstance().data
                val cancelText = if (data3 != null) data3.cancelText else fallback
                val announcement = AnnouncementDialog(this, url, imageUrl, confirmText, cancelText)
                blockingDialog = announcement
                announcement.dismissListener = DialogInterface.OnDismissListener { blockingDialog = null }
                announcement.show()
                NoticeReporter.report(2, 5, 1, url, UserManager.instance.getUid())
            }
        }
    }

    /**
     * The stored record holds a time in ms and a count, separated by a key. With no record, the
     * dialog shows at once. With a count of 1 or 2, it shows again once 7 whole days have passed;
     * for example, 6 days 23 h gives 6 and waits. A count of 0 or above 2 never shows it.
     */
    fun maybeShowRateDialog(source: Int) {
        PopupScheduler.getInstance().mark(6)
        val record = PrefsStore.getInstance(this).getString(PrefsStore.KEY_RATE_RECORD, "")
        if (!TextUtils.isEmpty(record)) {
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
            val parts = record.split(KeyCombiner.combine("", "").toRegex()).toTypedArray()
            val count = Integer.parseInt(parts[1])
            if (count > 0 && count <= 2) {
                val days = (System.currentTimeMillis() - java.lang.Long.valueOf(parts[0])) / 1000L / 3600L / 24L
                KeyCombiner.combine("", "")
                KeyCombiner.combine("", "")
                KeyCombiner.combine("", "")
                if (days >= 7L) {
                    showRateDialog(source)
                }
            }
        } else {
            showRateDialog(source)
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
        }
    }

    /**
     * Flags the move so the next onResume posts BackToFrontEvent.
     */
    override fun moveTaskToBack(nonRoot: Boolean): Boolean {
        movedToBackFlag = true
        return super.moveTaskToBack(nonRoot)
    }

    /**
     * Returns 1 at once and shows the sitting reward dialog later through uiHandler. The dialog
     * appears only if the activity is still alive and a dialog slot is free at that time.
     */
    override fun onSittingReward(content: SittingRewardMsgContent?): Int {
        uiHandler!!.post(object : Runnable {
            override fun run() {
                if (!isFinishing && !isDestroyed && content != null && canShowDialogs()) {
                    val dialog = SittingRewardDialog.create(this@HomeActivity)
                    dialog.content = content
                    dialog.dismissListener = SittingRewardDismissListener(this@HomeActivity)
                    dialog.show()
                }
            }
        })
        return 1
    }

    /**
     * Forwards results to the current fragment, and to the recharge dialog when its dialog exists.
     * Request 291 rechecks the float permission. With RESULT_OK (-1), request 500 refreshes state,
     * and 704 opens the message tab and reschedules fragment cleanup.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        currentFragment?.onActivityResult(requestCode, resultCode, data)
        val dialog = dialogFragment
        if (dialog != null && dialog.dialog != null) {
            dialogFragment!!.onActivityResult(requestCode, resultCode, data)
        }
        if (requestCode == 291) {
            FloatPermission.check(FloatPermission.MODE_DEFAULT)
        }
        if (resultCode == -1) {
            KeyCombiner.combine("", "")
            String.format(KeyCombiner.combine("", ""))
            if (requestCode == 500) {
                mainHandler.post(RefreshRunnable(this))
            } else if (requestCode == 704) {
                openMsgTab(1)
                scheduleFragmentCleanup()
            }
        }
    }

    /**
     * Marks the window as attached and retries the promo request, which loadPromoInfo refuses
     * until this flag is set.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedToWindow = true
        if (BaseActivity.isLogin()) {
            loadPromoInfo()
        }
    }

    /**
     * Away from the home fragment, back returns to the feature tab. On it, a press more than 2 s
     * after the last toast shows the toast, records the time and flushes tracker records. A press
     * 100 ms to 2 s later moves the task to back, and one within 100 ms is ignored. If the move
     * throws, the default back handling runs. Example: toast at 0 s, press at 1.5 s leaves.
     */
    override fun onBackPressed() {
        AppLog.i(TAG, KeyCombiner.combine("", "") + currentFragment)
        val fragment = currentFragment
        if (fragment != null && fragment !is HomeFragment) {
            switchToTab(TabConfig.TabType.TAB_FEATURE)
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        val elapsed = currentTimeMillis - lastBackPressTime
        if (elapsed > 2000L) {
            lastBackPressTime = currentTimeMillis
            ToastUtil.show(App.instance, R.string.iibbkk, 0)
            Worker.run(object : Runnable {
                override fun run() {
                    Tracker.flushRecords()
                }
            })
        } else if (elapsed > 100L) {
            try {
                moveTaskToBack(true)
            } catch (e2: Exception) {
                e2.printStackTrace()
                movedToBackFlag = false
                super.onBackPressed()
            }
        }
    }

    /**
     * The check-in card opens CheckInActivity with source 0 and stores today's date, which
     * resumeTask compares when choosing the card icon. The other id opens feedback.
     */
    override fun onClick(view: View) {
        KeyCombiner.combine("", "")
        Runtime.getRuntime().freeMemory()
        KeyCombiner.combine("", "")
        Runtime.getRuntime().totalMemory()
        KeyCombiner.combine("", "")
        Runtime.getRuntime().maxMemory()
        val id = view.id
        if (id == R.id.aahhvv) {
            val intent = Intent(this, CheckInActivity::class.java)
            intent.putExtra(CheckInActivity.EXTRA_SOURCE, 0)
            startActivity(intent)
            val today = LogHelper.formatDate(Calendar.getInstance(), 1, StringBuilder(), "", 6)
            PrefsStore.getInstance(App.instance).putString(PrefsStore.KEY_CHECK_IN_DATE, today)
            HomeStat.INSTANCE.reportClick(3)
            if (RemoteSwitches.isPlayerSdkReady() && !TextUtils.isEmpty(RemoteSwitches.getRoomTitle())) {
                StatReporter.report(148)
            }
        } else if (id == R.id.jjzzoo) {
            FeedbackHelper.open(this, KeyCombiner.combine("", ""))
        }
    }

    /**
     * openLoginIfNeeded runs before setContentView, so a logged-out user gets the login screen
     * while this activity still builds. initTabs fills tabs and extraView, which switchToTab needs
     * later; a failure there is logged and the activity continues. The four startup runnables are
     * registered with a new StepRunner, and runStartSteps starts it.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        overridePendingTransition(0, 0)
        StatusBarHelper.setWindowStatusBarColor(window, -1)
        openLoginIfNeeded(false, null)
        AppLog.i(TAG, KeyCombiner.combine("", "") + bundle)
        setContentView(R.layout.ggjj)
        appContext = this
        ActivityTracker.getInstance().homeActivity = this
        ScreenAdapter.create(this)
        rootContainer = findViewById<View>(R.id.eeddmm) as ViewGroup
        rootContainer!!.addOnLayoutChangeListener(RootLayoutChangeListener(this))
        val debugEntry = findViewById<View>(R.id.ccssdd)!!
        if (BuildFlags.showDebugEntry) {
            debugEntry.visibility = View.VISIBLE
        } else {
            debugEntry.visibility = View.GONE
        }
        try {
            initTabs()
        } catch (e2: Exception) {
            e2.printStackTrace()
            AppLog.i(TAG, KeyCombiner.combine("", "") + e2)
        }
        bottomNav = findViewById<View>(R.id.ttyy) as HomeNavigationView
        bottomNav!!.setListener(NavigationClickListener(this))
        val followCount = PrefsStore.getInstance(App.instance).getFollowBadgeCount(UserManager.instance.getUid())
        val msgCount = PrefsStore.getInstance(App.instance).getMsgBadgeCount(UserManager.instance.getUid())
        // The first badge counts come from stored per-user values. launchTask's session listener
        // later posts the same runnable with counts from UnreadCount.
        mainHandler.post(BadgeUpdateRunnable(this, followCount, msgCount, true))
        Worker.run(BadgeSyncRunnable(this, followCount))
        mainHandler.post(InitViewsRunnable(this))
        HomeStat.INSTANCE.reportTab(1, 0, 0, 0, 0)
        StatusBarHelper.enableImmersive(rootContainer)
        val runner = StepRunner()
        stepRunner = runner
        val runnable = loginInitTask
        if (runnable != null) {
            runner.actions.put(StepRunner.STEP_LOGGED_IN, runnable)
        }
        val runnable1 = launchTask
        if (runnable1 != null) {
            stepRunner!!.actions.put(StepRunner.STEP_CONNECT, runnable1)
        }
        val runnable2 = resumeTask
        if (runnable2 != null) {
            stepRunner!!.actions.put(StepRunner.STEP_RESUME, runnable2)
        }
        val runnable3 = layoutTask
        if (runnable3 != null) {
            stepRunner!!.actions.put(StepRunner.STEP_LAYOUT, runnable3)
        }
        stepRunner?.runStartSteps()
    }

    /**
     * Releases what this activity started or registered: the float voice player, temp files, media
     * players, IM and session listeners, image memory caches, dialogs, handler messages, the
     * keyboard, card and view caches, short-video tasks, the video cache server, preloading, the
     * notify subscriber and the config query. super.onDestroy runs last.
     */
    override fun onDestroy() {
        if (CommonsSDK.voiceActive) {
            try {
                // A host activity other than this one throws, and the catch absorbs it. The voice
                // player is therefore released only when this activity, or no activity, is its
                // host.
                val voiceManager = FloatVoiceManager.getInstance()
                val activity = voiceManager.getHostActivity()
                if (activity != null && activity != this) {
                    throw RuntimeException(KeyCombiner.combine("", ""))
                }
                voiceManager.setEnabled(false)
                if (voiceManager.player != null) {
                    voiceManager.player.destroy()
                    voiceManager.player = null
                }
                voiceManager.hostActivity = null
                CommonsSDK.voiceActive = false
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
        // Deletes each entry directly inside the temp cache directory. File.delete fails on a
        // non-empty subdirectory, so such a subdirectory stays.
        val tempCache = TempFileCache.getInstance()
        val dir = File(tempCache.getDir())
        if (dir.exists() && dir.isDirectory) {
            val files = dir.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file != null) {
                        file.delete()
                        LogText.get("", "")
                        file.absolutePath
                    }
                }
            }
        }
        // Releases every pooled media player and empties the pool list.
        val pool = MediaPlayerPool.Holder.instance
        pool.releaseAll()
        pool.players.clear()
        val sessionManager = LetterSessionManager.Holder.instance
        sessionManager.loginListener = null
        val pipeline: ImagePipeline? = ImageUtils.getPipeline()
        pipeline?.clearMemoryCaches()
        ImManager.getInstance().removeConversationListener(this)
        DataController.getInstance().removeListener(sessionManager.sessionListener)
        KeyCombiner.combine("", "")
        ContentValues().put(KeyCombiner.combine("", ""), java.lang.Long.valueOf(createTime))
        val dialog = dialogFragment
        if (dialog != null) {
            dialog.dismissAllowingStateLoss()
            dialogFragment = null
        }
        val loading: Dialog? = loadingDialog
        if (loading != null) {
            if (loading.isShowing) {
                loadingDialog!!.dismiss()
            }
            loadingDialog = null
        }
        // Stores false under KEY_HOME_ALIVE.
        PrefsStore.getInstance(App.instance.applicationContext).putBoolean(PrefsStore.KEY_HOME_ALIVE, false)
        // Drops pending fragment removals and queued 401 messages at once.
        uiHandler?.removeCallbacksAndMessages(null)
        hideKeyboardFromContext(this)
        // Uses reflection to look up a field of the InputMethodManager by name and sets it to null
        // when it currently holds a View. Any reflection error is ignored.
        val systemService = getSystemService(ConfigText.get("", "")) as InputMethodManager?
        if (systemService != null) {
            val fieldName = ConfigText.get("", "")
            try {
                val declaredField: Field = systemService.javaClass.getDeclaredField(fieldName)
                if (!declaredField.isAccessible) {
                    declaredField.isAccessible = true
                }
                val value = declaredField.get(systemService)
                if (value != null && value is View) {
                    declaredField.set(systemService, null)
                }
            } catch (e2: Throwable) {
            }
        }
        // Clears the card cache under the CardFactory class lock.
        synchronized(CardFactory::class.java) {
            CardFactory.cardCache.clear()
        }
        ViewCache.clear()
        val manager = ShortVideoGenerateManager.getInstance()
        // Under the manager's lock, cancels pending generate tasks, drops the task and listener
        // lists and clears the static callback.
        synchronized(manager) {
            val tasks: List<ShortVideoGenerateManager.GenerateTask>? = manager.tasks
            if (tasks != null) {
                for (task in tasks) {
                    task.cancel()
                }
                manager.tasks.clear()
            }
            val listeners: MutableList<ShortVideoGenerateManager.GenerateListener>? = manager.listeners
            if (listeners != null) {
                listeners.clear()
                manager.listeners = null
            }
            manager.taskMap.clear()
            ShortVideoGenerateManager.callback = null
        }
        val notifier = LoadingNotifier.getInstance()
        if (notifier.listener != null) {
            notifier.listener = null
        }
        val server = VideoProxy.getInstance(App.instance).httpServer
        server.listener = null
        // A failed stop is logged at SEVERE through the NanoHTTPD logger, and teardown continues.
        try {
            server.stop()
        } catch (e2: Exception) {
            java.util.logging.Logger.getLogger(NanoHTTPD::class.java.name).log(Level.SEVERE, KeyCombiner.combine("", ""), e2)
        }
        server.estimatorsByUrl.clear()
        // Turns preloading off in HomePageDataMgr.
        HomePageDataMgr.Holder.INSTANCE.preloadEnabled = false
        val subscriber = NotifySubscriber.INSTANCE
        EventHub.getDefault().unregister(subscriber)
        subscriber.release()
        LiveCache.getInstance().clear()
        val helper = taskPopupHelper
        if (helper != null) {
            val popup: LMDialogProxy? = helper.dialog
            if (popup != null) {
                if (popup.isShowing()) {
                    helper.dialog.dismiss()
                }
                helper.dialog = null
            }
        }
        infoDialog?.release()
        val query = configQuery
        if (query != null) {
            query.release()
            configQuery = null
        }
        LoadingNotifier.getInstance().setListener(null)
        super.onDestroy()
    }

    /**
     * Passes the new language to the home fragment. When the last tab event targeted the world tab
     * and the world page exists, its world value is saved under the user's uid and the page
     * refreshes.
     */
    fun onEventMainThread(event: HomeDataPreloader.LanguageEvent) {
        if (!TextUtils.isEmpty(event.language)) {
            homeFragment?.updateLanguage(event.language)
            val tabEvent = pendingTabEvent
            if (tabEvent != null && tabEvent.type == TabConfig.TabType.TAB_WORLD && !isDestroyed) {
                val home = homeFragment
                if (home != null && home.worldPage != null) {
                    PrefsStore.getInstance(AppHolder.application).putString(UserManager.instance.getUid(), pendingTabEvent!!.worldValue)
                    homeFragment!!.worldPage.refreshIfAdded()
                }
            }
        }
    }

    /**
     * setIntent is needed because switchToTab and launchTask read the activity's current intent
     * later.
     */
    override fun onNewIntent(intent: Intent) {
        KeyCombiner.combine("", "")
        KeyCombiner.combine("", "")
        Objects.toString(intent)
        KeyCombiner.combine("", "")
        AppLog.i(TAG, KeyCombiner.combine("", "") + intent)
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
        ActivityTracker.getInstance().homeActivity = this
    }

    override fun onPause() {
        KeyCombiner.combine("", "")
        KeyCombiner.combine("", "")
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            FloatPermission.check(FloatPermission.MODE_DEFAULT)
        } else if (requestCode == 2) {
            dialogFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Posts BackToFrontEvent once after a moveTaskToBack and refreshes the promo dialog. It then
     * asks StepRunner for the layout step every time, and for the resume step only when the runner
     * reports the user as logged in.
     */
    override fun onResume() {
        KeyCombiner.combine("", "")
        KeyCombiner.combine("", "")
        super.onResume()
        if (movedToBackFlag) {
            EventHub.getDefault().post(BackToFrontEvent(movedToBackFlag))
            movedToBackFlag = false
        }
        infoDialog?.refresh(null)
        val runner = stepRunner
        if (runner != null) {
            val ready = runner.isLoggedIn()
            val launched = runner.isOnline()
            AppLog.i(StepRunner.LOG_TAG, ConfigText.get("", "") + ready + ConfigText.get("", "") + launched)
            runner.runStep(StepRunner.STEP_LAYOUT)
            if (ready) {
                runner.runStep(StepRunner.STEP_RESUME)
            }
        }
    }

    override fun onStart() {
        KeyCombiner.combine("", "")
        KeyCombiner.combine("", "")
        super.onStart()
    }

    override fun onStop() {
        KeyCombiner.combine("", "")
        KeyCombiner.combine("", "")
        super.onStop()
    }

    /**
     * Does nothing if the follow fragment is already current. Otherwise it creates and adds the
     * fragment when it is null, in the single or split container. It then registers it as tab 3
     * and shows it.
     */
    fun openFollowTab() {
        AppLog.i(TAG, KeyCombiner.combine("", "") + currentFragment + KeyCombiner.combine("", "") + followFragment)
        val fragment = currentFragment
        if (fragment != null && fragment === followFragment) {
            return
        }
        pendingTag = KeyCombiner.combine("", "")
        if (followFragment == null) {
            followFragment = FollowFragmentNew.newInstance(KeyCombiner.combine("", ""))
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(if (CommonsSDK.useSingleContainer()) R.id.ffggnn else R.id.hhkkkk, followFragment!!)
            transaction.commitAllowingStateLoss()
        }
        currentFragment = followFragment
        val follow = currentFragment as FollowFragmentNew
        fragmentsByTab.put(3, follow)
        bottomNav!!.selectTab(3)
        showFragment(3)
    }

    /**
     * Does nothing if messages are already current. Otherwise it loads history once and creates
     * the message fragment, capped at RESUMED, when it is null. It registers the fragment as tab
     * 4, shows it and cancels its pending removal, then shows the once-per-user origin dialog of
     * type 16.
     */
    fun openMsgTab(source: Int) {
        AppLog.i(
            TAG,
            KeyCombiner.combine("", "") + source
                + KeyCombiner.combine("", "") + currentFragment
                + KeyCombiner.combine("", "") + msgFragment
        )
        val fragment = currentFragment
        if (fragment != null && fragment === msgFragment) {
            return
        }
        updateStubFlag()
        pendingTag = KeyCombiner.combine("", "")
        if (msgFragment == null) {
            msgFragment = MsgFragment.newInstance(1.toString())
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.ffggnn, msgFragment!!)
            transaction.setMaxLifecycle(msgFragment!!, Lifecycle.State.RESUMED)
            transaction.commitAllowingStateLoss()
        }
        currentFragment = msgFragment
        val msg = currentFragment as MsgFragment
        fragmentsByTab.put(4, msg)
        bottomNav!!.selectTab(4)
        showFragment(4)
        val task = removeMsgTask
        if (task != null) {
            uiHandler!!.removeCallbacks(task)
        }
        // Source 2 writes 3 under a ContentValues key, and every other source writes 1.
        if (source == 2) {
            KeyCombiner.combine("", "")
            ContentValues().put(KeyCombiner.combine("", ""), Integer.valueOf(3))
        } else {
            KeyCombiner.combine("", "")
            ContentValues().put(KeyCombiner.combine("", ""), Integer.valueOf(1))
        }
        showOriginDialogOnce(16)
    }

    /**
     * Does nothing when the profile tab is already current, and a logged-out user only gets the
     * login screen. Otherwise the profile fragment is created or refreshed, registered as tab 2
     * and shown. The NFT release dialog appears when both switches allow it and the user's shown
     * flag is false, followed by the origin dialog of type 17.
     */
    fun openMyProfileTab(source: Int) {
        AppLog.i(
            TAG,
            KeyCombiner.combine("", "") + source
                + KeyCombiner.combine("", "") + currentFragment
                + KeyCombiner.combine("", "") + profileFragment
        )
        if (isMyAttributeVisible()) {
            return
        }
        pendingTag = KeyCombiner.combine("", "")
        HomeStat.INSTANCE.reportTab(2, 0, 0, 0, 0)
        if (!BaseActivity.isLogin()) {
            LoginActivity.launchLogin(App.instance, 2, 3)
        } else {
            KeyCombiner.combine("", "")
            val values = ContentValues()
            values.put(KeyCombiner.combine("", ""), Integer.valueOf(1))
            val key = KeyCombiner.combine("", "")
            var uid: String? = UserManager.instance.getUid()
            if (uid == null) {
                uid = ""
            }
            values.put(key, if (!TextUtils.isEmpty(uid)) uid.replace(ReplaceText.get("", ""), ReplaceText.get("", "")) else uid)
            val fragment = profileFragment
            if (fragment == null) {
                profileFragment = FragmentFactory.factory.newAttributeFragment()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.ffmmmm, profileFragment!!)
                transaction.commitAllowingStateLoss()
            } else {
                fragment.refreshData()
            }
            currentFragment = profileFragment
            val profile = currentFragment as MyAttributeBaseFragment
            fragmentsByTab.put(2, profile)
            profileFragment!!.onPageShow()
            bottomNav!!.selectTab(2)
            showFragment(2)
            if (RemoteSwitches.isNftEnabled() && CommonsSDK.isNftSupported()) {
                val settings = UserSettings.getInstance()
                val uid1 = UserManager.instance.getUid()
                if (!settings.getBoolean(UserSettings.KEY_NFT_SHOWN_PREFIX + uid1, false)) {
                    nftReleaseDialog = LMNFTReleaseDialog(this)
                    nftReleaseDialog!!.show()
                }
            }
            showOriginDialogOnce(17)
        }
    }

    /**
     * Logged-out users go to login with (2, 2). From the game tab's live sub-page with config
     * value 1, it calls launchWithOptions with 13 and 2. Every other case calls launchWithPaths
     * with 7.
     */
    fun openLive() {
        AppLog.i(TAG, KeyCombiner.combine("", ""))
        KeyCombiner.combine("", "")
        ContentValues()
        if (BaseActivity.isLogin()) {
            if (pendingRefresh) {
                StatReporter.report(1312)
                pendingRefresh = false
            }
            val fragment = currentFragment
            val onGameLiveTab: Boolean
            var gamePage: GamePage? = null
            // onGameLiveTab is true when the game pager's current item matches the TabText key. It
            // is also true when the pager or adapter is not ready, or when the index is out of
            // range.
            if (fragment is HomeFragment && fragment.getCurrentTabType() == TabConfig.TabType.TAB_GAME
                && fragment.gamePage.also { gamePage = it } != null) {
                val page = gamePage!!
                val pager: ViewPager? = page.viewPager
                var currentItem = 0
                onGameLiveTab = if (pager != null && page.pagerAdapter != null && pager.currentItem.also { currentItem = it } >= 0
                    && currentItem < (page.pagerAdapter as GameTabAdapter).tabs.size) {
                    TextUtils.equals(
                        TabText.get("", ""),
                        ((page.pagerAdapter as GameTabAdapter).tabs.get(currentItem) as TabItem).getTabNumber()
                    )
                } else {
                    true
                }
            } else {
                onGameLiveTab = false
            }
            if (onGameLiveTab) {
                if (RemoteConfig.getInt(ConfigText.get("", ""), ConfigText.get("", ""), 0) == 1) {
                    StartLiveActivity.launchWithOptions(appContext, null, 13, 2, false)
                    return
                }
            }
            StartLiveActivity.launchWithPaths(this, null, 7)
        } else {
            LoginActivity.launchLogin(this, 2, 2)
        }
    }

    /**
     * Returns early when the home fragment is current and already on type. Otherwise it creates
     * the home fragment once, with its listeners, tab list, header and the intent's publish type.
     * It makes the fragment current as tab 1, selects the tab or queues the switch until tabs are
     * ready, shows it and checks for task popups.
     */
    fun switchToTab(type: TabConfig.TabType) {
        AppLog.i(
            TAG,
            KeyCombiner.combine("", "") + type
                + KeyCombiner.combine("", "") + currentFragment
                + KeyCombiner.combine("", "") + homeFragment
                + KeyCombiner.combine("", "") + extraView
        )
        val fragment = currentFragment
        if (fragment != null) {
            val home = homeFragment
            if (fragment === home && type == home!!.getCurrentTabType()) {
                return
            }
        }
        pendingTag = KeyCombiner.combine("", "")
        if (homeFragment == null) {
            val home = HomeFragment()
            homeFragment = home
            home.tabActionListener = object : TabActionListener {
                override fun onAvatarClick() {
                    WebPageActivity.startWithHeader(this@HomeActivity, BuildFlags.getBaseUrl() + UserManager.instance.getUser().shopUrl, true)
                }

                override fun onRechargeClick() {
                    PopupScheduler.getInstance().mark(1)
                    WalletActivity.start(this@HomeActivity, -1, -1, -1, null)
                }

                // Applies when the position is above 0, the tab number matches the key and a
                // VideoWorldFra is current. It reports 704 and opens the country list dialog. A
                // double click is ignored, and the dialog is not shown once state is saved.
                override fun onTabClick(position: Int) {
                    val bgh = homeFragment
                    if (bgh != null) {
                        if (position > 0 && bgh.tabList.get(position).getTabNumber().equals(TabText.get("", ""))
                            && bgh.getCurrentFragment() is VideoWorldFra) {
                            StatReporter.report(704)
                            if (!CommonsSDK.isDoubleClick(bgh.lastCountryClick)) {
                                bgh.lastCountryClick = System.currentTimeMillis()
                                val fra = bgh.getCurrentFragment() as VideoWorldFra
                                if (fra.isActivityAlive()) {
                                    fra.hideGuide()
                                    val childFragmentManager = fra.childFragmentManager
                                    val dialog = WorldCountryListDialog(childFragmentManager)
                                    fra.dialog = dialog
                                    val listener = fra.listener
                                    val adapter = dialog.presenter
                                    if (adapter != null) {
                                        adapter.pageCallback = listener
                                    }
                                    if (!fra.isStateSaved) {
                                        val dialog1 = fra.dialog as WorldCountryListDialog
                                        dialog1.show(dialog1.fragmentManager, KeyCombiner.combine("", ""))
                                    }
                                }
                            }
                        }
                    }
                }
            }
            home.navClickListener = HomeTabListener(this)
            val list = tabs
            if (list != null && !list.isEmpty()) {
                homeFragment!!.tabList = tabs
            }
            val view = extraView
            if (view != null) {
                homeFragment!!.headerView = view
            }
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.jjsshh, homeFragment!!)
            transaction.commitAllowingStateLoss()
            val intent = intent
            if (intent != null) {
                intent.getIntExtra(KeyCombiner.combine("", ""), 4)
                // A tab id of 0 or an unknown value gives a default PublishType.
                val tabId = intent.getIntExtra(EXTRA_TAB_ID, 0)
                var publishType: PublishType? = PublishType.fromValue(tabId)
                KeyCombiner.combine("", "")
                KeyCombiner.combine("", "")
                KeyCombiner.combine("", "")
                Objects.toString(publishType)
                KeyCombiner.combine("", "")
                if (tabId == 0 || publishType == null) {
                    publishType = null
                }
                val page = homeFragment!!.featurePage
                if (page != null) {
                    AppLog.i(FeaturePage.TAG, TabText.get("", "") + publishType + TabText.get("", ""))
                    if (publishType != null) {
                        page.publishType = publishType
                    } else {
                        page.publishType = PublishType()
                    }
                }
            }
        }
        currentFragment = homeFragment
        val home = currentFragment as HomeFragment
        fragmentsByTab.put(1, home)
        // Until the home fragment's tabs are ready, any type except the feature tab is stored as a
        // PendingTabSwitch with a weak reference, for the fragment to apply later.
        if (type != TabConfig.TabType.TAB_FEATURE && !homeFragment!!.tabsReady) {
            val home1 = homeFragment!!
            val pending = HomeFragment.PendingTabSwitch(WeakReference(homeFragment), type)
            AppLog.i(HomeFragment.TAG, TabText.get("", ""))
            if (home1.pendingTabSwitches == null) {
                home1.pendingTabSwitches = ArrayList()
            }
            home1.pendingTabSwitches.add(pending)
        } else {
            AppLog.i(TAG, KeyCombiner.combine("", "") + type)
            val home2 = homeFragment!!
            home2.selectTab(home2.indexOf(type))
        }
        bottomNav!!.selectTab(1)
        showFragment(1)
        refreshDataAsync()
    }

    /**
     * A JSON extra whose nested value equals 27 sets the letter flag; a missing object in the
     * chain throws and is only printed. Type 3 with status 2 carries level info. An upgrade posts
     * LiveStatusRunnable, and a level of 3 or more stores the level name. Any valid info posts
     * LevelUpEvent, with high set from level 10. A non-empty sid is kept for the task popup.
     */
    override fun onSysMsg(content: LetterSysMsgContent?) {
        if (content != null) {
            try {
                val extra1 = content.extra1
                if (JSONObject(extra1).optJSONObject(KeyCombiner.combine("", ""))
                        .optJSONObject(KeyCombiner.combine("", ""))
                        .optInt(KeyCombiner.combine("", "")) == 27) {
                    PrefsStore.getInstance(App.instance).putBoolean(PrefsStore.KEY_LETTER_FLAG, true)
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            if (content.type == 3 && content.status == 2) {
                PopupScheduler.getInstance().mark(7)
                val levelInfo = LevelUpInfo.parse(content.extra)
                if (levelInfo != null && levelInfo.isValid() && levelInfo.isUpgrade()) {
                    mainHandler.post(LiveStatusRunnable(this, levelInfo))
                    if (levelInfo.level >= 3) {
                        UserManager.instance.getUser().liveLevel = levelInfo.levelName
                    }
                }
                if (levelInfo != null && levelInfo.isValid()) {
                    EventHub.getDefault().post(LevelUpEvent(levelInfo.level >= 10))
                }
            }
            if (!TextUtils.isEmpty(content.sid)) {
                TaskPopupHelper.pendingSid = content.sid
                TaskPopupHelper.pendingType = content.type
            }
            refreshDataAsync()
        }
    }

    /**
     * Reports the launch time once, on the first visible window after LaunchStat.pending was set.
     */
    override fun onWindowVisible(visible: Boolean) {
        super.onWindowVisible(visible)
        if (LaunchStat.pending && visible) {
            LaunchStat.pending = false
            LaunchReporter.report(1, Account.levelOf(UserManager.instance.getUser()), System.currentTimeMillis() - LaunchReporter.startTime, "", 4)
        }
    }

    /**
     * Home pop-ups ask here first. A showing announcement blocks them all; otherwise dialogQueue
     * decides. A successful acquire must later be released, which the dismiss listeners do.
     */
    fun canShowDialogs(): Boolean {
        if (blockingDialog != null) {
            return false
        }
        return dialogQueue.tryAcquire(this)
    }

    /**
     * Updates the bar only while the loading dialog is showing.
     */
    override fun onProgress(progress: Int) {
        val dialog: Dialog? = loadingDialog
        if (dialog != null && dialog.isShowing) {
            loadingDialog!!.progressBar.progress = progress
        }
    }

    fun onEventMainThread(event: LanguageChangedEvent) {
        CommonsSDK.updateLanguage(AppHolder.application, LocaleHolder.getLocale())
    }

    /**
     * The StepRunner reruns its resume steps when this event arrives.
     */
    fun onEventMainThread(event: StepResumeEvent) {
        stepRunner?.runResumeSteps()
    }

    /**
     * Copies the VIP data into a new VipLevelInfo on the stored account, saves it and updates the
     * marquee. An upgrade flag that matches the key shows the upgrade popup unless a live, viewer,
     * chat-room or replay screen is on top. The profile tab refreshes its VIP view when it is
     * current.
     */
    fun onEventMainThread(event: VipInfoEvent?) {
        if (event != null) {
            val info = BaseContent.VipLevelInfo()
            info.signature = event.vipPageUrl
            info.rank = event.vipType
            info.level = event.vipLevel
            info.country = event.vipBoderColor
            info.headFrameUrl = event.vipColorEnd
            info.avatarUrl = event.vipColorStart
            info.nickName = event.vipUrl
            info.coins = event.vExp.toLong()
            info.points = event.vNextTotalExp.toLong()
            info.extraOne = event.minLevel
            info.extraTwo = event.maxLevel
            info.tagOne = event.vCardColorStart
            info.tagTwo = event.vCardColorEnd
            info.tagThree = event.vMsgBorderColor
            info.tagFour = event.vBorder
            info.tagFive = event.vBgColor
            info.tagSix = event.vBgLeftIcon
            info.tagSeven = event.vBgRightIcon
            info.tagEight = event.vDeltaExp
            info.tagNine = event.vRechargeTips
            info.itemList = event.nextPrivileges
            val userManager = UserManager.instance
            val account = userManager.getUser()
            account.vipLevelInfo = info
            userManager.save(account)
            UserManager.instance.setMarquee(event.marquee)
        }
        if (event != null && KeyCombiner.combine("", "").equals(event.isUpgrade) && vipUpgradePopup != null) {
            val activity: Activity? = ActivityTracker.getInstance().getTopActivity()
            if (activity !is StartLiveActivity && activity !is LiveViewerActivity && activity !is ChatRoomActivity
                && activity !is ReplayActivity) {
                vipUpgradePopup!!.show(event)
            }
        }
        if (isMyAttributeVisible()) {
            profileFragment?.refreshVip()
        }
    }

    /**
     * Applies experience changes only for the current user and only when VIP info already exists.
     */
    fun onEventMainThread(event: VipExpEvent?) {
        if (event != null && TextUtils.equals(event.uid, UserManager.instance.getUid())) {
            val info = UserManager.instance.getUser().vipLevelInfo
            if (info != null) {
                info.tagEight = event.vDeltaExp
                info.coins = event.vExp.toLong()
                info.points = event.vNextTotalExp.toLong()
                val userManager = UserManager.instance
                val account = userManager.getUser()
                account.vipLevelInfo = info
                userManager.save(account)
                if (isMyAttributeVisible()) {
                    profileFragment?.refreshVip()
                }
            }
        }
    }

    /**
     * High level-ups offer the rate dialog with source 4, and levels 1 to 3 with source 3.
     */
    fun onEventMainThread(event: LevelUpEvent) {
        if (event.isHigh) {
            maybeShowRateDialogOnTab(4)
        } else {
            val level = event.level
            if (level > 0 && level <= 3) {
                maybeShowRateDialogOnTab(3)
            }
        }
    }

    fun onEventMainThread(event: RechargeDialogEvent) {
        val dialog: Fragment? = dialogFragment
        if (dialog != null && dialog.isAdded) {
            return
        }
        if (dialogFragment == null) {
            dialogFragment = RechargeDialog.newInstance(206, 0, 25, 0)
        } else {
            supportFragmentManager.beginTransaction().remove(dialogFragment!!)
        }
        throw NullPointerException()
    }

    fun onEventMainThread(event: ProfileChangedEvent?) {
        if (!isFinishing && !isDestroyed) {
            if (event == null) {
                return
            }
            updateNavBadge()
        }
    }

    fun onEventMainThread(event: Announcement.Data) {
        if (!isFinishing && !isDestroyed) {
            showAnnouncementDialog()
        }
    }

    /**
     * Stored in pendingTabEvent. Before launchTask has handled the intent, the switch waits in
     * pendingTasks; afterwards it is posted at once.
     */
    fun onEventMainThread(event: SwitchTabEvent) {
        AppLog.i(TAG, KeyCombiner.combine("", "") + event)
        pendingTabEvent = event
        val task = TabSwitchTask(WeakReference(this), event)
        if (resumeReady) {
            mainHandler.post(task)
        } else {
            AppLog.i(TAG, KeyCombiner.combine("", ""))
            if (pendingTasks == null) {
                pendingTasks = ArrayList()
            }
            pendingTasks!!.add(task)
        }
    }

    fun onEventMainThread(event: ProfileRefreshEvent) {
        if (isMyAttributeVisible()) {
            profileFragment?.refreshInfo()
        }
    }

    /**
     * The remaining MessageListener callbacks do nothing here.
     */
    override fun onGroupMsg(msg: GroupMsg?) {}

    override fun onLetterMsg(msg: LetterMsg?) {}

    override fun onVipToolsMsg(content: NVIPToolsMsgContent?) {}

    override fun onTeamPkInvite(message: TeamPKUpLiveInviteMessage?) {}

    override fun onMsgCleared() {}

    override fun onSelviTecInvite(message: SelviTecInviteConnectBeamMessage?) {}

    override fun onInviteNewUser(message: InviteNewUserEventMessage?) {}

    override fun onUserInfo(info: UserInfo?, extra: UserExtra?) {}

    override fun onNotification(content: BaseNotificationMsgContent?) {}

    /**
     * Holds the activity weakly, so a queued switch does nothing once the activity is gone or
     * finishing. After switching, a social switch selects its sub-tab or stores it as pending. A
     * world switch refreshes the world page only when no preload entry exists. A game switch
     * refreshes the game page 20 ms later when it is already the current tab.
     */
    class TabSwitchTask(
        @JvmField var activityRef: WeakReference<HomeActivity>?,
        @JvmField var tabEvent: SwitchTabEvent?
    ) : Runnable {

        override fun run() {
            val ref = activityRef ?: return
            val activity = ref.get()
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val event = tabEvent
                if (event != null) {
                    val tabType = event.type
                    activity.switchToTab(tabType)
                    if (tabType == TabConfig.TabType.TAB_SOCIAL) {
                        val socialTab: AbstractSocialPage.SocialTabType? = tabEvent!!.socialTab
                        val home = activity.homeFragment
                        if (home != null) {
                            AppLog.i(HomeFragment.TAG, TabText.get("", "") + socialTab + TabText.get("", "") + home.socialPage)
                            val socialPage = home.socialPage
                            if (socialPage != null) {
                                socialPage.selectTab(socialTab)
                            } else {
                                home.pendingSocialTab = socialTab
                            }
                        }
                    } else if (tabType == TabConfig.TabType.TAB_WORLD) {
                        val entry = HomePageDataMgr.Holder.INSTANCE.getPreloader(RegionUtil.getRegion()).get(KeyCombiner.combine("", ""))
                        if (!activity.isDestroyed) {
                            val home = activity.homeFragment
                            if (home != null) {
                                val worldPage = home.worldPage
                                if (worldPage != null && entry == null) {
                                    worldPage.refreshIfAdded()
                                }
                            }
                        }
                    } else {
                        val gameType = TabConfig.TabType.TAB_GAME
                        if (tabType == gameType) {
                            val home = activity.homeFragment!!
                            if (home.getCurrentTabType() == gameType) {
                                val gamePage: GamePage? = home.gamePage
                                if (gamePage != null) {
                                    gamePage.handler.postDelayed(GameRefreshRunnable(gamePage), 20L)
                                }
                            }
                        }
                    }
                    AppLog.i(KeyCombiner.combine("", ""), KeyCombiner.combine("", "") + tabType)
                }
            }
        }
    }

    /** The top bar's listener (HomeTabFragment.navClickListener): keeps the activity and hands each click to the page's TabActionListener. */
    class HomeTabListener(@JvmField val homeActivity: HomeActivity) : TopNavListener {

        /**
         * Treats the first show as a click on position 0, which the page's onTabClick ignores
         * because it acts only above 0.
         */
        fun onTabShown() {
            onTabClick(0)
        }

        /**
         * Forwards to the TabActionListener that switchToTab set on the home fragment. Nothing
         * happens while either of them is null.
         */
        fun onTabClick(position: Int) {
            homeActivity.homeFragment?.tabActionListener?.onTabClick(position)
        }

        fun onTopTabSelected(index: Int) {
            onTabClick(index)
        }

        fun onLeftClick() {
            homeActivity.homeFragment?.tabActionListener?.onAvatarClick()
        }

        fun onRightClick() {
            homeActivity.homeFragment?.tabActionListener?.onRechargeClick()
        }

        /**
         * Aliases for the left and right clicks.
         */
        fun onTabOneClick() {
            onLeftClick()
        }

        fun onTabTwoClick() {
            onRightClick()
        }
    }

    /**
     * Clears every filter while holding the checker's lock; launchTask runs it on the background
     * executor.
     */
    class WordCheckTask : Runnable {
        override fun run() {
            val checker = WordChecker.getInstance()
            synchronized(checker.lock) {
                for (filter: WordFilter in checker.filters) {
                    filter.clear()
                }
            }
        }
    }

    companion object {
        @JvmField val TAG: String = KeyCombiner.combine("", "")
        @JvmField val EXTRA_ACTION_KEY: String = KeyCombiner.combine("", "")
        @JvmField val EXTRA_PARCEL_INTENT: String = KeyCombiner.combine("", "")
        @JvmField val EXTRA_TAB_ID: String = KeyCombiner.combine("", "")
        @JvmField val EXTRA_TAB_TEXT: String = KeyCombiner.combine("", "")
        @JvmField val EXTRA_FOLLOW_POSITION: String = KeyCombiner.combine("", "")
        @JvmField val EXTRA_ORIGIN: String = KeyCombiner.combine("", "")
        @JvmField val EXTRA_SUB_TYPE: String = KeyCombiner.combine("", "")
        @JvmField val EXTRA_CODE: String = KeyCombiner.combine("", "")
        /**
         * Static, so every instance shares it; each open method overwrites it.
         */
        @JvmField var pendingTag = ""

        /**
         * Sets pendingRefresh so openLive reports stat 1312, reports the guide event and opens
         * live.
         */
        @JvmStatic
        fun startLiveFromGuide(activity: HomeActivity) {
            StatReporter.report(1311)
            activity.pendingRefresh = true
            GuideReporter.report(1.toShort(), 1.toByte(), 0.toByte(), "", 0.toByte(), 0, "")
            activity.openLive()
        }

        /**
         * AR regions with an empty or matching label get the AR dialog, but only while the
         * activity is alive. Every other case gets the standard dialog, sets dialogShown and
         * reports day count + 1. Any earlier dialog of the same kind is dismissed first.
         */
        @JvmStatic
        fun showDailyCheckIn(activity: HomeActivity, info: CheckInInfo) {
            AppLog.i(TAG, KeyCombiner.combine("", ""))
            val countryCode = UserManager.instance.getUser().regionCode
            if (CommonsSDK.isArRegion(countryCode)
                && (TextUtils.isEmpty(activity.getCheckInLabel(info))
                    || TextUtils.equals(activity.getCheckInLabel(info), KeyCombiner.combine("", "")))) {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.checkInDialogAr?.dismiss()
                    val arCallback = CheckInArCallback(activity)
                    val dialog = DailyCheckInLMDialogForAR(activity, arCallback, info)
                    activity.checkInDialogAr = dialog
                    dialog.setCallback(CheckInFlowListener(activity))
                    activity.checkInDialogAr!!.onItemSelected(info)
                    (activity.checkInDialogAr as LMDialogProxy).show()
                    CheckInManager.InstanceHolder.INSTANCE.markShown()
                }
            } else {
                activity.checkInDialog?.dismiss()
                val clickHandler = CheckInClickHandler(activity, 18)
                val dialog = DailyCheckInLMDialog(activity, clickHandler, info)
                activity.checkInDialog = dialog
                dialog.setListener2(CheckInFlowListener(activity))
                activity.checkInDialog!!.onItemSelected(info)
                (activity.checkInDialog as LMDialogProxy).show()
                val checkInManager = CheckInManager.InstanceHolder.INSTANCE
                checkInManager.dialogShown = true
                checkInManager.markShown()
                CheckInStat.report(info.count + 1, 4, 1, 0)
            }
        }

        /**
         * Posts the check-in fallback runnable on the activity's main handler.
         */
        @JvmStatic
        fun postCheckInFallback(activity: HomeActivity) {
            activity.mainHandler.post(CheckInFallbackRunnable(activity))
        }

        /**
         * Two animators scale the card 1 to 2 and back together over 500 ms;
         * CheckInAnimationListener handles the end.
         */
        @JvmStatic
        fun playCheckInAnimation(activity: HomeActivity) {
            if (activity.checkInCard != null) {
                val set = AnimatorSet()
                val animator = ObjectAnimator.ofFloat(activity.checkInCard, KeyCombiner.combine("", ""), 1.0f, 2.0f, 1.0f)
                val animator1 = ObjectAnimator.ofFloat(activity.checkInCard, KeyCombiner.combine("", ""), 1.0f, 2.0f, 1.0f)
                set.duration = 500L
                set.playTogether(animator, animator1)
                set.start()
                set.addListener(CheckInAnimationListener(activity))
            }
        }

        /**
         * True when the RemoteConfig mode equals the key or the stored debug flag is set.
         */
        @JvmStatic
        fun isDebugMode(): Boolean {
            val mode = RemoteConfig.getString(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
            return KeyCombiner.combine("", "").equals(mode) || PrefsStore.getInstance(App.instance).getBoolean(PrefsStore.KEY_DEBUG_FLAG, false)
        }

        /**
         * Same as launchWithExtra without extra info.
         */
        @JvmStatic
        fun launch(context: Context?, tab: Int, source: Int, subType: Int, intent: Intent?, account: Account?) {
            launchWithExtra(context, tab, source, subType, intent, account, null)
        }

        /**
         * A context that is not an Activity is replaced by the current activity, and nothing
         * starts when there is none. The home intent carries action 1 and the tab. The target
         * intent gets subType and the parcelables and travels nested under EXTRA_PARCEL_INTENT.
         * handleIntent passes that nested intent to login only for sources 9 to 15. source is
         * written only into a newly created target.
         */
        @JvmStatic
        fun launchWithExtra(context: Context?, tab: Int, source: Int, subType: Int, intent: Intent?, account: Account?, extraInfo: ExtraInfo?) {
            if (context == null) {
                return
            }
            val starter: Context
            if (context !is Activity) {
                starter = App.instance.getCurrentActivity() ?: return
            } else {
                starter = context
            }
            val homeIntent = Intent(context, HomeActivity::class.java)
            homeIntent.putExtra(KeyCombiner.combine("", ""), tab)
            homeIntent.putExtra(EXTRA_ACTION_KEY, 1)
            val target: Intent = intent ?: Intent()
            if (intent == null) {
                target.putExtra(KeyCombiner.combine("", ""), source)
            }
            target.putExtra(KeyCombiner.combine("", ""), subType)
            val bundle = Bundle()
            if (account != null) {
                bundle.putParcelable(KeyCombiner.combine("", ""), account)
            }
            if (extraInfo != null) {
                bundle.putParcelable(KeyCombiner.combine("", ""), extraInfo)
            }
            target.putExtras(bundle)
            val bundle1 = Bundle()
            bundle1.putParcelable(EXTRA_PARCEL_INTENT, target)
            homeIntent.putExtras(bundle1)
            starter.startActivity(homeIntent)
        }

        /**
         * Opens home with action 1, which handleIntent treats as the feature tab.
         */
        @JvmStatic
        fun startDefault(activity: Activity, source: Int) {
            val intent = Intent(activity, HomeActivity::class.java)
            intent.putExtra(EXTRA_ACTION_KEY, 1)
            intent.putExtra(KeyCombiner.combine("", ""), source)
            activity.startActivity(intent)
        }

        /**
         * Opens home with the given action and source for handleIntent.
         */
        @JvmStatic
        fun startWithAction(activity: Activity, action: Int, source: Int) {
            val intent = Intent(activity, HomeActivity::class.java)
            intent.putExtra(EXTRA_ACTION_KEY, action)
            intent.putExtra(KeyCombiner.combine("", ""), source)
            activity.startActivity(intent)
        }

        /**
         * With action 7, handleIntent switches to the tab named by tabText.
         */
        @JvmStatic
        fun startWithTab(activity: Activity, action: Int, tabText: String?, source: Int) {
            val intent = Intent(activity, HomeActivity::class.java)
            intent.putExtra(EXTRA_ACTION_KEY, action)
            intent.putExtra(KeyCombiner.combine("", ""), source)
            intent.putExtra(EXTRA_TAB_TEXT, tabText)
            activity.startActivity(intent)
        }

        /**
         * Adds a string extra and EXTRA_SUB_TYPE to the action and source.
         */
        @JvmStatic
        fun startWithExtra(activity: Activity, action: Int, source: Int, extra: String?, subType: Int) {
            val intent = Intent(activity, HomeActivity::class.java)
            intent.putExtra(EXTRA_ACTION_KEY, action)
            intent.putExtra(KeyCombiner.combine("", ""), source)
            intent.putExtra(KeyCombiner.combine("", ""), extra)
            intent.putExtra(EXTRA_SUB_TYPE, subType)
            activity.startActivity(intent)
        }
    }
}
