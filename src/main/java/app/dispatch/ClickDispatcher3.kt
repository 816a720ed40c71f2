/*
 * Routes a View click to one of thirty branches, chosen by the integer `type` fixed at
 * construction, with `target` holding the object that branch acts on. Each branch casts `target`
 * to the class it expects, so a mismatched type and target throws ClassCastException on click, not
 * when the listener is built. Many branches only dismiss a dialog, finish an activity or forward
 * the click. Others send HTTP requests through HttpManager, run animations, or flip a stored
 * preference. Any type outside 0 to 28 falls to the last branch, which treats `target` as a
 * LabelMainFragment.
 */
package app.dispatch

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.Toast
import app.AppRuntime
import app.adapter.FragmentResultCallback
import app.adapter.ResultCallback
import app.chat4.ChatActivity
import app.chat6.DialogController
import app.settings3.PrefsStore
import app.dialog.chat.IncomeFragment
import app.dialog.fragment.TabPagerActivity
import app.dialog14.CoverFadeListener
import app.dialog3.CustomDialog
import app.dialog3.StarRatingView
import app.follow.FollowTabsActivity
import app.form.AnchorApplyStatusDialog
import app.handlers.SwitchRunnable
import request5.TokenRequest
import app.launch.WebActivity
import app.legion.request.PairQueryRequest
import app.legion.ui.ItemClickHolder
import app.listeners2.SideMenuPresenter
import app.live2.LiveSettingActivity
import app.rentebex.ConfirmDialog
import app.rentebex.EventQueue
import app.rentebex.RewardDialog
import app.net3.TagSelectActivity
import app.net3.UserManager
import app.publish.PublishDynamicActivity
import app.manager.ConfigManager
import app.util2.Analytics
import app.util2.Rotate3dAnimation
import app.util8.ToastCompat
import animation.LiveAnimView
import chat.ui2.LabelLoadCallback
import com.facebook.internal.WebDialog
import com.highlive.live.R
import com.hl.common.http.HttpManager
import com.hl.follow.adapter.VideoDynamicTopicAdapter
import com.hl.game.constellation.ConstelRewardDialog
import com.hl.game.monsterfighting.MonsterFightingFragment
import com.hl.homepage.view.card.VideoLabelLastCard
import com.hl.letter.view.adapter.PicAdapter
import com.hl.letter.view.dialog.LetterChatBoxRemindDialog
import com.hl.live.activity.dialog.RecordScreenOffSettingDialog
import com.hl.live.activity.dialog.UploadCoverDialog
import com.hl.live.activity.uplivend.fragment.NewUpLiveEndFragment
import com.hl.live.boost.uplive.SimpleDialog1
import com.hl.live.boost.uplive.SimpleDialog2
import com.hl.live.utils.CommonsSDK
import com.hl.security.util.AlertDialog
import com.hl.user.lable.LabelMainFragment
import base.BaseActivity

/**
 * Both fields are set once, so a given instance performs the same action on every click.
 */
class ClickDispatcher3(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> (target as ChatActivity).onClick(view)
            1 -> (target as TabPagerActivity).selectTab(1, true)
            2 -> {
                // Loading is shown before the request is sent. The reply comes back through a
                // FragmentResultCallback wrapped in ResultCallback with the int 1, and the name
                // passed is null when `host.info` is null.
                val host = target as IncomeFragment
                host.showLoading()
                val user = host.info
                val callback = FragmentResultCallback(host)
                val request = TokenRequest(user?.name, ResultCallback(callback, 1))
                HttpManager.getInstance().send(request)
            }
            3 -> (target as FollowTabsActivity).selectTab(2, true)
            4 -> (target as PublishDynamicActivity).onClick(view)
            5 -> (target as TagSelectActivity).finish()
            6 -> (target as AnchorApplyStatusDialog).dismiss()
            7 -> (target as LiveSettingActivity).finish()
            8 -> {
                val host = target as CustomDialog
                host.dismiss()
            }
            9 -> {
                val host = target as StarRatingView
                if (host.editable) {
                    // The rating is the tapped child's position plus one, so the third star (index
                    // 2) sets 3.0. The same value is then passed to the star listener when one is
                    // set.
                    host.setStar(host.indexOfChild(view) + 1.0f)
                    val listener = host.starListener
                    if (listener != null) {
                        (listener as com.facebook.appevents.codeless.c_2).g(host.indexOfChild(view) + 1.0f)
                    }
                } else {
                    host.setStar(host.indexOfChild(view) + 1.0f)
                    val listener = host.starListener
                    if (listener != null) {
                        (listener as com.facebook.appevents.codeless.c_2).g(host.indexOfChild(view) + 1.0f)
                    }
                }
            }
            10 -> WebDialog.a(target as WebDialog, view)
            11 -> (target as VideoDynamicTopicAdapter.ViewHoder).onClick(view)
            12 -> {
                val host = target as ConstelRewardDialog
                host.dismiss()
            }
            13 -> {
                // Restarts the fight event queue and flashes both animation views.
                val host = target as MonsterFightingFragment
                // The tap is counted before any view work, so the counter rises even when the
                // fragment has no view and every later lookup yields null.
                host.pendingTaps++
                val firstAnim = host.view?.findViewById<View>(R.id.ffhhkk) as LiveAnimView?
                firstAnim?.animView?.clearAnimation()
                val secondAnim = host.view?.findViewById<View>(R.id.kkaatt) as LiveAnimView?
                secondAnim?.animView?.clearAnimation()
                // Stale queued events are dropped first. The new event is offered under
                // `queue.lock`, and the switch with code 15 is posted to the main handler rather
                // than run inline.
                host.effectSequence?.clearQueue()
                val queue = host.effectSequence
                if (queue != null) {
                    synchronized(queue.lock) {
                        queue.pending!!.offer(EventQueue.QueuedEvent())
                    }
                    queue.mainHandler.post(SwitchRunnable(queue, 15))
                }
                val firstView = host.view?.findViewById<View>(R.id.ffhhkk) as LiveAnimView?
                val animator = ObjectAnimator.ofFloat(firstView?.animView, View.ALPHA, 1.0f, 0.0f, 1.0f)
                val secondView = host.view?.findViewById<View>(R.id.kkaatt) as LiveAnimView?
                val animator1 = ObjectAnimator.ofFloat(secondView?.animView, View.ALPHA, 1.0f, 0.0f, 1.0f)
                val set = AnimatorSet()
                set.duration = 80L
                set.interpolator = DecelerateInterpolator()
                set.playTogether(animator, animator1)
                set.start()
            }
            14 -> {
                val host = target as ConfirmDialog
                host.dismiss()
            }
            15 -> {
                val host = target as RewardDialog
                val listener = host.callback
                if (listener != null) {
                    // Only the pack's link is forwarded. The dialog stays open, and nothing
                    // happens when no callback is set.
                    val link = host.pack.linkUrl
                    listener.onLinkClick(link)
                }
            }
            // The card's own listener receives the click, and a null listener makes this a no-op.
            16 -> (target as VideoLabelLastCard).clickListener?.onClick(view)
            17 -> {
                val holder = target as ItemClickHolder
                val page = holder.room
                // Nothing happens unless the room has a legion id.
                if (page.legionId != null) {
                    // The dialog is swapped for the room's own loading state, and the tapped
                    // member is recorded in the view model. Then a PairQueryRequest for that
                    // legion id and member uid is sent, and its reply goes to the model's
                    // requestListener.
                    page.loadingDialog.dismiss()
                    holder.room.showLoading()
                    val current = holder.room
                    val model = current.viewModel
                    val legionId = current.legionId
                    val member = holder.item
                    model.selectedMember.set(member)
                    val request = PairQueryRequest(legionId, member.uid)
                    request.listener = model.requestListener
                    HttpManager.getInstance().send(request)
                }
            }
            18 -> {
                val host = target as DialogController
                // The reset callback runs before the dialog is dismissed and is skipped when no
                // listener is set.
                host.listener?.onReset()
                host.dismiss()
            }
            19 -> {
                val host = target as PicAdapter.PicAdapterHolder
                host.showPreview()
            }
            20 -> (target as LetterChatBoxRemindDialog).dismiss()
            21 -> {
                val presenter = target as SideMenuPresenter
                val account = UserManager.instance.account
                // The owner shop page opens only when both the account and its shop info exist;
                // otherwise the click does nothing.
                if (account != null) {
                    val shop = account.shopInfo
                    if (shop != null) {
                        WebActivity.start(presenter.context, shop.ownerShopUrl, true)
                    }
                }
            }
            22 -> {
                val host = target as RecordScreenOffSettingDialog
                // The dialog is dismissed first, then LiveSettingActivity is opened with the
                // dialog's context, which is skipped if that context is null.
                host.dismiss()
                val context = host.context
                if (context != null) {
                    context.startActivity(BaseActivity.createIntent(context, LiveSettingActivity::class.java))
                }
            }
            23 -> {
                val host = target as UploadCoverDialog
                // All view work needs headerLayout, but the analytics report below runs even when
                // it is null.
                if (host.headerLayout != null) {
                    val rule = host.rule
                    if (rule != null && !TextUtils.isEmpty(rule.rule_link)) {
                        host.webView.loadUrl(host.rule.rule_link)
                    }
                    host.headerLayout.visibility = View.GONE
                    // The Rotate3dAnimation is built once, 500 ms and linear with a
                    // CoverFadeListener, then stored on the dialog and reused on later clicks.
                    if (host.enterAnimation == null) {
                        val animation = Rotate3dAnimation()
                        host.enterAnimation = animation
                        animation.duration = 500L
                        host.enterAnimation.interpolator = LinearInterpolator()
                        host.enterAnimation.setAnimationListener(CoverFadeListener(host))
                    }
                    host.contentLayout.startAnimation(host.enterAnimation)
                }
                Analytics.report(host.reportSource, 2, 1, 0, host.reportExtra)
            }
            // This finishes the hosting activity if the fragment has one.
            24 -> (target as NewUpLiveEndFragment).hostActivity?.finish()
            25 -> {
                val host = target as SimpleDialog1
                // In both simple dialogs the confirm callback fires before dismissal.
                host.listener?.onConfirm()
                host.dismiss()
            }
            26 -> {
                val host = target as SimpleDialog2
                host.listener?.onConfirm()
                host.dismiss()
            }
            27 -> {
                val host = target as AlertDialog
                val listener = host.builder.positiveListener
                if (listener != null) {
                    // The builder's positive listener receives this dialog and BUTTON_POSITIVE,
                    // and the dialog closes whether or not a listener exists.
                    listener.onClick(host, DialogInterface.BUTTON_POSITIVE)
                }
                host.dismiss()
            }
            28 -> (target as Dialog).dismiss()
            else -> {
                val f = target as LabelMainFragment
                // When CommonsSDK.isFastDoubleClick(3500) returns true, only the ffooee toast is
                // shown and no setting changes.
                if (CommonsSDK.isFastDoubleClick(3500L)) {
                    ToastCompat.show(f.context, R.string.ffooee, Toast.LENGTH_SHORT)
                } else {
                    Analytics.track(100002)
                    // The user's stored switch is flipped, and the value stored next to it depends
                    // on the old state. If agree was true, the switch turns off and primaryValue
                    // is saved; otherwise it turns on with secondaryValue. The read uses the
                    // application context while the writes use the fragment context, and the
                    // config is then reloaded through LabelLoadCallback.
                    val agree = PrefsStore.getInstance(AppRuntime.getContext()).getSwitch(UserManager.instance.userId)
                    PrefsStore.getInstance(f.context).setSwitch(UserManager.instance.userId, !agree)
                    PrefsStore.getInstance(f.context).setSwitchValue(UserManager.instance.userId, if (agree) f.tipInfo.primaryValue else f.tipInfo.secondaryValue)
                    ConfigManager.getInstance().loadConfig(LabelLoadCallback(f))
                }
            }
        }
    }
}
