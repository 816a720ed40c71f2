/*
 * Implements one click listener whose behaviour is fixed by an integer kind given at construction:
 * onClick switches on it, casts the stored target to the type that kind expects, and runs that
 * screen's action, such as dismissing a dialog, forwarding to a callback, sending a stats report,
 * continuing a guide step or opening a web page. Every branch uses an unchecked cast, so the
 * caller must pair each kind with a target of the matching type or the click throws
 * ClassCastException. Any kind outside 0 to 25 falls through to the PosterEditActivity branch.
 * Each branch returns as soon as its action is done.
 */
package `in`

import app.net3.UserManager
import app.util2.Analytics
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.bridge2.NotifyBridge
import util.strings.StringDecoder
import com.highlive.live.R
import com.hl.apollo.ext.ui.liveroom.presenter.TaskMsgConfirmCallback
import com.valnelor.video.chat.bonus.gold.BoxRewardGoldDialog
import com.valnelor.video.chat.presenter.nviptools.NVIPSendGiftDialog
import com.valnelor.video.chat.presenter.pet.PetPresenter
import com.valnelor.video.chat.presenter.nortalio.NortaLioGuideDialog
import com.valnelor.video.chat.presenter.sticker.up.StickerUpPresenter
import com.valnelor.video.chat.presenter.wishlist.WishListPresenter
import com.valnelor.video.chat.privatepaylive.bean.GuideGiftListBean
import com.valnelor.video.chat.privatepaylive.guide.GuideChoseGiftFragment
import com.valnelor.video.chat.privatepaylive.guide.GuideInviteUserFragment
import com.valnelor.video.chat.privatepaylive.guide.PrivatePayLiveDescriptionDialog
import com.valnelor.video.chat.recommend.LiveVideoRecommendForYouFragment
import com.valnelor.video.chat.vcall.partymode.dialog.LordeNixControlDialog
import com.tallavik.immsgmodel.AnchorAssistanceTaskMsgContent
import com.tallavik.immsgmodel.ApolloTaskMsgContent
import app.net6.AppConfig
import app.dispatch.DispatchAdapter
import app.report4.EventReporter
import live.room.FeedbackActivity
import app.gift.EggResultDialog
import guide2.GuideManager
import app.guild2.ConfirmDialog
import app.dialog10.DialogHelper
import app.legion.view.ActionSheetDialog
import live.room2.LiveRoomFragment
import liveroom.LiveRoomActivity
import app.pet.ui.PetPendantView
import rendabex.ui.BattleClickHandler
import rendabex.ui.RendaBexActionView
import rendabex.ui.PkStateView
import app.live.ui4.PkDialogHolder
import app.live.ui4.PopupBuilder
import poster.PosterEditActivity
import app.poster.edit.DialogDismissListener
import app.settings3.PrefsStore
import nortalio.UpNortaLioCallback
import app.recharge.MessageDialog as RechargeMessageDialog
import app.recharge.ChargeViewHolder
import app.recharge.ProgressListenerImpl
import app.live.room.AnchorRoomFragment
import app.live.room.LiveRoomFragment3
import app.live.ui3.RoomListAdapter
import app.AppRuntime
import app.net.json.SessionHolder
import app.chat.sticker.StickerItemView
import analytics.StatsReporter
import messagesync.MessageSyncActivity
import app.util8.ToastCompat
import app.launch.WebActivity

/**
 * Click listener shared by several screens; [kind] selects the action run on [target].
 */
class DispatchClickListener(private val target:Any, private val kind:Int):
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (target as CloseDialog).dismiss()
                return
            }
            1 -> {
                // The outer dialog is dismissed only when it has a pending task and the clicked
                // view has id ffeegg; any other click is ignored.
                val adapterRef = target as BoxRewardGoldDialog.MyPagerAdapter
                val currentTask = adapterRef.outer.pendingTask
                if (currentTask != null) {
                    if (v.id == R.id.ffeegg) {
                        adapterRef.outer.dismiss()
                    }
                }
                return
            }
            2 -> {
                val sheetDialog = target as ConfirmDialog
                // The listener receives the dialog itself and -1 as its second argument; with no
                // listener set, the click does nothing.
                sheetDialog.cancelListener?.onClick(sheetDialog, -1)
                return
            }
            3 -> {
                val registerReceiver = target as ApolloTaskMsgContent
                // A non-null call must be a TaskMsgConfirmCallback; a null call makes the click a
                // no-op.
                if (registerReceiver.call != null) {
                    (registerReceiver.call as TaskMsgConfirmCallback).onConfirm()
                    return
                }
                return
            }
            4 -> {
                val adapterRef = target as AnchorAssistanceTaskMsgContent
                // Here the same field must hold a DispatchAdapter, whose timer is stopped; null
                // does nothing.
                if (adapterRef.call != null) {
                    (adapterRef.call as DispatchAdapter).stopTimer()
                    return
                }
                return
            }
            5 -> {
                val adapterRef = target as NVIPSendGiftDialog
                adapterRef.dismiss()
                return
            }
            6 -> {
                val adapterRef = target as PetPresenter
                // Acts only when the clicked view is itself a PetPendantView: it hides and
                // disables the tips, cancels the countdown, and then, if a listener exists, treats
                // it as a SeatCallbackT to show its fragment's default dialog.
                if (v is PetPendantView) {
                    adapterRef.pendantView?.run {
                        setTipsVisible(false)
                        setTipsClickEnable(false)
                    }
                    adapterRef.cancelCountdown()
                    adapterRef.listener?.let {
                        val seatCallbackT = adapterRef.listener as LiveRoomFragment3.SeatCallbackT
                        seatCallbackT.outer.showDefaultDialog(false)
                        // The reported code depends on whether the outer fragment is in anchor
                        // mode.
                        Analytics.report(if (seatCallbackT.outer.isAnchor) 1652 else 1742)
                    }
                }
                return
            }
            7 -> {
                val adapterRef = target as NortaLioGuideDialog
                // The report is sent before the dismiss, and the guide callback, when present,
                // then shows the PK entry through its presenter.
                Analytics.report(3004)
                adapterRef.dismiss()
                val callback = adapterRef.guideCallback
                if (callback != null) {
                    (callback as UpNortaLioCallback).presenter.showPkEntry()
                }
                return
            }
            8 -> {
                val adapterRef = target as StickerUpPresenter
                // Only a click on a StickerItemView opens the editor, and that item is passed
                // along.
                if (v is StickerItemView) {
                    adapterRef.showEditor(v)
                    return
                }
                return
            }
            9 -> {
                val adapterRef = target as WishListPresenter
                adapterRef.showWishDialog()
                return
            }
            10 -> {
                val adapterRef = target as GuideChoseGiftFragment
                // A fresh bean carries the adapter's current gift list so the guide manager
                // singleton can continue from this fragment's step index in its host activity.
                val bean = GuideGiftListBean()
                bean.gifts = adapterRef.giftAdapter.gifts
                GuideManager.InstanceHolder.INSTANCE.continueStep(adapterRef.hostActivity, adapterRef.stepIndex, bean)
                return
            }
            11 -> {
                val adapterRef = target as GuideInviteUserFragment
                // The description dialog gets an int extra of 1 and is shown through the child
                // fragment manager, so it is bound to this fragment.
                val descriptionDialog = PrivatePayLiveDescriptionDialog()
                val bundle = Bundle()
                bundle.putInt(StringDecoder.decode("", ""), 1)
                descriptionDialog.setExtras(bundle)
                descriptionDialog.show(adapterRef.childFragmentManager, StringDecoder.decode("", ""))
                return
            }
            12 -> {
                val adapterRef = target as LiveVideoRecommendForYouFragment
                // When a parent listener is set, it is taken as the activity's RecommendCallback
                // and that activity's chat is stopped.
                adapterRef.parentListener?.let {
                    (it as LiveRoomActivity.RecommendCallback).activity.onChatStop()
                }
                // This is the time since the fragment's last resume; resumed 90,000 ms ago gives
                // 90000, which toInt keeps unchanged below Int.MAX_VALUE.
                val durationMs: Long = System.currentTimeMillis() - adapterRef.lastResumeTime
                // The report is filled with summary enabled, the fixed values 118 and 4, the user
                // id (empty when null) and the duration, and prepare is called only after every
                // field is set.
                val statsReporter = StatsReporter(StringDecoder.decode("", ""))
                statsReporter.setSummaryEnabled(true)
                statsReporter.params.put(StringDecoder.decode("", ""), 118)
                statsReporter.putString(StringDecoder.decode("", ""), UserManager.instance.userId ?: "")
                statsReporter.params.put(StringDecoder.decode("", ""), durationMs.toInt())
                statsReporter.params.put(StringDecoder.decode("", ""), 4)
                statsReporter.prepare()
                return
            }
            13 -> {
                val adapterRef = target as LordeNixControlDialog
                // Only the nested confirm dialog is dismissed, not the control dialog itself, and
                // only when it exists.
                adapterRef.confirmDialog?.dismiss()
                return
            }
            14 -> {
                val adapterRef = target as ActionSheetDialog
                // The listener sees the click before the sheet is dismissed.
                adapterRef.listener?.onClick(v)
                adapterRef.dismiss()
                return
            }
            15 -> {
                val adapterRef = target as EggResultDialog
                // The dialog closes first, then the listener gets the tab id and gift id of the
                // egg result.
                adapterRef.dismiss()
                adapterRef.resultListener?.onResult(adapterRef.eggResult.giftTabId, adapterRef.eggResult.giftId)
                return
            }
            16 -> {
                val adapterRef = target as PkDialogHolder
                val callback = adapterRef.callback
                // The callback receives the current checked state before the status is saved.
                if (callback != null) {
                    callback.onUnchecked(adapterRef.isChecked)
                }
                val pkStatus = adapterRef.state
                // A state of exactly 1 saves status 14; null or any other value saves 43. The
                // dialog is dismissed in both cases.
                if (pkStatus == null || pkStatus != 1) {
                    EventReporter.saveStatus(43, 1, "", 1)
                } else {
                    EventReporter.saveStatus(14, 1, "", 1)
                }
                adapterRef.dismissDialog()
                return
            }
            17 -> {
                val adapterRef = target as RendaBexActionView
                val battleClickListener = adapterRef.mBattleClickListener
                if (battleClickListener != null) {
                    (battleClickListener as BattleClickHandler).run {
                        // When PkStateView says the battle can't start, a short toast is shown and
                        // nothing else happens; otherwise startBattle(true) runs.
                        if (!PkStateView.canStartBattle(this.battleController)) {
                            ToastCompat.showResToast(this.battleController.context, R.string.hhzztt, Toast.LENGTH_SHORT)
                            return
                        }
                        this.battleController.startBattle(true)
                        return
                    }
                }
                return
            }
            18 -> {
                val adapterRef = target as PopupBuilder
                // The popup is marked as shown before the dismiss, so it is recorded even when no
                // dialog is held.
                PrefsStore.getInstance(adapterRef.context).markPopupShown()
                val currentBannerIndex = adapterRef.dialog
                if (currentBannerIndex != null) {
                    currentBannerIndex.dismiss()
                }
                return
            }
            19 -> {
                ((target as RoomListAdapter.ViewHoder)).onClick(v)
                return
            }
            20 -> {
                val adapterRef = target as RechargeMessageDialog
                adapterRef.dismiss()
                return
            }
            21 -> {
                val adapterRef = target as ChargeViewHolder
                // The stage must be a ProgressListenerImpl; the URL joins the live base URL, a
                // decoded segment, the user's uid, another decoded segment and the dialog's target
                // id, and it opens in the dialog's context.
                val gameProgressListener = adapterRef.stage as ProgressListenerImpl
                WebActivity.startWithHeader(
                    gameProgressListener.dialog.context,
                    AppConfig.getLiveUrl() + StringDecoder.decode(
                        "",
                        ""
                    ) + UserManager.instance.user.uid + StringDecoder.decode("", "") + gameProgressListener.dialog.targetId,
                    false
                )
                return
            }
            22 -> {
                val adapterRef = target as AnchorRoomFragment
                // A simulated click, so that whatever listener the gift button has runs as if the
                // user tapped it.
                adapterRef.giftButton.performClick()
                return
            }
            23 -> {
                val adapterRef = target as LiveRoomFragment3
                // Only when hostFlag is false: it launches tab 43 through the tracker, which must
                // be a NotifyBridge, then asks a LiveRoomFragment parent to exit. With hostFlag
                // true the click does nothing.
                if (!adapterRef.hostFlag) {
                    (AppRuntime.tracker as NotifyBridge).run {
                        launchForTab(adapterRef.hostActivity, 43)
                    }
                    val parentFragment = adapterRef.parentFragment
                    if (parentFragment != null && parentFragment is LiveRoomFragment) {
                        parentFragment.handleExit(true)
                        return
                    }
                    return
                }
                return
            }
            24 -> {
                val adapterRef = target as MessageSyncActivity
                // The activity itself is the context for opening its static help URL.
                WebActivity.startWithHeader(
                    adapterRef, MessageSyncActivity.HELP_URL,
                    false
                )
                return
            }
            25 -> {
                val adapterRef = target as FeedbackActivity
                adapterRef.finish()
                return
            }
            else -> {
                // Reached by every kind not matched above.
                val adapterRef = target as PosterEditActivity
                // A follow count of exactly 2 shows a two-button dialog with message eeccuu, kept
                // in sheetDialog; any other count calls updateSocialBinding(false) instead.
                if (UserManager.instance.user.followCount == 2) {
                    adapterRef.sheetDialog = DialogHelper.showTwoButtonDialog(
                        adapterRef, R.string.eeccuu, true, null, null,
                        DialogDismissListener(adapterRef)
                    )
                    adapterRef.sheetDialog?.run {
                        show()
                    }
                } else {
                    adapterRef.updateSocialBinding(false)
                }
                return
            }
        }
    }
}
