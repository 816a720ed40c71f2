/*
 * Routes callbacks from many unrelated components to one wrapped object. The adapter keeps only
 * two values, fixed at construction: the target it forwards to and an integer kind. Each interface
 * method casts target to the type that callback expects, and the methods shared by several callers
 * use kind to choose a branch. A kind paired with the wrong target fails with a ClassCastException
 * at the cast. Most branches either update the target's fields directly or pass the result code
 * and payload to the target's own Handler, as a posted runnable or a Message, so the target
 * processes them on its thread.
 */
package app.dispatch

import app.net3.RoomInfo
import app.net3.UserManager
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.assets.ResourceHelper
import app.home.HomeBannerFragment
import base.BaseActivity
import app.billing.BillingError
import app.billing.BillingManager
import app.bootstrap.ConfigBootstrap
import app.bootstrap.ListUpdateAction
import app.bootstrap.ParseResult
import app.callback3.ResultCallback
import camera.CameraControllerBase
import camera.RtcVideoSession
import app.chat6.ActionClickListener
import app.chat6.CallClickListener
import app.chat6.DialogController
import app.chat6.ControllerView
import app.chat6.StateHolder
import app.chat6.StateClickListener
import app.chat6.UserInfoProvider
import app.request2.RoomEnterRequest
import app.chat4.ChatFragment
import com.app.activedialog.ActiveDialog
import com.app.message.recovery.runnable.DBRunnable
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.highlive.live.R
import com.hl.apollo.ext.ui.liveroom.presenter.TaskUpLivePresenter
import com.hl.apollo.ext.ui.liveroom.presenter.TaskWatchLivePresenter
import com.hl.apollo.timer.TimerManager
import com.hl.common.util.NetworkUtil
import com.hl.follow.fragment.MomentsFragmentNew
import com.hl.game.monsterfighting.MonsterFightingFragment
import com.hl.game.pk.rendabex.data.RendaBexDissmissData
import com.hl.legion.fragment.LegionShareFragment
import com.hl.letter.data.PureMsg
import com.hl.letter.data.UserInfo
import com.hl.letter.message.rong.LetterMsg
import com.hl.live.Adapter.MyAttributeAdapterNew
import com.hl.live.activity.dialog.UploadCoverDialog
import com.hl.live.activity.uplivend.fragment.LiveEndShareFragment
import com.hl.nft.view.LMWalletQRCodeFra
import com.hl.user.fra.BaseFra
import com.lorbenix.lmdialogcomponent.BaseDialog
import com.lorbenix.lmdialogcomponent.DialogHolder
import com.lorbenix.lmdialogcomponent.LMDialogWindow
import com.lorbenix.lmviewcomponent.textview.LMTextView
import com.valnelor.video.chat.filpperright.presenter.FlipperDecoratePresenter
import com.valnelor.video.chat.first.FirstRechargeBaseController
import com.valnelor.video.chat.first.FirstRechargeInvateDialog
import com.valnelor.video.chat.guide.GuideState2
import com.valnelor.video.chat.guide.NewUserShowGiftFraGuideDialog
import com.valnelor.video.chat.presenter.alverel.adapter.AlveRelListAdapter
import com.valnelor.video.chat.presenter.nortalio.NortaLioEndDialog
import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantPresenter
import com.valnelor.video.chat.vcall.partymode.adapter.PartyBgListAdapter
import com.lanvitor.rtc.LVConstants
import com.lanvitor.rtc.entity.LVAVConfig
import com.lanvitor.rtc.internal.jnibridge.LVJNIBridge
import com.lanvitor.rtc.internal.render.LVDisplayViewInfo
import com.lanvitor.rtc.internal.render.LVVideoRenderer
import com.lanvitor.rtc.render.LVDisplayView
import com.tallavik.immsgmodel.AnchorAssistanceTaskMsgContent
import app.common.callback.ErrorResultListener
import app.dialog6.DialogClickHandler
import app.dialog10.DialogActionClickListener
import app.dialog10.DialogInterfaceProxy
import app.dialog10.SwitchDismissListenerB
import discover.DiscoverSceneView
import app.net8.EntryRequest
import app.media.thumb.FeedbackDialog
import app.fragment.MultiCallbackAdapter
import app.chat.send.GiftPanelFragment
import app.dialog5.GoldCardView
import app.guild2.GuildChannelPresenter
import app.handlers.ClickDispatcher
import app.handlers.TaskRunnable
import app.widget5.BitmapSafeImageView
import ui.room.ItemListPanel
import kotlin.jvm.functions.Function1
import app.lang.KeyCombiner
import app.legion.LegionManager
import app.listener2.Callback
import app.location.EncryptedConfigRequest
import app.metrics.LogExportActivity
import app.metrics.LogManager
import live.room.GameItem
import live.room.HomeActivity
import app.live.ui3.MessageTextHelper
import app.rentebex.ConfigRequest
import app.rentebex.FightProgressTask
import app.liveroom.NobilityManager
import org.json.JSONArray
import app.bonuschest.BonusChestDialog
import request5.PageRequest
import app.dialog.presenter.PkInviteManager
import pkmatch.PkRoomInfo
import poster.PosterEditActivity
import app.live.extras.RankListRequest
import app.download2.DBMessageCallback
import app.report4.AppUtils
import app.report4.FileCacheSaver
import app.request.base.ResultListener
import app.legion.view.LegionRewardBoxDialog
import app.live.room.ChatConfig
import app.live.room.LiveRoomFragment3
import com.lanvitor.rtc.internal.src.Logging
import app.ad.model.DispatchRunnable
import app.ui7.SettingsActivity
import app.net6.ShareHandler
import app.chat.sticker.StickerDragLayout
import util.strings.StringDecoder
import messagesync.MessageSyncActivity
import request.MessagePackageRequest
import app.task5.MainHandler
import app.text.TextDecoder
import app.text2.TextHelper
import app.util2.Analytics
import app.util2.ChatUtils
import app.vcall.VCallSessionHelper
import app.vcall.ninebeam.VcallUtils
import app.widget2.AnimatedViewFlipper
import app.widget2.RoundIndicatorView
import app.wishlist.WishListView
import java.util.Objects

/**
 * Shared callback that forwards to the wrapped target; [kind] picks the branch where one method serves several callers.
 */
class DispatchAdapter(val target: Any?, val kind: Int) : GiftPanelFragment.Callback, SwipeRefreshLayout.OnRefreshListener, ActiveDialog.ActiveDialogListener, DBRunnable.MsgCallback, SynchronizationGuard.CriticalSection<Any?>, AnalyticsEventLogger, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, AnchorAssistanceTaskMsgContent.AnchorAssistanceCall, FeedbackDialog.FeedbackListener, BaseDialog.DismissListener, DiscoverSceneView.SceneListener, ResultListener, ResultCallback<Any?>, BaseDialog.ViewBinder, AnimatedViewFlipper.FlipAnimationListener, NewUserShowGiftFraGuideDialog.GuideConfirmListener, FirstRechargeInvateDialog.InviteCallback, GoldCardView.ClickListener, AlveRelListAdapter.OnRankItemListener, NortaLioEndDialog.DismissListener, StickerDragLayout.KeyboardListener, WishListView.UICallback2, PartyBgListAdapter.BgClickListener, CameraControllerBase.Observer2, UserInfoProvider, Callback {

    /**
     * Converts a boolean outcome into a BillingError for the target. The nullable cast lets a null
     * target fall through with no effect, but a non-null target of another type still throws.
     */
    override fun onResult(success: Boolean, data: Any?) {
        val b = target as MultiCallbackAdapter?
        val result = data as Boolean?
        val idleState = BillingManager.STATE_IDLE
        if (b != null) {
            // Success is reported through the same onBillingError call, with first field 0 and a
            // null message, so the receiver has to inspect the code to tell success from failure.
            if (success) {
                b.onBillingError(BillingError(0, 0, null))
            } else {
                // On failure the error carries code 5 and a message taken from StringDecoder.
                val s: String = StringDecoder.decode("", "")
                b.onBillingError(BillingError(5, 0, s))
            }
        }
    }

    /**
     * Reloads the moments list once a submission completes. The cast is non-null, so a null target
     * throws here.
     */
    override fun onSubmitted() {
        val b = target as MomentsFragmentNew
        val tag = MomentsFragmentNew.TAG
        b.refresh()
    }

    /**
     * Shows a locally built chat message from the panel's room info and then schedules a follow-up
     * task on the main handler. The returned value is always a new UserInfo, not the one attached
     * to the shown message.
     */
    override fun findUser(type: Int, message: RoomEnterRequest?): UserInfo {
        val b = target as ItemListPanel
        val mode = ItemListPanel.DEFAULT_FLAG
        Objects.requireNonNull(b)
        val content = ResourceHelper.getInstance().getString(R.string.kknn)
        // Without room info no message is shown, but the post below still runs.
        if (b.info != null) {
            // The sender is the current user from UserManager and the recipient is the panel's
            // targetId. The text is a localized resource string.
            val chatMsg = RoomEnterRequest(UserManager.INSTANCE.getUid(), b.targetId, content, 1, "", 1, 1)
            // The also chains give createTime and deadline one timestamp, and sendTime and
            // startTime11 a second reading that may be a millisecond or so later.
            chatMsg.createTime = System.currentTimeMillis().also { chatMsg.deadline = it }
            chatMsg.sendTime = System.currentTimeMillis().also { chatMsg.startTime11 = it }
            // The sender profile is filled from RoomInfo: nickname becomes account, note becomes
            // avatarUrl and uid becomes userId. The message and profile are then wrapped in a
            // PureMsg of type 262, stamped with sendTime, and handed to the controller held by
            // StateHolder.
            val info = UserInfo()
            val roomInfo: RoomInfo = b.info
            info.account = roomInfo.nickname
            info.avatarUrl = roomInfo.note
            info.signature = content
            info.userId = roomInfo.uid
            info.statusCode = roomInfo.serverCode
            (StateHolder.getInstance().value as ControllerView).showPureMessage(PureMsg(chatMsg, info, 262, chatMsg.sendTime))
        }
        // Runs whether or not room info was present, so the panel's follow-up work does not depend
        // on the message being shown.
        MainHandler.post2(androidx.constraintlayout.helper.widget.c_2(b, 25))
        return UserInfo()
    }

    /**
     * Shared result callback with the widest fan-out. Kinds 0 to 19 each have a branch, and any
     * other value, negative ones included, takes the settings branch at the end. allowed is read
     * only by that last branch.
     */
    override fun onResult(resultCode: Int, result: Any?) {
        var allowed = false
        when (kind) {
            // Paged request results. Anything other than code 1 with a PageResult payload is
            // reported as a generic error carrying the original resultCode.
            0 -> {
                val b = target as ErrorResultListener<Any?>
                val string = TextDecoder.decode("", "")
                val string2 = TextDecoder.decode("", "")
                val java = Objects.toString(result)
                if (resultCode != 1 || result == null || result !is PageRequest.PageResult) {
                    b.onError(resultCode, ResourceHelper.getInstance().getString(R.string.aaxxjj))
                    return
                }
                // The count is stored before the page status is examined, so it is updated even
                // when the status then turns into an error.
                UserManager.INSTANCE.setCount(result.end)
                // start acts as a status here. 1 means success, and 0, 1000 and 1001 each map to
                // their own message. For example, start 1001 gives onError(1001, the bbrraa
                // string), while start 7 gives onError(7, the generic string).
                val i = result.start
                if (i == 1) {
                    b.onSuccess(result)
                    return
                }
                if (i == 0) {
                    b.onError(i, ResourceHelper.getInstance().getString(R.string.bbssbb))
                    return
                }
                if (i == 1000) {
                    b.onError(i, ResourceHelper.getInstance().getString(R.string.bbrrdd))
                    return
                } else if (i == 1001) {
                    b.onError(i, ResourceHelper.getInstance().getString(R.string.bbrraa))
                    return
                } else {
                    b.onError(i, ResourceHelper.getInstance().getString(R.string.aaxxjj))
                    return
                }
            }
            // Passes code and result unchanged to the dialog's UI handler, inside a runnable built
            // with selector 0.
            1 -> {
                val b = target as BonusChestDialog
                b.uiHandler.post(app.inputpanel.DispatchRunnable(b, resultCode, result, 0))
                return
            }
            // Config bootstrap. The code is logged first, and only a successful ParseResult goes
            // any further.
            2 -> {
                val b = target as Function1<Any?, *>
                val bootstrap = ConfigBootstrap.INSTANCE
                ConfigBootstrap.INSTANCE.log(TextHelper.combine("", "") + resultCode)
                if (resultCode != 1 || result == null || result !is ParseResult) {
                    return
                }
                // The first successful result wins. It is cached and passed to the callback. Once
                // cachedConfig is set, later results are dropped without invoking the callback, so
                // two successes in a row deliver only the first.
                if (ConfigBootstrap.cachedConfig == null) {
                    ConfigBootstrap.cachedConfig = result
                    b.invoke(result)
                    return
                }
                return
            }
            // Log export. A successful ParseResult goes straight to exportFiles. Otherwise the
            // path depends on network state.
            3 -> {
                val b = target as LogExportActivity
                val defaultStatus = LogExportActivity.DEFAULT_STATUS
                b.postMessage(TextHelper.combine("", "") + resultCode)
                if (resultCode == 1 && result != null && result is ParseResult) {
                    b.exportFiles(result.items)
                    return
                }
                val context = LogManager.getContext()
                val isConnected = NetworkUtil.isConnected()
                // When online, a progress message is posted and the config is fetched again with a
                // ListUpdateAction bound to this activity. When offline, only a message is posted.
                if (isConnected) {
                    b.postMessage(TextHelper.combine("", ""))
                    val isFinishing = b.isFinishing()
                    // Stops before starting a fetch for an activity that is already finishing.
                    if (isFinishing) {
                        return
                    }
                    ConfigBootstrap.INSTANCE.fetchConfig(ListUpdateAction(b))
                    return
                }
                b.postMessage(TextHelper.combine("", ""))
                return
            }
            // Monster fight summary. The fight state changes only when the summary's title matches
            // the current monsterInfo title and its rank is exactly 1. A mismatch is logged with
            // both titles and the rank.
            4 -> {
                val b = target as MonsterFightingFragment
                val logTag = MonsterFightingFragment.LOG_TAG
                if (resultCode == 1 && result != null && result is ConfigRequest.Summary) {
                    StringDecoder.decode("", "")
                    val resultLine = StringDecoder.decode("", "") + result
                    val info = b.monsterInfo
                    val infoTitle: String? = info?.title
                    if (TextUtils.equals(infoTitle, result.title)) {
                        val rank: Int? = result.rank
                        if (rank != null && rank == 1) {
                            val score: Number? = result.score
                            if (score != null) {
                                // The toLong().toInt() conversion truncates to 32 bits. For
                                // example, 3_000_000_000 becomes -1294967296 and the check below
                                // skips it, while 4_294_967_301 wraps to 5 and is stored.
                                val scoreInt = score.toLong().toInt()
                                if (scoreInt >= 0) {
                                    UserManager.INSTANCE.setCount(scoreInt)
                                }
                            }
                            // The count above is stored even when the fragment is detached. Only
                            // the monsterInfo updates and the progress task need the fragment to
                            // be added and its page alive.
                            if (b.isAdded() && b.isPageAlive()) {
                                val startTime: Number? = result.startTime
                                if (startTime != null) {
                                    // result.startTime is what gets passed to updateEndTime, and
                                    // level becomes the info's type.
                                    val endTimeLong = startTime.toLong()
                                    val info4 = b.monsterInfo
                                    info4?.updateEndTime(endTimeLong)
                                }
                                val level: Number? = result.level
                                if (level != null) {
                                    val levelInt = level.toInt()
                                    val info6 = b.monsterInfo
                                    if (info6 != null) {
                                        info6.type = levelInt
                                    }
                                }
                                MainHandler.post2(FightProgressTask(b, 0))
                            }
                            // This return keeps a rank-1 match from reaching the mismatch log
                            // below, even when the fragment was not alive.
                            return
                        }
                    }
                    val builder = StringBuilder().append(StringDecoder.decode("", ""))
                    val info2 = b.monsterInfo
                    AppUtils.logError(builder.append(info2?.title).append(StringDecoder.decode("", "")).append(result.title)
                            .append(StringDecoder.decode("", "")).append(result.rank).toString())
                } else {
                    val string3 = StringDecoder.decode("", "")
                    val string4 = StringDecoder.decode("", "")
                    val string5 = StringDecoder.decode("", "")
                    val java2 = Objects.toString(result)
                    // A failed request posts the progress task with mode 1 before the error is
                    // logged. The success path uses mode 0.
                    MainHandler.post2(FightProgressTask(b, 1))
                    AppUtils.logError(StringDecoder.decode("", "") + resultCode + StringDecoder.decode("", "") + result)
                }
                return
            }
            // Uses the ActionRunnable constructor that takes code, result and target in that
            // order, posted on PkInviteManager's shared main handler rather than on a handler
            // owned by the target.
            5 -> {
                val b = target as RendaBexDissmissData
                val pkInviteManager = PkInviteManager
                PkInviteManager.mainHandler.post(ActionRunnable(resultCode, result, b))
                return
            }
            // The room's own handler receives the code and result through ActionRunnable with
            // selector 3.
            6 -> {
                val b = target as PkRoomInfo
                b.handler.post(ActionRunnable(b, resultCode, result, 3))
                return
            }
            // Kinds 7, 8, 9, 13 and 19 all build the same DispatchRunnable with a different
            // selector (3, 4, 5, 9 and 16), which sets how the runnable treats the code and
            // result.
            7 -> {
                val b = target as Callback
                val legionManager = LegionManager
                MainHandler.post2(DispatchRunnable(b, resultCode, result, 3))
                return
            }
            8 -> {
                val b = target as LegionShareFragment
                val detailArgKey = LegionShareFragment.DETAIL_ARG_KEY
                Objects.requireNonNull(b)
                MainHandler.post2(DispatchRunnable(b, resultCode, result, 4))
                return
            }
            9 -> {
                val b = target as UploadCoverDialog
                Objects.requireNonNull(b)
                MainHandler.post2(DispatchRunnable(b, resultCode, result, 5))
                return
            }
            // Only the payload goes to the runnable. resultCode is not passed on.
            10 -> {
                val b: BaseFra = target as LMWalletQRCodeFra
                val defaultType = LMWalletQRCodeFra.DEFAULT_TYPE
                b.uiHandler.post(TaskRunnable(b, result, 24))
                return
            }
            // Anything other than code 1 stops after formatting locals. With code 1 the result
            // must be a non-null String, or the cast throws.
            11 -> {
                val b = target as VCallSessionHelper
                if (resultCode != 1) {
                    val string15 = TextDecoder.decode("", "")
                    val string16 = TextDecoder.decode("", "")
                    val java3 = Objects.toString(result)
                    return
                }
                b.submitRequest(result as String)
                return
            }
            // The guide's handler receives message what 0 whose obj is a Pair of code and result,
            // so its receiver must unpack the pair.
            12 -> {
                val b = target as GuideState2
                val guideState = GuideState2.STATE
                Objects.requireNonNull(b)
                val message = Message.obtain()
                message.what = 0
                message.obj = Pair.create(resultCode, result)
                b.handler.sendMessage(message)
                return
            }
            13 -> {
                val b = target as GuildChannelPresenter
                b.mainHandler.post(DispatchRunnable(b, resultCode, result, 9))
                return
            }
            // Message 201 carries the code in arg1 and the raw result in obj.
            14 -> {
                val b = target as TreasurePendantPresenter
                val message = b.handler.obtainMessage(201)
                message.arg1 = resultCode
                message.obj = result
                b.handler.sendMessage(message)
                return
            }
            15 -> {
                val b = target as LegionRewardBoxDialog
                b.mainHandler.post(ActionRunnable(b, resultCode, result, 9))
                return
            }
            // Decided by the result type alone, with resultCode not consulted. An EntryList sets
            // curEntries to its first map, or to an empty HashMap when the list is null or empty.
            // Any other type leaves curEntries as it was.
            16 -> {
                val b = target as NobilityManager
                val lock = NobilityManager.LOCK
                Objects.requireNonNull(b)
                if (result is EntryRequest.EntryList) {
                    val entries: List<Map<String, EntryRequest.Entry>>? = result.entries
                    if (entries != null && entries.size > 0) {
                        b.curEntries = entries[0]
                    } else {
                        b.curEntries = HashMap()
                    }
                }
                return
            }
            // Rank list delivered as JSON text. Only code 2 with a String payload is parsed.
            17 -> {
                val b = target as ChatConfig
                val configKey = ChatConfig.TAG
                Objects.requireNonNull(b)
                if (resultCode == 2 && result is String) {
                    try {
                        // JSONArray throws on malformed text, and the catch below prints the error
                        // and returns with the saver untouched.
                        val jSONArray = JSONArray(result)
                        val arrayList = ArrayList<RankListRequest.RankItem>()
                        val length = jSONArray.length()
                        var i3 = 0
                        while (i3 < length) {
                            // optJSONObject yields null for elements that are not objects. Items
                            // that parse to null are skipped.
                            val rankItem = RankListRequest.parseItem(jSONArray.optJSONObject(i3))
                            if (rankItem != null) {
                                arrayList.add(rankItem)
                            }
                            ++i3
                        }
                        if (arrayList.size == 0) {
                            return
                        }
                        // For example, three parsed items give a retryCount of 3. The first item
                        // is shown at once, and the remaining two stay queued.
                        val saver = FileCacheSaver.InstanceHolder.INSTANCE
                        saver.retryCount = arrayList.size
                        if (arrayList.size > 0) {
                            val first = arrayList[0]
                            arrayList.removeAt(0)
                            // retryList is a copy while pendingList is the same list object, so
                            // later changes to pendingList do not reach retryList.
                            saver.retryList = ArrayList(arrayList)
                            saver.pendingList = arrayList
                            b.showTopItem(b.container, first.nickname)
                            return
                        } else {
                            return
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        return
                    }
                }
                return
            }
            // Results that arrive after the activity is destroyed are dropped. Otherwise a
            // successful package goes out as message 1 with the result, and every other outcome
            // becomes empty message 2.
            18 -> {
                val b = target as MessageSyncActivity
                val helpUrl = MessageSyncActivity.HELP_URL
                if (b.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    if (resultCode == 1 && result is MessagePackageRequest.Result) {
                        val message2 = Message.obtain()
                        message2.what = 1
                        message2.obj = result
                        b.handler.sendMessage(message2)
                    } else {
                        b.handler.sendEmptyMessage(2)
                    }
                }
                return
            }
            // Delivered on the activity's main handler with selector 16.
            19 -> {
                val b: BaseActivity = target as HomeActivity
                val tag = HomeActivity.TAG
                b.mainHandler.post(DispatchRunnable(b, resultCode, result, 16))
                return
            }
            else -> {
                // Fallback for every unlisted kind. Once ChatUtils is initialized the UI task
                // always runs. Before that it needs code 1 and a DecryptedPayload whose content is
                // non-empty and whose code is non-zero. For example, content "x" with code 0 is
                // not enough.
                val b: Activity = target as SettingsActivity
                val initialFlag = SettingsActivity.INITIAL_FLAG
                Objects.requireNonNull(b)
                if (!ChatUtils.initialized) {
                    if (1 == resultCode) {
                        if (result is EncryptedConfigRequest.DecryptedPayload) {
                            // TextUtils.isEmpty is true for both null and an empty string.
                            if (TextUtils.isEmpty(result.content)) {
                                allowed = false
                            } else {
                                if (result.code != 0) {
                                    allowed = true
                                }
                            }
                        }
                    }
                } else {
                    allowed = true
                }
                if (allowed) {
                    // Runs on the activity's UI thread, so callers may deliver this result from
                    // any thread.
                    b.runOnUiThread(app.gift6.DispatchRunnable(b, 9))
                    return
                } else {
                    return
                }
            }
        }
    }

    /**
     * Passes the confirmation on when the target is a non-null listener. A null target makes this
     * a no-op.
     */
    override fun onConfirm() {
        val listener = target as NewUserShowGiftFraGuideDialog.GuideConfirmListener?
        val marker = FirstRechargeBaseController.marker
        if (listener != null) {
            listener.onConfirm()
            return
        }
        return
    }

    /**
     * Shares the live-end result. It needs shareInfo, and with none nothing happens. The
     * ShareHandler is created lazily from the fragment and the share limit.
     */
    override fun onResult(resultCode: Int) {
        val liveEndShareFragment = target as LiveEndShareFragment
        val share: GameItem? = liveEndShareFragment.shareInfo
        if (share != null) {
            val shareLimit = liveEndShareFragment.shareLimit
            if (liveEndShareFragment.shareLoader == null) {
                liveEndShareFragment.shareLoader = ShareHandler(liveEndShareFragment.fragment, shareLimit)
            }
            val messageInfo = MessageTextHelper.MessageInfo()
            messageInfo.msg = share
            messageInfo.code = shareLimit
            messageInfo.status = resultCode
            // count is 3 when shareLimit is 200 and 4 otherwise. type checks status two before
            // status eight, so status two wins if both hold. For example, limit 200 with status
            // eight gives count 3 and type 5.
            messageInfo.count = if (shareLimit == 200) 3 else 4
            messageInfo.type = if (share.isStatusTwo()) 2 else if (share.isStatusEight()) 5 else 1
            if (liveEndShareFragment.shareLoader == null) {
                liveEndShareFragment.shareLoader = ShareHandler(liveEndShareFragment.fragment, messageInfo.code)
            }
            liveEndShareFragment.shareLoader.share(messageInfo)
        }
    }

    /**
     * Marks a chat screen for reload. Kind 0 targets the fragment directly, and every other kind
     * reaches it through a LoginCallback's owner.
     */
    override fun onReady() {
        when (kind) {
            0 -> {
                val b = target as ChatFragment
                b.needsReload = true
                return
            }
            else -> {
                val b = target as LoginCallback
                b.owner.needsReload = true
                return
            }
        }
    }

    /**
     * A null message from the database tells the runnable's progress handler to send message 1.
     * Otherwise the message is dispatched with a DBMessageCallback bound to the same runnable.
     */
    override fun onMsgReady(msg: LetterMsg?) {
        val b = target as DBRunnable
        Objects.requireNonNull(b)
        if (msg == null) {
            b.progressHandler.sendEmptyMessage(1)
            return
        }
        b.dispatchMsg(msg, DBMessageCallback(b))
    }

    /**
     * Wraps the library dialog in DialogInterfaceProxy so a platform OnDismissListener can receive
     * it. A null target ignores the dismissal.
     */
    override fun onDismiss(dialog: BaseDialog) {
        val b = target as DialogInterface.OnDismissListener?
        if (b != null) {
            b.onDismiss(DialogInterfaceProxy(dialog))
            return
        }
        return
    }

    /**
     * Kind 10 serves the streaming-task presenter and every other kind the watching-task
     * presenter. Each shows the room's default dialog before cancelling its own timer.
     */
    override fun stopTimer() {
        when (kind) {
            10 -> {
                val b = target as TaskUpLivePresenter
                (b.view as LiveRoomFragment3).showDefaultDialog(true)
                TimerManager.cancel(b.tipsTimer)
                return
            }
            else -> {
                val b = target as TaskWatchLivePresenter
                (b.fragment as LiveRoomFragment3).showDefaultDialog(true)
                TimerManager.cancel(b.hintTimer)
                return
            }
        }
    }

    /**
     * Moves the indicator to the flipper's current child. An index below zero or at or beyond
     * itemNum is ignored, so with itemNum 0 no update ever happens.
     */
    override fun onFlipperChanged() {
        val b = target as FlipperDecoratePresenter
        val displayedChild: Int = b.flipper.displayedChild
        val indicator: RoundIndicatorView = b.indicator
        Objects.requireNonNull(indicator)
        if (displayedChild < 0 || displayedChild > indicator.itemNum - 1) {
            return
        }
        indicator.selectedIndex = displayedChild
        indicator.offsetFraction = 0.0f
        val itemGap = indicator.itemGap
        // The first term is zero because offsetFraction was just reset, so left is index times
        // itemGap. For example, gap 20 and width 12 at child 2 give a rectangle from 40 to 52,
        // spanning the full measured height.
        val f3 = itemGap * 0.0f + displayedChild * itemGap
        val f4 = f3 + indicator.itemWidth
        indicator.indicatorRect.set(f3, 0f, f4, indicator.measuredHeight.toFloat())
        indicator.invalidate()
        return
    }

    /**
     * Opens the poster editor from the holder's context with argument 11 and records analytics
     * event 151901.
     */
    override fun onViewClicked() {
        val personalBaseViewHolder: MyAttributeAdapterNew.PersonalBaseViewHolder = target as MyAttributeAdapterNew.PersonalHeadViewHolder
        val defaultState = MyAttributeAdapterNew.PersonalHeadViewHolder.DEFAULT_STATE
        val context = personalBaseViewHolder.context
        PosterEditActivity.start(context, 11)
        Analytics.track(151901)
        return
    }

    /**
     * Applies a new camera capture size and orientation to the RTC session. The renderer gets its
     * settings every time, but the stored size, the AV config and the restart of rendering are
     * handled only when width or height changed.
     */
    override fun updateCaptureConfig(flag: Boolean, width: Int, height: Int, orientation: Int) {
        val b = target as RtcVideoSession
        val tag = RtcVideoSession.TAG
        Objects.requireNonNull(b)
        val builder = StringBuilder()
        builder.append(KeyCombiner.combine("", ""))
        builder.append(flag)
        builder.append(KeyCombiner.combine("", ""))
        // The log line is built before frameWidth and frameHeight are overwritten below, so it
        // records the old size next to the new one.
        VcallUtils.appendIntPair(builder, b.frameWidth, "", "")
        val combined = androidx.appcompat.widget.c_2.m("", "",
                builder.append(b.frameHeight).append(KeyCombiner.combine("", "")).append(width)
                .append(KeyCombiner.combine("", "")).append(height), orientation)
        val logTag = RtcVideoSession.TAG
        Logging.d(logTag, combined)
        val renderer: LVVideoRenderer? = b.videoRenderer
        if (renderer != null) {
            renderer.sendEnableAutoRotate(b.autoRotate)
            // Front-facing is signalled when the session's cameraPosition equals the FRONT
            // constant's value. Switching is then cleared, and orientation and resolution are
            // passed on.
            b.videoRenderer.sendCameraFacing(b.cameraPosition == LVConstants.LVRTCCameraPosition.FRONT.value())
            b.videoRenderer.setCameraSwitching(false)
            b.videoRenderer.setCameraOrientation(orientation)
            b.videoRenderer.updateCaptureResolution(width, height)
        }
        // For example, going from 640x480 to 1280x720 updates both stored fields. Reporting
        // 640x480 again skips this whole block.
        if (b.frameWidth != width || b.frameHeight != height) {
            b.frameWidth = width
            b.frameHeight = height
            val avConfig: LVAVConfig? = b.avConfig
            if (avConfig != null && avConfig.getVideoCaptureWidth() != width && b.avConfig.getVideoCaptureHeight() != height) {
                b.avConfig.setVideoCaptureWidth(width)
                b.avConfig.setVideoCaptureHeight(height)
                val jniBridge: LVJNIBridge? = b.jniBridge
                if (jniBridge != null) {
                    // The updated capture size reaches the native side only when a JNI bridge
                    // exists.
                    jniBridge.setAVConfig(b.avConfig)
                }
            }
            val renderer2: LVVideoRenderer? = b.videoRenderer
            if (renderer2 != null) {
                renderer2.startWorking()
                // Display views are keyed by the renderer's id. A view that has no surface yet
                // gets a setup task posted to the main handler with the session and view.
                val displayView: LVDisplayView? = b.displayViews.get(b.videoRenderer.getRenderId()) as LVDisplayViewInfo?
                if (displayView != null && displayView.getDisplaySurfaceView() == null) {
                    b.mainHandler.post(androidx.browser.trusted.h_2(b, displayView, 22))
                }
            }
        }
        Logging.d(logTag, KeyCombiner.combine("", "") + width + KeyCombiner.combine("", "") + height)
        return
    }

    /**
     * Fills in a dialog's views. Kind 13 binds a DialogController's confirmation dialog, and every
     * other kind treats target as the message String for a simple closable dialog.
     */
    override fun bindView(baseDialog: BaseDialog, view: View) {
        when (kind) {
            13 -> {
                val b = target as DialogController
                Objects.requireNonNull(b)
                val dialogWindow: LMDialogWindow? = baseDialog.getDialogWindow()
                if (dialogWindow != null) {
                    (dialogWindow as DialogHolder).setSize(-1, -1)
                }
                // The controller keeps these view references, and the branches below read them, so
                // they must be assigned first.
                b.popup = view.findViewById<BitmapSafeImageView>(R.id.rrbb)
                b.textView = view.findViewById<TextView>(R.id.rrcc)
                b.confirmButton = view.findViewById<Button>(R.id.rrdd)
                b.cancelButton = view.findViewById<Button>(R.id.rree)
                val iconView = view.findViewById<BitmapSafeImageView>(R.id.aazzpp)
                // The enabled mode sets its own three listeners and returns early. Only the
                // fromBoe and style modes reach the shared listeners at the end.
                if (b.enabled) {
                    b.textView.setText(R.string.aaffee)
                    b.cancelButton.setOnClickListener(ClickDispatcher(b, 16))
                    b.confirmButton.setOnClickListener(DialogClickHandler(b, 18))
                    b.popup.setOnClickListener(ClickDispatcher3(b, 18))
                    return
                } else if (b.fromBoe) {
                    val roomInfo = b.boe
                    val luckyLevel = roomInfo?.luckyLevel
                    val sceneType = roomInfo?.sceneType
                    // When boe is null both values are null, so this falls into the else branch.
                    // In both branches the special-id checks run in the order 50008, 50003, 50001,
                    // and the first match picks the text, with a default string if none match.
                    if (luckyLevel == 1 || sceneType == 1) {
                        val values = b.boeValue
                        val special = RoomInfo.isSpecialId50008(values)
                        if (special) {
                            b.textView.setText(ResourceHelper.getInstance().getString(R.string.eeeerr))
                        } else {
                            val values2 = b.boeValue
                            if (RoomInfo.isSpecialId50003(values2)) {
                                b.textView.setText(ResourceHelper.getInstance().getString(R.string.eeeeqq))
                            } else {
                                val values3 = b.boeValue
                                if (RoomInfo.isSpecialId50001(values3)) {
                                    b.textView.setText(ResourceHelper.getInstance().getString(R.string.eeeepp))
                                } else {
                                    b.textView.setText(ResourceHelper.getInstance().getString(R.string.eeffhh))
                                }
                            }
                        }
                    } else {
                        val values = b.boeValue
                        val special2 = RoomInfo.isSpecialId50008(values)
                        if (special2) {
                            b.textView.setText(ResourceHelper.getInstance().getString(R.string.aaffff))
                        } else {
                            val values2 = b.boeValue
                            if (RoomInfo.isSpecialId50003(values2)) {
                                b.textView.setText(ResourceHelper.getInstance().getString(R.string.aaffgg))
                            } else {
                                val values3 = b.boeValue
                                if (RoomInfo.isSpecialId50001(values3)) {
                                    b.textView.setText(ResourceHelper.getInstance().getString(R.string.aaffhh))
                                } else {
                                    b.textView.setText(ResourceHelper.getInstance().getString(R.string.ffaakk))
                                }
                            }
                        }
                    }
                } else {
                    val style = b.style
                    // Style 0, 1 or 2 picks the text, and style 2 also hides the confirm button
                    // with View.GONE. Any other style leaves the inflated text unchanged.
                    if (style == 0) {
                        b.textView.setText(R.string.aaffkk)
                    } else {
                        val style2 = b.style
                        if (style2 == 1) {
                            b.textView.setText(R.string.aaffii)
                        } else {
                            val style3 = b.style
                            if (style3 == 2) {
                                b.textView.setText(R.string.aaffll)
                                b.confirmButton.setVisibility(8)
                            }
                        }
                    }
                }
                // Every non-enabled path shares these listeners.
                b.popup.setOnClickListener(StateClickListener(b))
                b.cancelButton.setOnClickListener(CallClickListener(b))
                b.confirmButton.setOnClickListener(ActionClickListener(b))
                return
            }
            else -> {
                // The non-null assertions throw when the layout lacks either close view. Both
                // close views are given listeners built on this dialog.
                val msg = target as String
                val ivv_close = view.findViewById<View>(R.id.ffwwuu)!!
                val tv_close = view.findViewById<View>(R.id.ccvvjj)!!
                (view.findViewById<View>(R.id.jjggyy) as LMTextView).setText(msg)
                tv_close.setOnClickListener(SwitchDismissListenerB(baseDialog, 0))
                ivv_close.setOnClickListener(DialogActionClickListener(baseDialog, 0))
                return
            }
        }
    }

    /**
     * Pull-to-refresh reloads both the banner and the feed, passing true to loadFeed.
     */
    override fun onRefresh() {
        val b = target as HomeBannerFragment
        val pageKey = HomeBannerFragment.PAGE_KEY
        b.loadBanner()
        b.loadFeed(true)
        return
    }

    /**
     * Passes the Uploader target to a static helper and returns its result unchanged.
     */
    override fun execute(): Any? {
        return Uploader.i(target as Uploader)
    }

    /**
     * Passes the provider, together with the target, to a static helper on the target's class.
     */
    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.a(target as CrashlyticsNativeComponentDeferredProxy, provider)
        return
    }

    /**
     * Passes the event name and params, together with the target, to a static helper on the
     * target's class.
     */
    override fun logEvent(name: String, params: Bundle?) {
        AnalyticsDeferredProxy.b(target as AnalyticsDeferredProxy, name, params)
        return
    }

    /**
     * Continuation for the given task. The completion source and task go to Utils, and its return
     * value becomes the continuation's result.
     */
    override fun then(task: Task<Any?>): Any? {
        return Utils.a(target as TaskCompletionSource<*>, task)
    }
}
