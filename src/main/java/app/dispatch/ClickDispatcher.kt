/*
 * Routes a single click callback to one of fourteen actions chosen by the integer kind fixed at
 * construction, such as opening a web page, toggling invite or pending state, dismissing dialogs,
 * filtering chat messages or checking a balance before paying. Each branch casts target and
 * argument to the types that kind expects, so a listener built with mismatched objects throws
 * ClassCastException only when the view is clicked. The three constructor values are the only
 * state, and nothing in the class changes them. Any kind outside 0 to 13 falls to the final
 * branch, which expects a LiveRoomActivity and a View.
 */
package app.dispatch

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.net3.UserManager
import app.ad.model.AnalyticsReporter
import app.assets.ResourceHelper
import app.selvitec.params.RefreshEvent
import app.bootstrap.ConfigBootstrap
import app.chat4.MessageAdapter
import app.dialog.config.ShareParams
import app.dialog10.DialogHelper
import app.dialog10.NetRequest
import app.download2.CallbackDispatcher
import app.livedialog.ReportCallbackAdapter
import app.listener2.Callback
import app.live.room.ChatActionHandler
import app.live.room.LiveRoomFragment3
import live.room.LiveRoomActivity
import app.live.ui3.ExclusiveListFragment
import app.metrics.LogExportActivity
import app.rentebex.RewardDialog
import app.rentebex.ScoreRecord
import app.json.model.PayloadModel
import app.lordenix.SwitchingListener
import app.pet.ui.DraggablePetView
import app.pet.ui.PetPendantView
import app.stats3.ReportUtils
import util.strings.StringDecoder
import app.treasure.RewardDialogHelper
import app.util2.Analytics
import app.util8.ToastCompat
import app.vcall.ninebeam.NineBeamVcallHost
import app.vcall.ninebeam.VcallControl
import app.launch.WebActivity
import com.highlive.live.R
import com.hl.live.activity.adapter.PrivatePayLiveTopGiftAdapter
import com.lorbenix.lmdialogcomponent.BaseDialog
import com.valnelor.video.chat.bonus.gold.BoxRewardGoldDialog
import com.valnelor.video.chat.broadcastguide.NewBroadcasterGuideMsgContent
import com.valnelor.video.chat.msgcontent.ChatMessageListController
import com.valnelor.video.chat.msgcontent.ManagerMsgContent
import com.valnelor.video.chat.msgcontent.NoopFollowCallback
import com.valnelor.video.chat.msgcontent.SysmsgControlMsgContent
import com.valnelor.video.chat.presenter.alverel.ObsSceneRankDialog
import com.valnelor.video.chat.presenter.alverel.ObsSceneRankFragment
import com.valnelor.video.chat.presenter.alverel.adapter.AlveRelListAdapter
import com.valnelor.video.chat.presenter.alverel.bean.AlveRelInfoData
import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantQueue
import com.valnelor.video.chat.privatepaylive.adapter.GuideInviteUserAdapter
import com.valnelor.video.chat.privatepaylive.bean.GuideInviteBean
import com.valnelor.video.chat.sticker.StickerBoardFragment
import s40.g_2

// Shared click listener: kind selects the action, target and argument are its inputs.
class ClickDispatcher(val target: Any?, val argument: Any?, val kind: Int) : View.OnClickListener {

    /**
     * Runs on each click and reads only the fields. The view parameter is passed on only by kind
     * 8, so a null view matters only there.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val adapter = target as MessageAdapter
                val url = argument as String
                val mLOG_TAG = MessageAdapter.LOG_TAG
                // Opens the URL carried in argument on top of the adapter's context, which must be
                // an Activity or the cast fails.
                WebActivity.startWithHeader(adapter.context as Activity, url, true)
            }
            1 -> {
                val container = target as ViewGroup
                val hostActivity = argument as Context
                // The log export screen opens only when the bootstrap state code equals 5; any
                // other code makes this click do nothing.
                if (ConfigBootstrap.initState.getCode() == 5) {
                    val ctx = container.context
                    if (ctx != null) {
                        val intent = Intent(ctx, LogExportActivity::class.java)
                        // The new-task flag, 0x10000000 or Intent.FLAG_ACTIVITY_NEW_TASK, is added
                        // when the host passed as argument is not an Activity.
                        if (hostActivity !is Activity) {
                            intent.addFlags(0x10000000)
                        }
                        ctx.startActivity(intent)
                    }
                }
            }
            2 -> {
                val host = target as NineBeamVcallHost
                val callback = argument as VcallControl.ActionCallback?
                val TAG = NineBeamVcallHost.DEFAULT_INDEX
                // Clears the self-view and connection state before notifying the optional
                // callback, so the callback sees the host already disconnected.
                host.setShowMySelfScreen(false)
                host.mIsConnected = false
                callback?.onAction()
                // The detail menu may never have been created, so it is dismissed only when
                // present.
                if (host.mDetailMenuDialog != null) {
                    host.mDetailMenuDialog!!.dismiss()
                }
            }
            3 -> {
                val view3 = target as View
                val rewardDialog = argument as RewardDialog
                val DEFAULT_POSITION = RewardDialog.DEFAULT_POSITION
                // The clicked view's tag must hold a ScoreRecord; a missing tag throws
                // NullPointerException here, and a tag of another type throws ClassCastException
                // on the next line.
                val item = view3.tag ?: throw NullPointerException(StringDecoder.decode("", ""))
                rewardDialog.selectItem(item as ScoreRecord)
            }
            4 -> {
                val topGiftAdapter = target as PrivatePayLiveTopGiftAdapter
                val guideInviteBean = argument as GuideInviteBean
                // Toggles the user between pending and not pending, keeping the guide map in step.
                // For example, a user already pending is unmarked and their guide removed, while a
                // second click marks them again and stores the bean.
                if (ExclusiveListFragment.isPending(guideInviteBean.userId)) {
                    ExclusiveListFragment.unmarkPending(guideInviteBean.userId)
                    ExclusiveListFragment.removeGuide(guideInviteBean.userId)
                } else {
                    ExclusiveListFragment.markPending(guideInviteBean.userId)
                    ExclusiveListFragment.putGuide(guideInviteBean.userId, guideInviteBean)
                }
                // After the toggle, a RefreshEvent is handed on and the adapter redrawn so the
                // list shows the new state.
                g_2.c().j(RefreshEvent())
                topGiftAdapter!!.notifyDataSetChanged()
            }
            5 -> {
                val listener = target as DialogHelper.ActionListener?
                val dialog = argument as BaseDialog
                // The manager message is built and the progress dialog closed only when a listener
                // exists, but the analytics report and the dialog dismissal run either way.
                if (listener != null) {
                    val reportCallback = listener as ReportCallbackAdapter
                    val helper = reportCallback.helper
                    val content = ManagerMsgContent(
                        UserManager.instance.getUserId(),
                        "",
                        helper!!.targetId,
                        "",
                        helper.targetName,
                        reportCallback.dismissed,
                        if (helper.loading) 2 else 1
                    )
                    content.setIsMine(true)
                    g_2.c().j(content)
                    helper.progressDialog.dismiss()
                }
                Analytics.report(0x773)
                dialog!!.dismiss()
            }
            6 -> {
                val callback = target as Callback?
                val dialog = argument as Dialog
                // The callback must be non-null, or the !! throws before the dialog is dismissed.
                callback!!.onResult(1, 1)
                dialog!!.dismiss()
            }
            7 -> {
                val dialog = target as BoxRewardGoldDialog.MyPagerAdapter
                val msg = argument as TreasurePendantQueue.TreasureMessage?
                val presenter = dialog.dialog.pendingTask
                // Returns silently when the dialog has no pending task or no treasure message was
                // given.
                if (presenter == null || msg == null) {
                    return
                }
                val callback = presenter as RewardDialogHelper
                // Rapid repeat clicks are dropped here before any reporting or nickname change
                // happens.
                if (ReportUtils.isRapidClick()) {
                    return
                }
                val mPresenter = callback!!.presenter
                val fragment = mPresenter!!.fragment
                // The nickname is set from the message's avatar field, and the status is reported
                // only when the fragment is attached.
                if (fragment != null) {
                    AnalyticsReporter.reportStatus(true, 0x28, msg.avatar)
                    fragment.setNickname(msg.avatar)
                }
            }
            8 -> {
                val holder = target as ChatMessageListController.GuideMessageViewHolder
                val content = argument as NewBroadcasterGuideMsgContent
                val TAG = ChatMessageListController.GuideMessageViewHolder.VIEW_TYPE
                // The follow request is sent before the item is disabled, so the request goes out
                // once for this tap even though later taps are ignored.
                NetRequest.sendRequest(content!!.getUid(), true, 0, 15, holder.controller.reportSource, NoopFollowCallback(holder))
                holder.onClick(view)
                // Turning clickability off keeps repeated taps on the same guide item from sending
                // the request again.
                holder.itemView.setClickable(false)
                val controller = holder.controller
                val uid = content.getUid()
                // Drop the guide messages left for this user and refresh the list
                if (!TextUtils.isEmpty(uid)) {
                    // Removal goes through the iterator so the message list can shrink while it is
                    // being walked without a ConcurrentModificationException.
                    val iterator = controller.adapter.messages.iterator()
                    while (iterator.hasNext()) {
                        val message = iterator.next()
                        if (message is NewBroadcasterGuideMsgContent) {
                            // Only guide messages whose action matches the decoded value and whose
                            // uid equals the clicked one are removed, and the list is refreshed
                            // once after the walk. An empty uid skips both the removal and the
                            // refresh.
                            if (message.getAction().equals(StringDecoder.decode("", ""))
                                && message.getUid().equals(uid)
                            ) {
                                iterator.remove()
                            }
                        }
                    }
                    controller.refresh()
                }
            }
            9 -> {
                val holder = target as ChatMessageListController.GuideMessageViewHolder
                val content = argument as SysmsgControlMsgContent
                // The controller's action listener is cast to a nullable LiveRoomFragment3, so a
                // missing listener leaves the click with no effect.
                val actionListener = holder.controller.actionListener as LiveRoomFragment3?
                actionListener?.handleMessage2(content)
            }
            10 -> {
                val listener = target as AlveRelListAdapter
                val rankInfo = argument as AlveRelInfoData?
                val albumListener = listener.listener
                if (albumListener != null) {
                    // Unwraps the adapter's listener and then the fragment's callback to reach the
                    // rank dialog, stopping at the first missing link.
                    val obsSceneRankFragment = (albumListener as DispatchAdapter).target as ObsSceneRankFragment
                    val callback = obsSceneRankFragment.callback
                    if (callback != null) {
                        val dialog = (callback as CallbackDispatcher).target as ObsSceneRankDialog
                        if (rankInfo != null) {
                            val userId = (rankInfo as AlveRelInfoData).userId
                            if (dialog!!.sceneListener != null) {
                                // The dialog closes before the panel opens, and only when a scene
                                // listener exists. A rank entry with a null userId still closes
                                // the dialog but shows no panel.
                                dialog.dismiss()
                                val fragment = (dialog!!.sceneListener as ChatActionHandler).fragment
                                val LOG_TAG = LiveRoomFragment3.LOG_TAG
                                if (userId != null) {
                                    fragment!!.showPanel(ShareParams.fromUrl(userId))
                                }
                            }
                        }
                    }
                }
            }
            11 -> {
                val inviteBean = target as GuideInviteBean
                val holder = argument as GuideInviteUserAdapter.GuideInviteUserViewHolder
                // Flips the invited flag on the bean and then picks the status icon from the new
                // value, so each tap alternates the two drawables.
                inviteBean.invited = !inviteBean.invited
                if (inviteBean.invited) {
                    holder.statusIcon.setImageResource(R.drawable.ccnnrr)
                } else {
                    holder.statusIcon.setImageResource(R.drawable.ccnnss)
                }
            }
            12 -> {
                val adapter = target as StickerBoardFragment.StickerBoardAdapter
                val model = argument as PayloadModel
                val myBalance = UserManager.instance.getUser().balance
                // Pays only when the balance covers the count. For example, a balance of 50 with a
                // count of 80 shows the formatted shortfall toast, while a balance of 80 or more
                // hands the model to the adapter's callback.
                if (myBalance < model.count) {
                    val format = ResourceHelper.getInstance().getFormattedString(R.string.hhssxx, model.count)
                    ToastCompat.showToast(adapter!!.context, format, 0)
                } else {
                    val callback = adapter!!.callback
                    (callback as androidx.constraintlayout.core.state.h_2?)?.r(model)
                }
            }
            13 -> {
                val pendantView = target as PetPendantView
                val imgView = argument as ImageView
                val tipsCl = pendantView!!.closeListener
                if (tipsCl != null) {
                    // Forwards the click to the listener wrapped inside the close listener,
                    // passing the image view in place of the clicked view.
                    val realCl = (tipsCl as SwitchingListener).target as View.OnClickListener?
                    val TAG_TIPS = DraggablePetView.TAG_TIPS
                    realCl?.onClick(imgView)
                }
            }
            else -> {
                val activity = target as LiveRoomActivity
                val floatWidget = argument as View
                val logTag = LiveRoomActivity.logTag
                // Hides the floating widget first, then submits through the chat fragment only if
                // that fragment exists.
                floatWidget!!.setVisibility(View.GONE)
                if (activity!!.chatFragment != null) {
                    activity!!.chatFragment!!.submit()
                }
            }
        }
    }
}
