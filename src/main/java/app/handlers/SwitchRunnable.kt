package app.handlers

import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.AppRuntime
import app.adapter.TaskRunnable
import app.assets.ResourceHelper
import app.settings3.PrefsStore
import app.scan.crop.CropState
import app.dialog.chat.RecordListActivity2
import app.dialog.presenter.RendaBexControl
import app.dispatch.DispatchAdapter
import app.homepage.card.AudienceSeatView
import app.invite.GroupChatActivity
import app.legion.view.SlidingButtonScrollView
import app.live.room.GiftMessageHandler
import app.live.room.LiveRoomFragment2
import app.live.room.LiveRoomFragment3
import app.login3.ResultCallback
import app.fenlavan.FenroNorPendingGift
import app.gift.anim.GiftFlyController
import app.metrics.LogExportActivity
import app.rentebex.EventQueue
import app.net.json.JsBridge
import app.scan.CaptureFragment
import util.strings.StringDecoder
import task2.BaseTask
import app.text2.TextHelper
import app.util2.Analytics
import app.util2.ChatUtils
import app.util8.DisplayUtils
import app.util8.ToastCompat
import app.utils.AppHelper
import app.ui.dialog.SafeDialog
import app.window.WindowViewManager
import com.app.message.recovery.MessageRecoveryRunnable
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.internal.FacebookWebFallbackDialog
import com.facebook.internal.FileLruCache
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.highlive.live.R
import com.hl.apollo.ext.ui.liveroom.presenter.TaskUpLivePresenter
import com.hl.apollo.ext.ui.liveroom.presenter.TaskWatchLivePresenter
import com.hl.apollo.timer.HeartTimer
import com.hl.apollo.timer.TimerManager
import com.hl.game.garritia.fragment.GarriTiaH5Fragment
import com.hl.game.pk.ranked.PkNotStartReason
import com.hl.legion.viewmodel.LegionMembersViewModel
import com.hl.letter.view.dialog.LetterChatBoxGuideDialog
import com.hl.letter.view.dialog.LetterDialog
import com.hl.live.Fragment.NewMyAttributeFragment
import com.hl.user.fra.BaseFra
import com.hl.user.lable.LabelSubCommonFragment
import com.lorbenix.lmdialogcomponent.LMDialogImpl
import com.lorbenix.lmviewcomponent.textview.LMTextView
import com.tallavik.immsgmodel.AnchorAssistanceTaskMsgContent
import java.util.Objects
import base.BaseActivity
import oxen.codec.hardware.HardwareAudioEncoder
import oxen.codec.hardware.HardwareVideoEncoder2

class SwitchRunnable(
    val ref: Any?,
    val kind: Int
) : Runnable {

    override fun run() {

        when (kind) {
            0 -> {
                val activity = ref as GroupChatActivity
                // Show the chat box guide once, anchored on the first item of type 4
                if (SafeDialog.isActivityAlive(activity) &&
                    (PrefsStore.getInstance(AppRuntime.getContext()).flags and 1) != 1
                ) {
                    val adapter = activity.adapter?.list
                    if (adapter != null && adapter.items.size > 0) {
                        val item = adapter.items.firstOrNull { it.user.followCount == 4 } ?: return

                        val position = adapter.indexOf(item)
                        if (position >= 0 && position < adapter.size()) {
                            activity.layoutManager.scrollToPosition(position)
                            val itemView = activity.layoutManager.findViewByPosition(position)
                            if (itemView != null) {
                                val anchor = itemView.findViewById<View>(R.id.ccuuvv)
                                if (anchor != null) {
                                    val location = IntArray(2)
                                    anchor.getLocationOnScreen(location)
                                    LetterChatBoxGuideDialog.show(
                                        activity.supportFragmentManager,
                                        location,
                                        3,
                                        itemView.layoutDirection,
                                        null
                                    )
                                    if (itemView is SlidingButtonScrollView) {
                                        itemView.expand()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                val activity = ref as RecordListActivity2
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.dismissLoading()
                }
            }

            2 -> {
                val fragment = ref as CaptureFragment
                if (fragment.viewfinderView.height > 0) {
                    CropState.frameTop =
                        (fragment.viewfinderView.height - CropState.frameHeight) / 2 -
                                DisplayUtils.dpToPx(80.0f)
                    val params = fragment.hintText.layoutParams
                    if (params is FrameLayout.LayoutParams) {
                        val offset = CropState.frameTop + CropState.frameHeight
                        params.topMargin = DisplayUtils.dpToPx(12.0f) + offset
                        fragment.hintText.requestLayout()
                    }
                }
            }

            3 -> {
                val activity = ref as LogExportActivity
                val title = TextHelper.decode("", "")
                activity.setPageTitle(title)
                activity.findViewById<LMTextView>(R.id.wwgg)!!.text =
                    ResourceHelper.getInstance().getString(R.string.ccvvaa)
            }

            4 -> {
                AudienceSeatView.updateElapsedTime(ref as AudienceSeatView)
            }

            5 -> {
                (ref as MessageRecoveryRunnable).run()
            }

            6 -> {
                CodelessMatcher.a(ref as CodelessMatcher)
            }

            7 -> {
                FacebookWebFallbackDialog.d(ref as FacebookWebFallbackDialog)
            }

            8 -> {
                FileLruCache.a(ref as FileLruCache)
            }

            9 -> {
                WorkInitializer.b(ref as WorkInitializer)
            }

            10 -> {
                (ref as BaseActivity).dismissLoading()
            }

            11 -> {
                val presenter = ref as TaskUpLivePresenter
                val fragment = presenter.view
                val shouldSend =
                    fragment != null &&
                    (fragment as BaseFra).isActivityAlive && presenter.view.context != null

                if (shouldSend) {
                    val message = AnchorAssistanceTaskMsgContent().apply {
                        uplive = true
                        content = ResourceHelper.getInstance().getString(R.string.oorr)
                        call = DispatchAdapter(presenter, 10)
                    }

                    (presenter.view as LiveRoomFragment3).messageListController?.addMessage(
                        message
                    )

                    TimerManager.start(presenter.tipsTimer)
                }
            }

            12 -> {
                val presenter = ref as TaskWatchLivePresenter
                val fragment = presenter.fragment
                val shouldSend =
                    fragment != null &&
                            (fragment as BaseFra).isActivityAlive && presenter.fragment.context != null

                if (shouldSend) {
                    val message = AnchorAssistanceTaskMsgContent().apply {
                        uplive = false
                        content = ResourceHelper.getInstance().getString(R.string.oott)
                        call = DispatchAdapter(presenter, 11)
                    }

                    (presenter.fragment as LiveRoomFragment3).messageListController?.addMessage(
                        message
                    )

                    TimerManager.start(presenter.hintTimer)
                    Analytics.reportEvent(1747)
                }
            }

            13 -> {
                HeartTimer.fireLastHeart(ref as HeartTimer)
            }

            14 -> {
                val outer = (ref as GarriTiaH5Fragment.Holder).`getOuter`()
                val listener = outer.h5Listener
                if (listener != null) {
                    (listener as FenroNorPendingGift).presenter.dismissH5Fragment()
                    (listener as FenroNorPendingGift).presenter.sendPendingGift(
                        (listener as FenroNorPendingGift).sessionKey,
                        (listener as FenroNorPendingGift).target
                    )
                }
            }

            15 -> {
                val queue = ref as EventQueue

                val next: EventQueue.QueuedEvent

                synchronized(queue.lock) {
                    if (queue.running) return

                    next = queue.pending.poll() ?: run {
                        queue.callback?.onDone()
                        return
                    }

                    queue.running = true
                }

                queue.callback?.onEvent(next)
            }

            16 -> {
                val control = ref as RendaBexControl

                val data = control.rendaBexInfo
                if (data != null && !ChatUtils.isEmpty(data.punishText)) {

                    val target = control.vcallControl
                    if (target != null) {
                        val title = data.punishText
                        val userId = ""

                        (control.vcallControl as LiveRoomFragment2)
                            .applySticker(title, true, userId)
                    }
                }

                val panel = control.pkPanel
                if (panel != null) {
                    control.pkPanel!!.showPunishGift(
                        control.rendaBexInfo!!.punishLevel,
                        control.rendaBexInfo!!.punishType,
                        control.rendaBexInfo!!.punishGift
                    )
                }
            }

            17 -> {
                val timeout = ref as RendaBexControl.TimeoutListener
                timeout.`getOuter`().endPk(false, true, false)

                ToastCompat.showResToast(
                    timeout.`getOuter`().context, R.string.ggeegg, Toast.LENGTH_LONG
                )

                val matchCallback = timeout.`getOuter`().matchCallback
                if (matchCallback != null) {
                    matchCallback.notifyPkResult(
                        2,
                        0,
                        PkNotStartReason.LINK_TIMEOUT.reasonCode
                    )
                }
            }

            18 -> {
                val vm = ref as LegionMembersViewModel
                vm.loadNextPage(vm.keyword)
            }

            19 -> {
                val dialog = ref as LetterDialog

                val diamondWidth = dialog.closeButton.width
                val diamondSize = minOf(diamondWidth * 960 / 544, dialog.closeButton.height)

                val btnParams = dialog.shareButton.layoutParams
                if (btnParams is ConstraintLayout.LayoutParams) {
                    btnParams.width = diamondWidth * 74 / 100
                    btnParams.height = diamondSize * 56 / 100

                    dialog.shareButton.layoutParams = btnParams
                }

                val errorParams = dialog.errorView.layoutParams
                if (errorParams is ConstraintLayout.LayoutParams) {
                    val dyRest = (diamondSize - btnParams!!.height) / 4
                    errorParams.topMargin = maxOf(
                        dyRest - dialog.errorView.height,
                        DisplayUtils.dpToPx(50F)
                    )

                    dialog.errorView.layoutParams = errorParams
                }
            }

            20 -> {
                val fragment = ref as NewMyAttributeFragment
                if (fragment.attributeView != null) {
                    fragment
                        .handler
                        .post(TaskRunnable(fragment, 20))
                }
            }

            21 -> {
                val outer = ref as ResultCallback

                val activity = outer.delegate.activity
                val shouldDismiss =
                    activity != null &&
                    activity is BaseActivity &&
                    !activity.isDestroyed && !outer.delegate.activity.isFinishing
                if (shouldDismiss) {
                    (outer.delegate.activity as BaseActivity).dismissLoading()
                }
            }

            22 -> (ref as JsBridge).host?.onPageCreated()

            23 -> {
                val target = ref
                if (target is BaseTask<*>) {
                    target.run()
                } else {
                    StringDecoder.decode("", "")
                    Objects.toString(target)
                }
            }

            24 -> (ref as LabelSubCommonFragment).run {
                markPaused()
                refreshLayout.isRefreshing = true
                refreshData(0)
            }

            25 -> {
                (ref as LMDialogImpl).performDismiss(0)
            }

            26 -> {
                val manager = ref as WindowViewManager
                val root = manager.cachedWindow.getParentView()
                root.removeView(manager.parentView)
                manager.removeEmptyParent()
            }

            27 -> {
                val encoder = ref as HardwareAudioEncoder
                val codec = encoder.codec

                if (codec != null) {
                    codec.stop()
                    codec.release()
                    encoder.codec = null
                }

                AppHelper.log("OxenHardwareAudioEncoder stop - end")
            }

            28 -> {
                val encoder = ref as HardwareVideoEncoder2
                val codec = encoder.codec

                if (codec != null) {
                    codec.stop()
                    codec.release()
                    encoder.codec = null
                    AppHelper.log("OxenHardwareVideoEncoder stop - end")
                }
            }

            else -> {
                val barrage = ref as GiftFlyController.ClearTask
                (barrage.`getOuter`().listener as GiftMessageHandler)
                    .owner
                    .cancelBarrageMessages()
            }
        }
    }
}
