/*
 * Routes a click to one of many screens by the numeric kind given at construction, casting target
 * to the class that kind expects and calling into it. Each branch is independent: most dismiss a
 * dialog, forward to a listener the target holds, or start a request. Target must be non-null and
 * of the matching class, or the cast or !! throws. Kinds 0 to 28 each have a case, and any other
 * value falls to the feedback-submit branch. FloatingBanner, for example, passes itself with kind
 * 0 for its icon.
 */
package app.banner4

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.AppRuntime
import app.bridge2.FollowConstants
import app.chat.send.ErrorHandler
import app.codec.TextHelper
import app.settings3.PrefsStore
import app.dispatch.DispatchAdapter
import app.dialog10.NetRequest
import app.gift.EggResultDialog
import app.gift.GiftPanelView
import app.legion.view.ActionSheetDialog
import app.live.room.AnchorRoomFragment
import app.live.room.DialogCallbackAdapter
import app.live.room.LiveRoomFragment2
import app.live.room.LiveRoomFragment3
import app.live.room.SayHiListener
import app.live.ui3.LivePrepareFragment
import app.live.ui4.PopupBuilder
import app.model2.LiveRoomActivity
import app.net.requests2.ProfileRequests
import app.net3.UserManager
import app.pet.ui.PetDialogFragment
import app.preview.gl.AppHelper
import `in`.CloseDialog
import app.recharge.ChargeViewHolder
import app.recharge.MessageDialog
import app.recharge.ProgressListenerImpl
import app.room.ui.ChannelUpdateListener
import app.settings.SettingsSync
import app.ui5.DialogTarget
import app.util2.Analytics
import app.util8.ToastCompat
import app.guild2.ConfirmDialog
import ui.chat.ChatMenuDialog
import com.facebook.share.internal.g_2
import com.hl.live.activity.sayhi.fragment.SayHiFragment
import com.hl.user.task.DailyCheckInLMDialog
import com.hl.user.task.SignInResultLMDialog
import com.highlive.live.R
import com.valnelor.video.chat.first.FirstRechargeGiftController
import com.valnelor.video.chat.first.FirstRechargeInvateDialog
import com.valnelor.video.chat.gamecontainer.presenter.GameContainerPresenter
import com.valnelor.video.chat.presenter.act.ActPresenter
import com.valnelor.video.chat.presenter.nviptools.NVIPSendGiftDialog
import com.valnelor.video.chat.presenter.pet.PetPresenter
import com.valnelor.video.chat.presenter.nortalio.NortaLioEndDialog
import com.valnelor.video.chat.presenter.nortalio.uplive.UpNortaLioPresenter
import com.valnelor.video.chat.privatepaylive.guide.GuideChoseGiftFragment
import com.valnelor.video.chat.privatepaylive.guide.PrivatePayLiveDescriptionDialog
import com.valnelor.video.chat.vcall.partymode.dialog.LordeNixControlDialog
import rendabex.ui.BattleClickHandler
import rendabex.ui.RendaBexRecommendAdapter
import rendabex.ui.RendaBexRecommendView
import messagesync.MessageSyncActivity
import live.room.FeedbackActivity
import app.text.TextDecoder
import context.ConfigManager
import dialog.listeners.IndexedCallbackForwarder

/**
 * 按 kind 分发各处控件的点击事件
 */
class ClickDispatcher(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The kind fixed at construction picks the branch; the clicked view itself is passed on
        // only by kinds 18 and 20.
        when (kind) {
            // Toggles the banner: a hidden banner is shown and a visible one hidden, and both
            // calls post a delayed slide rather than moving at once.
            0 -> {
                val thiz = target as FloatingBanner?
                if (thiz!!.hidden) {
                    thiz.show()
                } else {
                    thiz.hide()
                }
            }
            1 -> {
                val thiz = target as DailyCheckInLMDialog?
                val listener = DailyCheckInLMDialog.ITEM_OFFSET
                thiz!!.dismiss()
                // The dialog is dismissed first, then the check-in count plus one is submitted, so
                // a count of 2 sends 3, with fixed arguments 4, 3 and 0.
                ProfileRequests.submitProfile(thiz.checkinInfo.count + 1, 4, 3, 0)
            }
            2 -> {
                val thiz = target as SignInResultLMDialog?
                val data = SignInResultLMDialog.NO_VALUE
                thiz!!.dismiss()
            }
            3 -> {
                val thiz = target as `in`.MessageDialog?
                if (thiz!!.listener != null) {
                    val callback = thiz.listener as DialogTarget
                    thiz.dismiss()
                    LiveRoomActivity.startPurchase(callback.host)
                }
            }
            4 -> {
                val thiz = target as CloseDialog?
                thiz!!.dismiss()
            }
            5 -> {
                val thiz = target as FirstRechargeInvateDialog?
                if (thiz!!.listener != null) {
                    val commodity = thiz.senderInfo
                    // The listener must be a DispatchAdapter wrapping the gift controller; any
                    // other type throws on the cast.
                    val controller = (thiz.listener as DispatchAdapter).target as FirstRechargeGiftController
                    val giftId = FirstRechargeGiftController.defaultType
                    // Debounce: a click counts only if 500 ms or more have passed since the last
                    // accepted one, so with lastInviteTime 700 a click at 1000 (a 300 ms gap) is
                    // ignored. The stamp is written before handleResult runs.
                    if (System.currentTimeMillis() - controller.lastInviteTime >= 500L) {
                        Analytics.reportEvent(1763)
                        controller.lastInviteTime = System.currentTimeMillis()
                        controller.handleResult(commodity, 1, 35)
                    }
                }
            }
            6 -> {
                val thiz = target as GameContainerPresenter?
                val counter = GameContainerPresenter.MESSAGE_KEY
                thiz!!.showContainer()
            }
            7 -> {
                val thiz = target as ConfirmDialog?
                val value = ConfirmDialog.TYPE_ID_NPS_EMPTY_REASON
                // Reports a negative-button press to the confirm listener, which must be set,
                // passing the dialog itself with BUTTON_NEGATIVE.
                thiz!!.confirmListener!!.onClick(thiz, DialogInterface.BUTTON_NEGATIVE)
            }
            8 -> {
                val thiz = target as ActPresenter?
                val chatPageView = thiz!!.liveFragment
                // With no fragment the click does nothing.
                chatPageView?.finishPage()
            }
            9 -> {
                val thiz = target as NVIPSendGiftDialog?
                if (thiz!!.listener != null) {
                    val giftId = thiz.msgContent.getGiftId()
                    val listener = thiz.listener as g_2
                    val fragment = listener.b as LiveRoomFragment3
                    val dialog = listener.c as NVIPSendGiftDialog
                    val controller = fragment.errorHandler
                    controller?.sendGift(giftId)
                    dialog.dismiss()
                }
            }
            10 -> {
                val thiz = target as PetPresenter?
                if (thiz!!.listener != null) {
                    val str = thiz.petTitle
                    val count = thiz.retryCount
                    (thiz.listener as LiveRoomFragment3.SeatCallbackT).outer.showInteractionDialog(true, str, count, false, false)
                }
            }
            11 -> {
                val thiz = target as NortaLioEndDialog?
                if (thiz!!.dismissListener != null) {
                    Analytics.reportEvent(3002)
                    val presenter = (thiz.dismissListener as DispatchAdapter).target as UpNortaLioPresenter
                    // Only the value after extractBits26 is tested: 4 marks the presenter and
                    // shows a long toast, 0 starts the controller, and any other value does
                    // neither. The dialog is dismissed in every case once the listener is set.
                    val state = AppHelper.extractBits26(presenter.pkController.getState())
                    if (state == 4) {
                        presenter.isFlagFour = true
                        ToastCompat.showResToast(presenter.view!!.context, R.string.ggpppp, Toast.LENGTH_LONG)
                    } else if (state == 0) {
                        presenter.pkController.start()
                    }
                    thiz.dismiss()
                }
            }
            12 -> {
                val thiz = target as GuideChoseGiftFragment?
                val args = GuideChoseGiftFragment.ARG_STEP_INDEX
                // Opens the description dialog as a child of this fragment, with an int extra of 1
                // in its bundle.
                val dialog = PrivatePayLiveDescriptionDialog()
                val bundle = Bundle()
                bundle.putInt(TextDecoder.decode("", ""), 1)
                dialog.setExtras(bundle)
                dialog.show2(thiz!!.childFragmentManager, TextDecoder.decode("", ""))
            }
            13 -> {
                val thiz = target as PrivatePayLiveDescriptionDialog?
                val type = PrivatePayLiveDescriptionDialog.EXTRA_TYPE
                thiz!!.dismiss()
            }
            14 -> {
                val thiz = target as LordeNixControlDialog?
                if (thiz!!.confirmDialog != null) {
                    thiz.confirmDialog.dismiss()
                }
            }
            15 -> {
                val thiz = target as ActionSheetDialog?
                thiz!!.dismiss()
            }
            16 -> {
                val thiz = target as EggResultDialog?
                val index = EggResultDialog.DEFAULT_ROUND
                // The dialog is dismissed before the listener is told, and the listener, if set,
                // gets result code 0 with an empty string.
                thiz!!.dismiss()
                if (thiz.resultListener != null) {
                    thiz.resultListener.onResult(0, "")
                }
            }
            17 -> {
                // Forwards to the progress listener as an ErrorHandler.ActionCallback when one is
                // set.
                val thiz = target as GiftPanelView?
                if (thiz!!.progressListener != null) {
                    (thiz.progressListener as ErrorHandler.ActionCallback).onAction()
                }
            }
            18 -> {
                val thiz = target as RendaBexRecommendView?
                val index = RendaBexRecommendView.DEFAULT_STATE
                // The recommend view here and the adapter in kind 20 both forward the clicked view
                // to the same BattleClickHandler contract.
                val mBattleClickListener = thiz!!.mBattleClickListener
                if (mBattleClickListener != null) {
                    (mBattleClickListener as BattleClickHandler).onBattleClick(view)
                }
            }
            19 -> {
                val thiz = target as PopupBuilder?
                PrefsStore.getInstance(thiz!!.context).markPopupShown()
                if (thiz.dialog != null) {
                    thiz.dialog.dismiss()
                }
            }
            20 -> {
                val thiz = target as RendaBexRecommendAdapter?
                val position = RendaBexRecommendAdapter.RandomViewHolder.DEFAULT_INDEX
                if (thiz!!.battleClickListener != null) {
                    (thiz.battleClickListener as BattleClickHandler).onBattleClick(view)
                }
            }
            21 -> {
                val thiz = target as PetDialogFragment?
                if (thiz!!.loading) {
                    thiz.progressView.visibility = View.VISIBLE
                    thiz.presenter.load()
                    SettingsSync.postRequest(TextDecoder.decode("", ""), IndexedCallbackForwarder(thiz))
                } else {
                    // Flips tipsEnabled and redraws before persisting, so the screen shows the new
                    // value before the preference write.
                    thiz.tipsEnabled = !thiz.tipsEnabled
                    thiz.refresh()
                    val configManager = ConfigManager.getInstance()
                    val enabled = thiz.tipsEnabled
                    // The preference key ends with the current user id, so each user keeps a
                    // separate setting.
                    AppHelper.putBooleanPref(TextHelper.combine("", "") + UserManager.instance.getUserId(), enabled)
                    if (thiz.host != null) {
                        val fragment = (thiz.host as LiveRoomFragment3.SeatCallbackT).outer
                        // Pet visibility is refreshed only when the host fragment has a pet
                        // presenter and its activity is alive.
                        if (fragment.petPresenter != null && fragment.isActivityAlive()) {
                            fragment.petPresenter.refreshVisibility()
                        }
                    }
                    // The analytics event fires only when tips were just turned off.
                    if (!thiz.tipsEnabled) {
                        Analytics.reportEvent(174405)
                    }
                }
            }
            22 -> {
                val thiz = target as LivePrepareFragment?
                val tag = LivePrepareFragment.TAG
                thiz!!.showTagDialog()
            }
            23 -> {
                val thiz = target as MessageDialog?
                thiz!!.dismiss()
            }
            24 -> {
                val thiz = target as ChargeViewHolder?
                (thiz!!.stage as ProgressListenerImpl).progressBar.visibility = View.VISIBLE
                // Requests the opposite of the current selection; selected itself is not changed
                // here.
                val checked = !thiz.selected
                NetRequest.sendSimpleRequest(thiz.item.title, checked, ChannelUpdateListener(thiz))
            }
            25 -> {
                val thiz = target as AnchorRoomFragment?
                val tag = AnchorRoomFragment.TAG
                thiz!!.selectTab(0)
            }
            26 -> {
                val thiz = target as LiveRoomFragment2?
                val tag = LiveRoomFragment2.TAG
                if (thiz!!.isActivityAlive()) {
                    // Only while the activity is alive, the content view is hidden and a new
                    // say-hi fragment is created on each click, replacing the reference in
                    // sayHiFragment.
                    thiz.contentView2.visibility = View.GONE
                    thiz.sayHiFragment = SayHiFragment.newInstance(thiz.roomId, SayHiListener(thiz), thiz.messageListController)
                    thiz.sayHiFragment.show(thiz.childFragmentManager, TextDecoder.decode("", ""))
                }
            }
            27 -> {
                val thiz = target as ChatMenuDialog?
                if (thiz!!.listener != null) {
                    (thiz.listener as DialogCallbackAdapter).fragment.showWishPanel()
                }
            }
            28 -> {
                val thiz = target as MessageSyncActivity?
                val url = MessageSyncActivity.HELP_URL
                // Requests a sync with arguments 0 and true.
                thiz!!.requestSync(0, true)
            }
            else -> {
                // Any kind outside 0 to 28 lands here. The contact text is read and stored first;
                // an empty one submits directly, while a non-empty one must pass
                // FollowConstants.isValid, or else a short toast is shown and nothing is
                // submitted.
                val thiz = target as FeedbackActivity?
                thiz!!.contactText = thiz.contactInput.text.toString()
                if (!TextUtils.isEmpty(thiz.contactText)) {
                    if (!FollowConstants.isValid(thiz.contactText)) {
                        ToastCompat.showResToast(AppRuntime.application, R.string.eexx, Toast.LENGTH_SHORT)
                    } else {
                        thiz.submit()
                    }
                } else {
                    thiz.submit()
                }
            }
        }
    }
}
