/*
 * Routes one View click to an action chosen by the integer type fixed at construction, acting on a
 * target stored as Any. Each branch casts the target to the class its type expects, so a target
 * paired with the wrong type fails with a ClassCastException when clicked rather than when built.
 * Most branches finish an activity or dismiss a dialog. Others forward the click, send a request
 * through HttpManager, open a web page, or pass a result to a stored callback. Types 0 through 28
 * each have a branch, and any other value falls to the MessageDialog branch.
 */
package app.handlers

import android.app.Dialog
import android.content.Intent
import android.view.View
import app.callback2.CapturedCallback
import app.chat4.ChatActivity
import app.chat6.DialogController
import util.strings.StringDecoder
import app.dialog.fragment.TabPagerActivity
import app.dialog10.PicPreviewDialog
import app.dialog3.CustomDialog
import anchor.panel.DialogConfigListener
import app.fight.ActDialogHandler
import app.fight.DialogCallbackAdapter
import app.form.AnchorApplyStatusDialog
import app.invite.GroupChatActivity
import app.invite2.InviteLauncher
import app.launch.WebActivity
import app.legion.request.LegionActionRequest
import app.legion.ui.ItemClickHolder
import app.listeners2.SideMenuPresenter
import app.live.room.LiveRoomFragment3
import app.media.thumb.ReportDialog
import `in`.MessageDialog
import app.metrics.LogExportActivity
import app.rentebex.ConfirmDialog
import app.rentebex.DetailDialog
import app.rentebex.RewardDialog
import app.rentebex.RewardRequestCallback
import app.rentebex.TokenRequest
import app.net3.RequestHelper
import app.net3.RoomInfo
import app.net3.TagSelectActivity
import app.net3.UserManager
import app.net6.AppConfig
import app.publish.PublishDynamicActivity
import app.text.TextDecoder
import app.tip.TipPopupWindow
import app.ui.dialog.SafeDialog
import app.vcall.ninebeam.NineBeamVcallHost
import app.webview.WebViewActivity
import com.hl.common.http.HttpManager
import com.hl.letter.view.adapter.PicAdapter
import com.hl.live.Adapter.MyAttributeAdapterNew
import com.hl.live.activity.uplivend.fragment.NewUpLiveEndFragment
import com.hl.live.boost.uplive.ActionItem
import com.hl.live.boost.uplive.BoostCallbackHolder
import com.hl.live.boost.uplive.BoostManager
import com.hl.live.boost.uplive.SimpleDialog1
import com.hl.live.boost.uplive.SimpleDialog2
import com.hl.user.account.person.LMEmotionDialog
import com.hl.user.checkin.presenter.utils.CheckInUtil
import com.hl.user.dialog.UserHideStatusDialog
import com.hl.user.fra.BaseFra
import com.hl.user.task.SignInResultLMDialog
import com.valnelor.video.chat.msgcontent.ChatMsgContent
import com.valnelor.video.chat.msgcontent.DanmakuMsgContent
import com.tallavik.immsgmodel.BaseContent
import com.tallavik.immsgmodel.MessageFlowHideBean
import poster.PosterEditActivity
import ui.TabActivity

/**
 * Both target and type are read-only, so one instance runs the same branch on every click. It can
 * be attached to several views that should behave alike.
 */
class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {

    /**
     * The view argument may be null. Only types 1, 4, 7 and 25 use it, by passing it on to another
     * onClick.
     */
    override fun onClick(view: View?) {
       when (type) {
           // Types 0, 3, 5 and 8 only finish their activity and do no other work.
           0 -> {
               target as GroupChatActivity
               target.finish()
           }
           3 -> {
               target as TabPagerActivity
               target.finish()
           }
           5 -> {
               target as WebViewActivity
               target.finish()
           }
           8 -> {
               target as LogExportActivity
               target.finish()
           }
           
           // The clicked view is forwarded so the activity's own onClick can tell which control
           // was pressed.
           1 -> (target as ChatActivity).onClick(view)
           4 -> (target as PublishDynamicActivity).onClick(view)
           
           // Type 2 accepts any Dialog, while type 14 needs a SafeDialog.
           2 -> {
               target as Dialog
               target.dismiss()
           }
           14 -> {
               target as SafeDialog
               target.dismiss()
           }
           
           6 -> { // TagSelectActivity
               target as TagSelectActivity
               // Loading is shown first. The user object from UserManager then gets the activity's
               // selected items as its bannerList before it is submitted with a callback built
               // from the activity and that user.
               target.showLoading()
               val user = UserManager.instance.getUser()
               user.bannerList = target.selectedItems
               RequestHelper.submitUser(user, com.facebook.share.internal.g_2(target, user, 0))
           }
           
           7 -> { // AnchorApplyStatusDialog
               target as AnchorApplyStatusDialog
               // The action listener receives the click before the dialog closes.
               target.actionListener.onClick(view)
               target.dismiss()
           }
           
           9 -> { // NineBeamVcallHost
               target as NineBeamVcallHost
               // The safe call makes this a no-op when no options dialog is set.
               target.optionsDialog?.dismiss()
           }
           
           10 -> { // CustomDialog
               target as CustomDialog
               // The dialog is dismissed before onConfirm runs, and the listener receives the
               // dialog itself as its argument.
               target.dismiss()
               target.listener?.onConfirm(target)
           }
           
           11 -> { // DetailDialog
               target as DetailDialog
               target.dismiss()
           }
           
           12 -> { // ConfirmDialog
               target as ConfirmDialog
               target.dismiss()
               // Nothing more happens when no listener is set. Otherwise it is cast to
               // DialogCallbackAdapter and its parent chain is followed to the live fragment.
               val adapter = target.listener
               if (adapter != null) {
                   (adapter as DialogCallbackAdapter).parent.parent.liveFragment.isTypeSupported(1001)
               }
           }
           
           13 -> { // RewardDialog
               target as RewardDialog
               // Every path through this branch dismisses the reward dialog. The early return
               // dismisses it first, and all other paths reach the dismiss at the end.
               val callback = target.callback
               if (callback != null) {
                   val item = target.selectedItem
                   val promo = target.pack
                   val holder = callback as ActDialogHandler.RewardCallback
                   val act = holder.outer.parent
                   val controller = act.dialogController
                   if (controller != null) {
                       // The activity and the page key both come from the same live fragment. The
                       // page key is later attached to the reward request.
                       val ctx = act.liveFragment.getActivity()
                       val pageKey = (holder.outer.parent.liveFragment as BaseFra).getPageKey()
                       
                       // An amount of 500 with a rankScore of 300 takes the low-score path. A
                       // rankScore of 600 goes on to the guest check. A null item or a null amount
                       // skips the comparison and goes to the request path.
                       if (item != null && item.amount != null && UserManager.instance.getUser().rankScore < item.amount!!.toLong().toInt()) {
                           // Score too low: replace the current confirm dialog
                           val flow = controller.currentItem
                           // With no current flow item, there is no presenter to rebuild the
                           // confirm dialog from, so the branch only closes the reward dialog.
                           if (flow == null) {
                               target.dismiss()
                               return
                           }
                           val presenter = flow as ActDialogHandler
                           // Any open confirm dialog is dismissed before a new one is built around
                           // a fresh DialogCallbackAdapter for this presenter. This keeps a single
                           // confirm dialog showing.
                           presenter.parent.confirmDialog?.dismiss()
                           presenter.parent.confirmDialog = ConfirmDialog(presenter.parent.appContext, DialogCallbackAdapter(presenter))
                           presenter.parent.confirmDialog.show()
                       } else {
                           // Guests are sent to the invite launcher with an empty argument instead
                           // of getting a reward request.
                           if (UserManager.instance.isGuest()) {
                               InviteLauncher.launchInvite(ctx, "")
                           } else {
                               val currentItem = controller.currentItem
                               if (currentItem != null) {
                                   (currentItem as ActDialogHandler).setLoading(true)
                               }
                               val token = TokenRequest(
                                   controller.rootPath,
                                   promo.title,
                                   UserManager.instance.getUserId(),
                                   item?.id,
                                   promo.imageUrl,
                                   RewardRequestCallback(controller, item, promo)
                               )
                               token.pageKey = pageKey
                               HttpManager.getInstance().send(token)
                           }
                       }
                   }
               }
               target.dismiss()
           }
           
           15 -> { // ItemClickHolder
               target as ItemClickHolder
               val frag = target.room
               // Nothing happens unless the fragment has a legion id. The loading dialog is
               // dismissed and showLoading is then called on the same fragment.
               if (frag.legionId != null) {
                   frag.loadingDialog.dismiss()
                   target.room.showLoading()
                   val parent = target.room
                   val model = parent.viewModel
                   val lid = parent.legionId
                   val mem = target.item
                   // The member is stored in the view model's selectedMember before sending. The
                   // request's liveData is set to inviteResult, so the response is delivered
                   // there. The member's imageUrl value is passed as the request's second
                   // argument.
                   model.selectedMember.set(mem)
                   val uid = mem.imageUrl
                   val action = LegionActionRequest(lid, uid)
                   action.liveData = model.inviteResult
                   HttpManager.getInstance().send(action)
               }
           }
           
           16 -> { // DialogController
               target as DialogController
               // The listener is notified before the controller dismisses.
               target.listener?.onDismiss()
               target.dismiss()
           }
           
           17 -> { // PicAdapterHolder
               target as PicAdapter.PicAdapterHolder
               val dispatcher = target.outer.listener
               // The click is passed on only when the enclosing adapter has a listener set.
               if (dispatcher != null) {
                   (dispatcher as androidx.constraintlayout.core.state.h_2).p()
               }
           }
           
           18 -> { // PersonalHeadViewHolder
               target as MyAttributeAdapterNew.PersonalHeadViewHolder
               // The URL is the default host joined with a decoded path. The third argument is
               // false here, while type 19 uses the CDN base and passes true.
               WebActivity.startWithHeader(target.context, AppConfig.getDefaultHost() + TextDecoder.decode("", ""), false)
           }
           
           19 -> { // SideMenuPresenter
               target as SideMenuPresenter
               val url = AppConfig.getCdnUrl() + StringDecoder.decode("", "")
               WebActivity.startWithHeader(target.context, url, true)
           }
           
           20 -> { // NewUpLiveEndFragment
               target as NewUpLiveEndFragment
               // The carousel scrolls to its selected entry only if it exists, and the guide view
               // is hidden in either case.
               target.carousel?.scrollToSelected()
               target.guideView.setVisibility(View.GONE)
           }
           
           21 -> { // SimpleDialog1
               target as SimpleDialog1
               val cb = target.callback
               if (cb != null) {
                   val holder = cb as ActionItem
                   // The callback receives false and event 53 is reported. By contrast, type 22
                   // passes true and reports nothing.
                   holder.callback.accept(false)
                   holder.manager.reportEvent(53)
               }
               target.dismiss()
           }
           
           22 -> { // SimpleDialog2
               target as SimpleDialog2
               val cb = target.callback
               if (cb != null) {
                   val holder = cb as BoostCallbackHolder
                   if (holder.callback != null) {
                       holder.callback.accept(true)
                   }
               }
               target.dismiss()
           }
           
           23 -> { // BoostManager
               target as BoostManager
               // The pending hide is cancelled before it is posted again, so only one is ever
               // queued. For taps at 0 ms and 200 ms, the hide runs once at 500 ms.
               target.handler.removeCallbacks(target.hideGuideRunnable)
               target.handler.postDelayed(target.hideGuideRunnable, 300L)
           }
           
           24 -> { // EmotionViewHolder
               target as LMEmotionDialog.EmotionViewHolder
               val dialogOuter = target.outer
               if (dialogOuter.emotionListener != null) {
                   // The dialog is dismissed only when an emotion listener exists. Otherwise the
                   // click does nothing.
                   target.outer.dismiss()
                   val listener = target.outer.emotionListener
                   val pos = target.getBindingAdapterPosition()
                   // The adapter position indexes EmotionType.values(). Row order must therefore
                   // match the enum's declaration order, and the position must be a valid index.
                   val emoType = LMEmotionDialog.EmotionType.values()[pos]
                   val poster = (listener as DialogConfigListener).poster as PosterEditActivity
                   // The poster is marked changed before its emotion text and index are updated
                   // from the chosen enum value.
                   poster.markChanged()
                   poster.emotionText.setText(emoType.getEmotionText())
                   poster.emotionIndex = emoType.getEmotionIndex()
               }
           }
           
           25 -> { // PicPreviewDialog
               target as PicPreviewDialog
               target.onClick(view)
           }
           
           26 -> { // UserHideStatusDialog
               target as UserHideStatusDialog
               val cb = target.callback
               if (cb != null) {
                   val holder = cb as CapturedCallback
                   // The callback carries three captured values: the live room fragment, the
                   // hidden-message bean and the message content.
                   val frag = holder.capturedA as LiveRoomFragment3
                   val status = holder.capturedB as MessageFlowHideBean
                   val content = holder.capturedC as BaseContent
                   val reportDialog = ReportDialog(frag.getContext())
                   val roomInfo = RoomInfo()
                   // The bean's content and title fill shopUrl and label. The key comes from the
                   // sender id of chat or danmaku content, and any other content type leaves the
                   // key unset.
                   roomInfo.shopUrl = status.content
                   roomInfo.label = status.title
                   if (content is ChatMsgContent) {
                       roomInfo.key = (content as ChatMsgContent).getsUid()
                   } else if (content is DanmakuMsgContent) {
                       roomInfo.key = (content as DanmakuMsgContent).getUserId()
                   }
                   // The uid read back from roomInfo is passed in two argument positions. The
                   // report dialog is tagged with its class name in the child fragment manager.
                   val uid = roomInfo.uid
                   reportDialog.setReportData(roomInfo, "", uid, 13, uid, frag.roomInfo, 0, "")
                   reportDialog.show2(frag.getChildFragmentManager(), ReportDialog::class.java.getName())
               }
               // The user-status dialog is dismissed whether or not a report was opened.
               target.dismiss()
           }
           
           27 -> { // TipPopupWindow: no action on click
               // The cast still runs, so a target of the wrong class throws even though there is
               // no action.
               target as TipPopupWindow
           }
           
           28 -> { // SignInResultLMDialog
               target as SignInResultLMDialog
               // TabActivity opens with the default type only when check-in is enabled and the
               // context is non-null. The dialog is dismissed either way.
               if (CheckInUtil.isEnabled()) {
                   val ctx = target.context
                   val flagVal = TabActivity.TYPE_DEFAULT
                   if (ctx != null) {
                       val intent = Intent(ctx, TabActivity::class.java)
                       intent.putExtra(TabActivity.EXTRA_TYPE, flagVal)
                       ctx.startActivity(intent)
                   }
               }
               target.dismiss()
           }
           
           else -> { // MessageDialog
               // Type values below 0 or above 28 end here, and the target must then be a
               // MessageDialog.
               target as MessageDialog
               target.dismiss()
           }
       }
    }
}
