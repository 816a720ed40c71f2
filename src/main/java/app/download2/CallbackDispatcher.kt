/*
 * Implements dozens of unrelated listener interfaces in one class, so one instance built from a
 * target object and an integer type can be registered with many different sources. Each callback
 * casts target to the class that callback expects, so the target and type chosen at construction
 * must match the callback later invoked, or the cast throws ClassCastException. onResult,
 * onSubmitted, onMarqueeFinished and execute switch on type to pick the target class, and bindView
 * and onClick read type as a value. Many branches only hand the result to a Handler or runnable
 * owned by the target, so the real work runs later on that handler. The instance holds no mutable
 * state of its own; everything it changes belongs to the target.
 */
package app.download2

import app.net3.UserManager
import app.fragment.MultiCallbackAdapter
import app.ui7.AnchorActivity
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.settings3.PrefsStore
import app.dialog.presenter.RendaBexControl
import app.dispatch.ActionRunnable
import app.format.TextHelper
import app.handlers.SwitchRunnable
import app.home.HomeBannerFragment
import app.util2.Analytics
import app.billing.BillingError
import app.billing.BillingManager
import board.BoardView
import app.listener2.Callback
import app.live2.ConversationFragment
import app.dialog6.DialogClickHandler
import app.util6.StringCodec
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.app.highhalloween.HalloweenActiveDialog
import com.app.message.recovery.runnable.DBRunnable
import com.app.message.recovery.runnable.StatisticsRunnable
import com.facebook.FacebookException
import com.facebook.internal.FeatureManager
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.highlive.live.R
import com.hl.apollo.ext.ui.liveroom.presenter.TaskUpLivePresenter
import com.hl.apollo.ext.ui.liveroom.presenter.TaskWatchLivePresenter
import com.hl.follow.fragment.MomentsFragment
import com.hl.legion.fragment.LegionInviteFragment
import com.hl.legion.fragment.LegionShareFragment
import com.hl.legionmodel.LegionBasicInfo
import com.hl.letter.message.rong.LetterMsg
import com.hl.letter.view.dialog.LetterChatBoxGuideDialog
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter
import com.hl.live.activity.sayhi.fragment.HighFiveDialog
import com.hl.user.follow.manager.FollowDataManager
import com.hl.user.fra.BaseFra
import com.hl.user.lable.LabelSubCommonFragment
import com.hl.user.lib_zxing.view.QRCodeImageFrg
import com.lorbenix.lmdialogcomponent.BaseDialog
import com.lorbenix.lmdialogcomponent.LMDialogConfig
import com.lorbenix.lmdialogcomponent.LMDialogImpl
import com.lorbenix.lmdialogcomponent.LMDialogLifecycleOwner
import com.lorbenix.lmdialogcomponent.LMDialogProxy
import com.lorbenix.lmviewcomponent.textview.LMTextView
import com.valnelor.video.chat.first.FlashGiftsDialog
import com.valnelor.video.chat.gift_v2.giftset.SendGiftSetDialog
import com.valnelor.video.chat.presenter.livereturn.LiveReturnPreviousPresenter
import com.valnelor.video.chat.presenter.marquee.LiveMarqueeNewPresenter
import com.valnelor.video.chat.presenter.alverel.ObsSceneRankFragment
import com.valnelor.video.chat.presenter.alverel.ObsSceneRankPresenter
import com.valnelor.video.chat.vcall.guide.gift.VCallGiftMaskView
import com.valnelor.video.chat.vcall.sevencontrol.ui.LiveRoomShareFragment
import util.strings.StringDecoder
import app.dialog10.DialogActionClickListener
import dialogs.DialogBuilder
import app.dialog10.DialogInterfaceProxy
import feed.FeedFragment
import feed.FeedItem
import app.group.dialog.FeedListFragment
import followdata.FollowPage
import live.room.GameItem
import live.room.HomeActivity
import network.HttpRequest
import imageshare.ShareImageView
import app.listeners.SendMessagesTask
import app.assets.ResourceHelper
import app.level.LevelDialogManager
import app.task5.MainHandler
import app.lifecycle2.ListenerRegistry
import manager.StyleManager
import panel.OptionPanel
import live.pay.LivePayFlow
import app.bonuschest.BonusChestDialog
import app.bonuschest.SelectPopup
import app.widget5.MarqueeTextView
import app.rank.view.AlveRelViewBase
import picker.SelectTask
import poster.PosterEditActivity
import app.share.InviteInfo
import app.livedialog.ReportHelper
import app.media.thumb.FeedbackDialog
import app.legion.request.CountRequest
import app.guild2.GuildChannelPresenter
import app.guild2.GuildApiClient
import app.dispatch5.GuildChannelMsgHandler
import runner.PostRunnable
import app.gift3.SimpleResultRequest
import anchor.panel.SessionBinder
import app.launch.ShareFriendFragment
import live.room2.LiveRoomFragment
import request.TaskRequest
import app.legion.EventReporter
import style.StyleKeys
import app.tasksystem.TaskRequester
import app.ad.model.DispatchRunnable
import app.ad.model.AnalyticsReporter
import widget.ActionView

/**
 * Shared listener for many callback interfaces. [type] selects the handling
 * where one callback serves several owners, and [target] is the object the
 * handling acts on.
 */
class CallbackDispatcher(
    val target: Any?,
    val type: Int,
) : Callback,
    BaseDialog.CancelListener,
    RendaBexControl.PkCallback,
    OptionPanel.Listener,
    AbsRecyclerViewAdapter.OnImageLoadListener,
    SelectTask.Listener,
    HalloweenActiveDialog.Listener,
    DBRunnable.MsgCallback,
    FeatureManager.Callback,
    LoginClient.OnCompletedListener,
    SynchronizationGuard.CriticalSection<Any?>,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    BoardView.Listener,
    SelectPopup.Listener,
    LiveRoomShareFragment.OnShareListener,
    LetterChatBoxGuideDialog.Listener,
    HighFiveDialog.Listener,
    SkuDetailsResponseListener,
    LMDialogImpl.OnDismissCallback,
    FollowDataManager.LoadCallback,
    SwipeRefreshLayout.OnRefreshListener,
    BaseDialog.ViewBinder,
    LivePayFlow.Listener,
    FlashGiftsDialog.Listener,
    LevelDialogManager.ActionListener,
    ActionView.Listener,
    ObsSceneRankFragment.Listener,
    ShareImageView.Listener,
    VCallGiftMaskView.GuideStatusListener,
    FeedbackDialog.FeedbackListener,
    MarqueeTextView.OnMarqueeFinishListener,
    AlveRelViewBase.FollowClickListener {

    /**
     * Takes the type first and a DialogBuilder.Callback as target, then delegates to the primary
     * constructor with the arguments swapped; bindView casts target back to
     * DialogBuilder.Callback.
     */
    constructor(type: Int, target: DialogBuilder.Callback?) : this(target, type)

    // -----------------------------------------------------------------------
    // onRankSelected — show the selected scene rank and report it.
    // -----------------------------------------------------------------------

    override fun onRankSelected(name: String?) {
        // When the presenter has no rank view, the selection is neither shown nor reported.
        val rankView = (target as ObsSceneRankPresenter).rankView
        if (rankView != null) {
            rankView.updateRank(name)
            // Reports the selected name with the current user id; the numeric arguments are passed
            // through as they stand.
            AnalyticsReporter.reportEvent(2, 42, name, UserManager.instance.getUserId(), 0)
        }
    }

    // -----------------------------------------------------------------------
    // onSubmitted
    // -----------------------------------------------------------------------

    override fun onSubmitted() {
        // Type 10 treats target as a MomentsFragment; every other type treats it as a
        // ReportHelper.
        when (type) {
            10 -> {
                val fragment = target as MomentsFragment
                val listener = fragment.listener
                if (listener != null) {
                    // The fragment's listener must be a MultiCallbackAdapter whose own target is
                    // an AnchorActivity, or these casts throw.
                    val activity = (listener as MultiCallbackAdapter).target as AnchorActivity
                    val listenerId = activity.listenerId
                    // An id of -1 is skipped, so only other ids are removed from ListenerRegistry
                    // before the activity refreshes.
                    if (listenerId != -1) {
                        ListenerRegistry.Holder.INSTANCE.remove(listenerId)
                    }
                    activity.refresh()
                } else {
                    // With no listener attached, the fragment reloads its own data instead of the
                    // activity.
                    fragment.refreshData()
                }
            }

            else -> {
                val listener = (target as ReportHelper).callback
                if (listener != null) {
                    // The ReportHelper callback must be a SessionBinder; if the callback or its
                    // controller's anchorListener is null, the event is dropped without error.
                    val anchorListener = (listener as SessionBinder).controller.anchorListener
                    if (anchorListener != null) {
                        anchorListener.onAction()
                    }
                }
            }
        }
    }

    // -----------------------------------------------------------------------
    // onShare — close the legion share panel and report it.
    // -----------------------------------------------------------------------

    override fun onShare() {
        val fragment = target as LegionShareFragment
        // The share panel is closed before the event is reported with the legion's id and name.
        fragment.closeShare()
        val info: LegionBasicInfo = fragment.legionInfo
        EventReporter.reportEvent(info.legionId, info.legionName, 7, "")
    }

    // -----------------------------------------------------------------------
    // onResult — branch-resolved by [type]
    // -----------------------------------------------------------------------

    override fun onResult(arg1: Int, arg2: Any?) {
        // In the branches that check it, arg1 == 1 marks success and arg2 carries the payload.
        // Types 0 to 15 each name one target class; any other value, including 16 and up or a
        // negative number, falls to the ShareFriendFragment branch.
        when (type) {
            0 -> {
                val runnable = target as StatisticsRunnable
                // Results arriving after the runnable's lifecycle reaches DESTROYED are dropped,
                // so its handler is never messaged afterwards.
                if (runnable.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    // Only success with a TaskResult payload sends what = 1 carrying the result;
                    // any other outcome, including arg1 == 1 with another payload type, sends
                    // empty message 3.
                    if (arg1 == 1 && arg2 is TaskRequest.TaskResult) {
                        val msg = Message()
                        msg.what = 1
                        msg.obj = arg2
                        runnable.progressHandler.sendMessage(msg)
                    } else {
                        runnable.progressHandler.sendEmptyMessage(3)
                    }
                }
            }

            1 -> {
                val presenter = target as TaskUpLivePresenter
                // The switch is posted only for arg1 == 1 with a Boolean true payload while the
                // presenter's view activity is alive; the is-check lets Kotlin read arg2 as a
                // Boolean in the next condition.
                if (arg1 == 1 &&
                    arg2 != null &&
                    arg2 is Boolean &&
                    arg2 &&
                    (presenter.view as BaseFra).isActivityAlive()
                ) {
                    // Queued on MainHandler, so the presenter work runs later, not inside this
                    // callback.
                    MainHandler.post(SwitchRunnable(presenter, 11))
                }
            }

            2 -> {
                val presenter = target as TaskWatchLivePresenter
                // Same rule as type 1, but liveness is checked on the presenter's fragment, and 12
                // is passed instead of 11.
                if (arg1 == 1 && arg2 != null && arg2 is Boolean && arg2 && (presenter.fragment as BaseFra).isActivityAlive()) {
                    MainHandler.post(SwitchRunnable(presenter, 12))
                }
            }

            3 -> {
                val request = target as HttpRequest<*>
                // Both result values reach DispatchRunnable unchanged; its last argument differs
                // per branch: 2 here, 7 for type 9 and 8 for type 10.
                HttpRequest.mainHandler.post(
                    DispatchRunnable(request, arg1, arg2, 2),
                )
            }

            4 -> {
                // Forward the result unchanged.
                val callback = target as Callback?
                if (callback != null) {
                    // A null target discards the result.
                    callback.onResult(arg1, arg2)
                }
            }

            5 -> {
                val fragment = target as LegionInviteFragment
                // obtainMessage sets the message's target to the fragment's handler; what = 1,
                // arg1 holds the status and obj the payload.
                val msg2 = fragment.handler.obtainMessage()
                msg2.what = 1
                msg2.arg1 = arg1
                msg2.obj = arg2
                fragment.handler.sendMessage(msg2)
            }

            6 -> {
                val context = target as Context
                // Only a successful CountResult whose count is 2 or 3 records a timestamp; all
                // other results leave the preferences untouched.
                if (arg1 == 1 && arg2 is CountRequest.CountResult) {
                    val status = arg2.count
                    if (status == 2 || status == 3) {
                        val prefs = PrefsStore.getInstance(context)
                        val uid = UserManager.instance.getUserId()
                        val nowMs: Long = System.currentTimeMillis()
                        // The key begins with the user id, so each account keeps its own stored
                        // time, in epoch milliseconds.
                        prefs.putLong(
                            "$uid" + StringCodec.decode("", "") +
                                StringCodec.decode("", ""),
                            nowMs,
                        )
                    }
                }
            }

            7 -> {
                val fragment = target as QRCodeImageFrg
                if (arg2 is InviteInfo) {
                    // Only an InviteInfo payload is passed on; arg1 and any other payload are
                    // ignored.
                    fragment.handler.post(androidx.browser.trusted.h_2(fragment, arg2, 12))
                }
            }

            8 -> {
                val callback = target as TaskRequester.Callback?
                if (callback != null) {
                    // Failure and a non-String payload both reach the callback as null, so it
                    // cannot tell them apart.
                    if (arg1 == 1 && arg2 is String) {
                        callback.onResult(arg2)
                    } else {
                        callback.onResult(null)
                    }
                }
            }

            9 -> {
                val dialog = target as SendGiftSetDialog
                // The dialog's handler runs the result later with DispatchRunnable mode 7.
                dialog.handler.post(DispatchRunnable(dialog, arg1, arg2, 7))
            }

            10 -> {
                val task = target as GuildApiClient
                // Same hand-off through the client's mainHandler with mode 8.
                task.mainHandler.post(DispatchRunnable(task, arg1, arg2, 8))
            }

            11 -> {
                val loader = target as GuildChannelPresenter
                // Posted as an ActionRunnable with mode 6 rather than a DispatchRunnable.
                loader.mainHandler.post(ActionRunnable(loader, arg1, arg2, 6))
            }

            12 -> {
                val task = target as GuildChannelMsgHandler
                val handler: Handler? = task.mainHandler
                // A null mainHandler drops the result. arg1 is never passed on here, only the
                // payload and the handler's owner.
                if (handler != null) {
                    handler.post(androidx.browser.trusted.h_2(arg2, task, 16))
                }
            }

            13 -> {
                val fragment = target as ConversationFragment
                // Only arg1 reaches ChatRunnable; the payload arg2 is dropped.
                MainHandler.post(ChatRunnable(fragment, arg1, 5))
            }

            14 -> {
                val fragment = target as FeedFragment
                fragment.handler.post(PostRunnable(fragment, arg1, arg2, 9))
            }

            15 -> {
                val fragment: BaseFra = target as FeedListFragment
                // Read as a BaseFra for its handler; ChatRunnable again gets only arg1, with mode
                // 6.
                fragment.handler.post(ChatRunnable(fragment, arg1, 6))
            }

            else -> {
                val fragment = target as ShareFriendFragment
                // SendMessagesTask receives both result values and runs from MainHandler.
                MainHandler.post(SendMessagesTask(fragment, arg1, arg2))
            }
        }
    }

    // -----------------------------------------------------------------------
    // onCancel / onDismiss
    // -----------------------------------------------------------------------

    override fun onCancel(dialog: BaseDialog?) {
        // A null target ignores the cancel; a non-null one receives the BaseDialog wrapped in
        // DialogInterfaceProxy, so a platform OnCancelListener can take it.
        val listener = target as DialogInterface.OnCancelListener?
        if (listener != null) {
            listener.onCancel(DialogInterfaceProxy(dialog))
        }
    }

    override fun onDismiss(dialog: BaseDialog?) {
        val proxy = target as LMDialogProxy
        // The dialog must be an LMDialogImpl. Retained dialogs skip teardown entirely and keep
        // their lifecycle owner.
        if (!(dialog as LMDialogImpl).retained) {
            // An owner still in INITIALIZED is left alone: strict mode throws, and otherwise the
            // dismiss changes nothing.
            if (proxy.lifecycleOwner.getLifecycle().currentState == Lifecycle.State.INITIALIZED) {
                if (LMDialogConfig.Holder.INSTANCE.strictMode) {
                    throw IllegalStateException(TextHelper.decode("", ""))
                }
            } else {
                // Teardown order: destroy the owner, detach it from its parent lifecycle, clear
                // the parent and attached flag, remove the proxy's observer, then install a fresh
                // owner so the next show starts from a new one.
                proxy.lifecycleOwner.destroy()
                val owner = proxy.lifecycleOwner
                val parent = owner.lifecycle
                if (parent != null) {
                    parent.removeObserver(owner)
                }
                owner.lifecycle = null
                owner.attached = false
                // Must run before the next line, because it removes the observer from the old
                // owner, which the replacement discards.
                proxy.lifecycleOwner.getLifecycle().removeObserver(proxy.lifecycleObserver)
                proxy.lifecycleOwner = LMDialogLifecycleOwner()
            }
        }
    }

    // -----------------------------------------------------------------------
    // buildFollowList — `kind` selects which pages are combined and the
    // mode passed to the listeners.
    // -----------------------------------------------------------------------

    override fun buildFollowList(kind: Int, pages: Array<FollowPage?>) {
        // Kind 1 expects three pages (following, merged, recommended) and kind 3 expects two; a
        // shorter array throws ArrayIndexOutOfBoundsException. Any other kind except 2 yields an
        // empty list, yet listeners are still notified.
        val manager = target as FollowDataManager
        // Passed to listeners as the mode: 1 for every kind except 3, which sets 2. For example,
        // kind 3 with a first page of 4 items gives those 4 items, then the mapped
        // recommendations, with mode 2.
        var value = 1
        val list: List<Any?> =
            when (kind) {
                1 ->
                    ArrayList<Any?>().apply {
                        addAll(manager.mapFollowing(pages[0]))
                        addAll(mergeList(pages[1]))
                        addAll(manager.mapRecommended(pages[2]))
                    }

                2 -> manager.mapFollowing(pages[0])

                3 -> {
                    val merged =
                        ArrayList<Any?>().apply {
                            addAll(mergeList(pages[0]))
                            addAll(manager.mapRecommended(pages[1]))
                        }
                    value = 2
                    merged
                }

                else -> ArrayList<Any?>()
            }
        for (observer in manager.listeners) {
            // Each listener receives the same list instance; the cast to List<FeedItem> is
            // unchecked, so element types are not verified here.
            observer.onDataChanged(value, list as List<FeedItem>)
        }
    }

    // Copies the page's items, if any.
    private fun mergeList(page: FollowPage?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        if (page != null) {
            val items = page.items
            if (items.size > 0) {
                list.addAll(items)
            }
        }
        return list
    }

    // -----------------------------------------------------------------------
    // onMsgReady
    // -----------------------------------------------------------------------

    override fun onMsgReady(msg: LetterMsg?) {
        val runnable = target as DBRunnable
        // A null message becomes empty message 1 on the runnable's handler; otherwise the message
        // goes straight to the controller.
        if (msg == null) {
            runnable.handler.sendEmptyMessage(1)
        } else {
            runnable.deliverToController(msg)
        }
    }

    // -----------------------------------------------------------------------
    // onMarqueeFinished
    // -----------------------------------------------------------------------

    override fun onMarqueeFinished() {
        when (type) {
            // Type 24 slides the message out; every other type treats target as a
            // LiveMarqueeNewPresenter.
            24 -> LiveReturnPreviousPresenter.slideOutMessage(target as LiveReturnPreviousPresenter)
            else -> {
                val presenter = target as LiveMarqueeNewPresenter
                val animator: Animator? = presenter.animator
                // A set animator is started, and the presenter is hidden directly only when no
                // animator exists.
                if (animator != null) {
                    animator.start()
                } else {
                    presenter.hide()
                }
            }
        }
    }

    // -----------------------------------------------------------------------
    // onSelected — selected option → text/indicator wiring.
    // -----------------------------------------------------------------------

    override fun onSelected(item: Any?) {
        val fragment = target as BonusChestDialog
        // Non-UserEntry items change nothing here, but the popup is still dismissed below.
        if (item is SimpleResultRequest.UserEntry) {
            fragment.titleText.text = item.text
            val mode = item.code
            fragment.extraValue = mode
            // Codes 0 and 1 hide both panels, 2 shows only the gift tab, and 3 shows only the
            // remark panel. Any other code keeps the current visibility but still updates the
            // title and extraValue.
            when (mode) {
                0, 1 -> {
                    fragment.giftTab?.visibility = View.GONE
                    fragment.remarkPanel?.visibility = View.GONE
                }
                2 -> {
                    fragment.giftTab?.visibility = View.VISIBLE
                    fragment.remarkPanel?.visibility = View.GONE
                }
                3 -> {
                    fragment.remarkPanel?.visibility = View.VISIBLE
                    fragment.giftTab?.visibility = View.GONE
                }
            }
        }
        // Runs for every selection, including ones that changed nothing.
        fragment.popup.dismiss()
    }

    // -----------------------------------------------------------------------
    // onBindView — wires the custom dialog body.
    // -----------------------------------------------------------------------

    override fun bindView(dialog: BaseDialog, view: View) {
        val callback = target as DialogBuilder.Callback
        // The !! lookups make a layout missing any of the three ids throw NullPointerException
        // when the view is bound.
        val cancelBtn = view.findViewById<View>(R.id.ffwwuu)!!
        val titleView = view.findViewById<LMTextView>(R.id.iiaaii)!!
        val doneBtn = view.findViewById<View>(R.id.aakkxx)!!
        // The title's format argument is built from type through TextHelper.concat.
        val title =
            ResourceHelper
                .getInstance()
                .getString(R.string.hhzzll, app.codec.TextHelper.concat(type, ""))
        titleView.setAppText(title)
        // Cancel is routed to the builder's callback, and Done to the dialog itself; 28 and 1 are
        // passed through as they stand.
        cancelBtn.setOnClickListener(DialogClickHandler(callback, 28))
        doneBtn.setOnClickListener(DialogActionClickListener(dialog, 1))
    }

    // -----------------------------------------------------------------------
    // onClick — forward the action and track it.
    // -----------------------------------------------------------------------

    override fun onClick() {
        val activity = target as HomeActivity
        // The type given at construction is forwarded to the poster editor unchanged.
        PosterEditActivity.start(activity, type)
        // The tracked event depends on type: 16 gives 15208, any other value, for example 17,
        // gives 15210.
        Analytics.track(if (type == 16) 15208 else 15210)
    }

    // -----------------------------------------------------------------------
    // onRefresh — reload the first page.
    // -----------------------------------------------------------------------

    override fun onRefresh() {
        (target as LabelSubCommonFragment).refreshData(1)
    }

    // -----------------------------------------------------------------------
    // onSkuDetailsResponse
    // -----------------------------------------------------------------------

    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: MutableList<SkuDetails>?,
    ) {
        // Response code 0 is the Play Billing OK code. On success the callback always gets a
        // non-null list, with null replaced by an empty one.
        val callback = target as BillingManager.SkuCallback
        if (billingResult.responseCode == 0) {
            callback.onResult(true, null, skuDetailsList ?: ArrayList<SkuDetails>())
        } else {
            val responseCode = billingResult.responseCode
            val message = StringDecoder.decode("", "")
            // Failure wraps the billing response code in a BillingError with -1 and a message from
            // StringDecoder, and passes a null list.
            callback.onResult(false, BillingError(-1, responseCode, message), null)
        }
    }

    // -----------------------------------------------------------------------
    // onImageReady — open the room of a copy of the item without its image URL.
    // -----------------------------------------------------------------------

    override fun onImageReady(item: GameItem?, bitmap: Bitmap?, index: Int) {
        val fragment = target as HomeBannerFragment
        // A null item opens nothing.
        if (item != null) {
            // The clone keeps the banner's own item unchanged while the copy's imageUrl is
            // cleared; the loaded bitmap is passed alongside the copy.
            val cloned = item.clone()
            cloned.imageUrl = null
            val style = StyleManager.Holder.INSTANCE.resolve(fragment, StyleKeys.DEFAULT)
            // The numeric arguments and the resolved default style are passed through as they
            // stand.
            LiveRoomFragment.startLivePlayerWithTrafficData(fragment.context, cloned, fragment.feedLoader, bitmap, 85, -1, 0, 0, 0, null, style)
        }
    }

    // -----------------------------------------------------------------------
    // Library callbacks
    // -----------------------------------------------------------------------

    override fun execute(): Any? {
        // Type 6 loads client metrics from a ClientHealthMetricsStore; every other type casts
        // target to WorkInitializer.
        return when (type) {
            6 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            else -> WorkInitializer.a(target as WorkInitializer)
        }
    }

    /**
     * Passes the provider on with target cast to AnalyticsDeferredProxy.
     */
    override fun handle(provider: Provider<Any?>) {
        AnalyticsDeferredProxy.a(target as AnalyticsDeferredProxy, provider)
    }

    /**
     * Closing the Halloween dialog takes no action here.
     */
    override fun onClose() {}

    /**
     * Passes the login result on with target cast to LoginFragment.
     */
    override fun onCompleted(result: LoginClient.Result) {
        LoginFragment.i7(target as LoginFragment, result)
    }

    /**
     * For this callback, target must be a String or null.
     */
    override fun onCompleted(enabled: Boolean) {
        FacebookException.a(target as String?, enabled)
    }

    /**
     * Returns whatever the call produces for the task, with target cast to
     * SessionReportingCoordinator.
     */
    override fun then(task: Task<Any?>): Any? {
        return SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
    }
}
