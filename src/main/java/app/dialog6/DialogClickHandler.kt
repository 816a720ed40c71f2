/*
 * Routes one click to one of many screens, dialogs, adapters and presenters, chosen by an integer
 * kind fixed at construction. The target is stored untyped and cast inside each branch, so the
 * kind and the target's real type must agree or the cast throws ClassCastException. Most branches
 * dismiss or finish the target. Some first pass a result to a listener held by the target, then
 * cast that listener again to reach an outer fragment or activity. Kinds 0 to 28 have their own
 * branches, and every other value falls through to the picture preview dialog.
 */
package app.dialog6

import app.dialog.fragment.TabPagerActivity
import app.dialog.chat.IncomeFragment
import app.metrics.LogExportActivity
import app.bootstrap.FnStartAction
import app.vcall.ninebeam.NineBeamVcallHost
import app.live2.ConversationActivity
import app.dialog3.ProfileHeaderView
import app.dialog3.CustomDialog
import app.launch.WebActivity
import app.net6.AppConfig
import app.text.TextDecoder
import app.util6.StringCodec
import callbacks.IndexedCallback
import app.callback5.HalloweenData
import app.callback5.BoundCallback
import app.live.room.LiveRoomFragment3
import app.ui.dialog2.RecoverySyncCallback
import app.rentebex.DetailDialog
import app.rentebex.ItemDownloadManager
import app.rentebex.ItemDownloadManager.DownloadItem
import app.fight.ActDialogHandler
import app.fight.DialogCancelAdapter
import app.fight.ItemSelectHandler
import app.adapter.LiveApi
import app.adapter.FraLoadCallback
import app.common.callback.ErrorResultListener
import request5.PageRequest
import app.report4.AppUtils
import app.legion.task.LegionMembersListener
import app.legion.request.EntryListRequest
import app.legion.ui.ItemClickHolder
import app.legion.LegionDialogBuilder
import app.assets.ResourceHelper
import app.chat6.DialogController
import app.listeners2.SideMenuPresenter
import app.net3.UserManager
import app.util8.ToastCompat
import app.live.ui3.LivePrepareFragment
import actions.ActionRegistry
import app.dialog10.PicPreviewDialog
import com.app.highhalloween.HalloweenActiveDialog
import com.app.message.recovery.dialog.MessageRecoverySyncDialog
import com.highlive.live.R
import com.hl.common.http.HttpManager
import com.hl.dynamic.view.adapter.DynamicTopicSearchAdapeter
import com.hl.follow.adapter.DynamicTopicAdapter
import com.hl.game.constellation.ConstelRewardDialog
import com.hl.game.monsterfighting.MonsterFightingFragment
import com.hl.letter.view.dialog.LetterChatBoxGuideDialog
import com.hl.live.Fragment.MyAttributeAdapter
import com.hl.live.activity.dialog.RecordScreenOffSettingDialog
import com.hl.live.activity.dialog.UpliveTagDialog
import com.hl.live.activity.uplivend.fragment.NewUpLiveEndFragment
import com.hl.live.boost.uplive.ActionItem
import com.hl.live.boost.uplive.BoostCallbackHolder
import com.hl.live.boost.uplive.SimpleDialog1
import com.hl.live.boost.uplive.SimpleDialog2
import com.hl.livesdk.ChatFraSdk
import com.hl.security.util.AlertDialog
import com.lorbenix.lmviewcomponent.textview.LMTextView
import com.valnelor.video.chat.presenter.halloween.HalloweenPresenter
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import java.util.Date
import kotlin.concurrent.thread

// Click listener that dispatches on [kind] to one of several target types.
class DialogClickHandler(val target: Any?, val kind: Int) : View.OnClickListener {

    /**
     * The clicked view is read only by kinds 10, 11 and 15 and by the fallback branch; every other
     * kind works from the stored target alone.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as Dialog).dismiss()
            // Returns the pager to its first tab, index 0, with true passed through as selectTab's
            // second argument.
            1 -> (target as TabPagerActivity).run { selectTab(0, true) }
            2 -> (target as IncomeFragment).run {
                TextDecoder.decode("", "")
                TextDecoder.decode("", "")
                // The data reload starts before the login request; the fragment itself, wrapped in
                // FraLoadCallback, receives that request's page result or error.
                loadData()
                LiveApi.requestLogin(userId, userName, FraLoadCallback(this) as ErrorResultListener<PageRequest.PageResult>)
            }
            3 -> (target as LogExportActivity).run {
                // Disables the button and runs the task on a background thread.
                findViewById<LMTextView>(R.id.wwgg)!!.setEnabled(false)
                // Nothing in this branch turns the button back on, so it stays disabled while the
                // work handed to FnStartAction runs on the new thread.
                thread(block = FnStartAction(this))
            }
            // When optionsDialog is null the click does nothing.
            4 -> (target as NineBeamVcallHost).run { optionsDialog?.dismiss() }
            5 -> (target as ConversationActivity).run {
                finish()
            }
            6 -> (target as ProfileHeaderView).run {
                // Opens a page under the default host.
                WebActivity.startWithHeader(context, AppConfig.getDefaultHost()
                        + TextDecoder.decode("", ""), false)
            }
            // Forwards a cancel to the dialog's listener, passing the dialog itself; this branch
            // does not dismiss the dialog, and a null listener makes the click a no-op.
            7 -> (target as CustomDialog).run { listener?.onCancel(this) }
            8 -> (target as HalloweenActiveDialog).run {
                // Dismisses immediately, then branches on the room role and the data state.
                dismiss()
                // The dialog is already closed when the callback is missing. Otherwise the
                // callback must be an IndexedCallback whose owner is a HalloweenPresenter and
                // whose argument is HalloweenData.
                val cb = callback ?: return
                val cl = (cb as IndexedCallback).owner as HalloweenPresenter
                val hw = cb.argument as HalloweenData
                val host = cl.host
                val cg = host as LiveRoomFragment3
                // An anchor always opens the chat input for the target. A viewer does so only when
                // the state is not 0; state 0 calls setCounts instead. Example: a viewer with
                // state 0 and count 5 leads to setCounts(-1, 5).
                if (cg.isAnchor) {
                    cg.showChatInputWithHost(hw.targetId, true, false)
                } else if (hw.state == 0) {
                    host.setCounts(-1, hw.count)
                } else {
                    cg.showChatInputWithHost(hw.targetId, true, false)
                }
            }
            9 -> (target as MessageRecoverySyncDialog).run {
                // Dismisses the dialog, then finishes the hosting activity unless
                // a recovery task in state 3 and a pending sync id are both present.
                dismiss()
                val held = listener ?: return
                val activity = (held as RecoverySyncCallback).owner
                val task = activity.recoveryTask
                // Example: task state 3 with a pending sync id keeps the activity open. State 3
                // with no pending id, any other state, or no task at all finishes it.
                if (task == null || task.state != 3 || activity.pendingSyncId == null) {
                    activity.finish()
                }
            }
            // Kinds 10 and 11 hand the click and the clicked view to the view holder's own
            // onClick.
            10 -> (target as DynamicTopicSearchAdapeter.ViewHoder).onClick(v)
            11 -> (target as DynamicTopicAdapter.ViewHoder).onClick(v)
            12 -> (target as ConstelRewardDialog).run {
                dismiss()
            }
            13 -> (target as DetailDialog).run {
                dismiss()
                // The dialog closes before the callback check. With a callback, the
                // LiveRoomFragment3 reached through the DialogCancelAdapter's two parent links
                // gets sendGift(null, null).
                val cb = callback ?: return
                ((cb as DialogCancelAdapter).parent.parent.liveFragment as LiveRoomFragment3).sendGift(null, null)
            }
            14 -> (target as MonsterFightingFragment).run {
                // With no finish listener nothing happens. Otherwise the listener's owner's parent
                // supplies both the dialog controller and the popup used below.
                val sl = finishListener ?: return
                val item = sl as ItemSelectHandler
                StringCodec.decode("", "")
                StringCodec.decode("", "")
                val o = item.owner.parent
                StringCodec.decode("", "")
                StringCodec.decode("", "")
                // The controller, when present, is paused whichever way the popup check below
                // turns out.
                o.dialogController?.let { it.paused = true }
                // A missing popup, a missing inner dialog or a dialog that is not showing only
                // leads to a log entry. A showing dialog is hidden, not dismissed.
                if (o.popupDialog == null || o.popupDialog!!.dialog == null || !o.popupDialog!!.dialog!!.isShowing) {
                    StringCodec.decode("", "")
                    StringCodec.decode("", "")
                    AppUtils.log(StringCodec.decode("", ""))
                } else {
                    o.popupDialog!!.dialog!!.hide()
                }
            }
            15 -> (target as ItemDownloadManager).run {
                // Handles the items whose id matches the clicked view's tag:
                //   type 1 -> re-show the act dialog or pass the item on
                //   type 2/3 -> open the item's target on the room fragment
                val holder2 = v.tag as ItemDownloadManager.ItemViewHolder
                // Every holder is checked, so each item whose title equals the tagged holder's key
                // is handled in the same click.
                for (item in holders) {
                    val matches = item?.item?.title?.equals(holder2.key)
                    if (!matches!!) continue
                    val be = item?.item
                    when (be?.type) {
                        1 -> {
                            // While paused, a type 1 item only calls show() on the popup dialog,
                            // and only when that dialog exists and reports isShowing. The dirty
                            // flag is left as it was.
                            if (paused) {
                                // continue moves on to the next holder when there is no current
                                // item.
                                val bg = currentItem ?: continue
                                val pq = bg as ActDialogHandler
                                if (pq.parent.popupDialog != null
                                        && pq.parent.popupDialog!!.dialog != null
                                        && pq.parent.popupDialog!!.dialog!!.isShowing) {
                                    pq.parent.popupDialog!!.dialog!!.show()
                                    StringCodec.decode("", "")
                                    StringCodec.decode("", "")
                                }
                            } else {
                                // When not paused, the item goes to the current ActDialogHandler
                                // if there is one, and dirty is set in both cases.
                                val bg = currentItem
                                if (bg != null) {
                                    (bg as ActDialogHandler).showDialog(be!!)
                                }
                                dirty = true
                            }
                        }
                        // Types 2 and 3 open the chat input with the item's link URL on the room
                        // fragment reached through the current handler. Any other type is skipped.
                        2, 3 -> {
                            val bg = currentItem ?: continue
                            val cd = bg as ActDialogHandler
                            (cd.parent.liveFragment as LiveRoomFragment3)
                                .showChatInputWithHost(be?.linkUrl, true, false)
                        }
                    }
                }
            }
            16 -> (target as LegionMembersListener).run {
                // Switches the member list to filter 3 (requesting its page when that is a change), then dismisses the dialog.
                if (TextUtils.isEmpty(viewModel.roomId)) return
                // A false result from selectFilter(3) sends a new entry-list request for the
                // current pageIndex. Its results are delivered into memberListResult.
                if (!viewModel.selectFilter(3)) {
                    val viewModel = this.viewModel
                    val req = EntryListRequest(viewModel.roomId, 2, 2, viewModel.pageIndex)
                    req.liveData = viewModel.memberListResult
                    HttpManager.getInstance().send(req)
                }
                viewModel.loadingDialog.dismiss()
            }
            17 -> (target as ItemClickHolder).run {
                // When the activity has a legion id: dismisses the open popup and
                // shows a new confirm dialog bound to this item.
                val cn = room
                // Without a legion id the click is ignored and the current loading dialog stays
                // open.
                if (cn.legionId == null) return
                cn.loadingDialog.dismiss()
                // If the formatted string is null, the old dialog is already dismissed and no new
                // one is created.
                val msgs = ResourceHelper.getInstance()
                    .getFormattedString(R.string.ddiinn, item.name) ?: return
                val builder = LegionDialogBuilder(room)
                builder.message = msgs
                builder.listener = BoundCallback(this, item, position)
                // The new dialog replaces loadingDialog on the room, so the next click on kind 17
                // dismisses this one first.
                room.loadingDialog = builder.create()
            }
            18 -> (target as DialogController).run {
                // Notifies the listener, then closes.
                val cl = listener
                if (cl != null) {
                    cl.onConfirm()
                }
                dismiss()
            }
            19 -> (target as LetterChatBoxGuideDialog).dismiss()
            20 -> (target as SideMenuPresenter).run {
                // Nobility entrance by type:
                //   1  toast with the entrance texts
                //   2  toast with the month of the expire time
                //   3  open the jump url if present
                val info = UserManager.instance.getUser() ?: return
                val vipInfo = info.nobilityInfo ?: return
                val t = vipInfo.entranceInfo ?: return
                val type = t.type
                if (type == 1) {
                    ToastCompat.show(context, ResourceHelper.getInstance()
                        .getFormattedString(R.string.ffkkuu, t.title, t.subtitle), 0)
                } else if (type == 2) {
                    // expireTime is multiplied by 1000 to give the milliseconds Date expects.
                    // Date.month is zero-based in the device's time zone, so month 0 picks the
                    // first string in the list below and 11 the last.
                    val secs = t.expireTime * 1000L
                    val months = Date(secs).month
                    val name = when (months) {
                        0 -> ResourceHelper.getInstance().getString(R.string.cczzzz)
                        1 -> ResourceHelper.getInstance().getString(R.string.bbvvww)
                        2 -> ResourceHelper.getInstance().getString(R.string.eennbb)
                        3 -> ResourceHelper.getInstance().getString(R.string.nnyy)
                        4 -> ResourceHelper.getInstance().getString(R.string.eerrvv)
                        5 -> ResourceHelper.getInstance().getString(R.string.ddaagg)
                        6 -> ResourceHelper.getInstance().getString(R.string.ddaaff)
                        7 -> ResourceHelper.getInstance().getString(R.string.ppss)
                        8 -> ResourceHelper.getInstance().getString(R.string.hhiigg)
                        9 -> ResourceHelper.getInstance().getString(R.string.ffnnrr)
                        10 -> ResourceHelper.getInstance().getString(R.string.ffmmzz)
                        11 -> ResourceHelper.getInstance().getString(R.string.bbbbpp)
                        else -> ""
                    }
                    val ms = ResourceHelper.getInstance()
                        .getFormattedString(R.string.ffkkrr, name)
                    // The month name is formatted into a second string and shown as a toast, with
                    // 0 passed as the duration argument.
                    ToastCompat.show(context, ms, 0)
                } else if (type == 3) {
                    // Type 3 with an empty or null URL does nothing.
                    if (TextUtils.isEmpty(t.jumpUrl)) return
                    WebActivity.startWithHeader(context, t.jumpUrl, false)
                }
            }
            21 -> (target as MyAttributeAdapter.PersonalHeadViewHolder).run {
                // Opens a page under the default host.
                WebActivity.startWithHeader(context, AppConfig.getDefaultHost()
                        + TextDecoder.decode("", ""), false)
            }
            22 -> (target as RecordScreenOffSettingDialog).run {
                dismiss()
            }
            23 -> (target as UpliveTagDialog).run {
                // Passes the chosen topics to the prepare screen:
                //   single mode -> write the first topic's title and id, update the text
                //   multi mode  -> split the topics into preset and custom lists
                val listT = selectedTopics
                // A null or empty selection, or no listener, skips straight to the dismissal at
                // the end.
                if (listT != null && listT.size > 0) {
                    val l = listener
                    if (l != null) {
                        val topics = selectedTopics
                        // The listener must be an UpliveTopicListener; its outer prepare fragment
                        // receives the topics.
                        val cb = l as LivePrepareFragment.UpliveTopicListener
                        if (topics != null && topics.size > 0) {
                            if (!LivePrepareFragment.isMultiTopicMode()) {
                                cb.outer.topicView.setAppText(topics[0].name)
                                // Single mode keeps only the first topic, and the id becomes a
                                // string by concatenation. Example: id 42 is stored as topicId
                                // "42".
                                cb.outer.topicTitle = StringCodec.decode("", "") + topics[0].name
                                cb.outer.topicId = "" + topics[0].id
                            } else if (LivePrepareFragment.isMultiTopicMode()) {
                                // Both selected lists are cleared first, so each confirmation
                                // replaces earlier picks instead of adding to them.
                                if (cb.outer.selectedCustomTopics != null) cb.outer.selectedCustomTopics.clear()
                                if (cb.outer.selectedPresetTopics != null) cb.outer.selectedPresetTopics.clear()
                                for (i in 0 until topics.size) {
                                    val t = topics[i]
                                    // A topic found in a non-empty preset list joins the preset
                                    // selection. Everything else counts as custom, including every
                                    // topic when the preset list is null or empty. Example:
                                    // presets {A, B} and a choice of [B, C] give preset [B] and
                                    // custom [C].
                                    if (cb.outer.presetTopics != null && cb.outer.presetTopics.size > 0 && cb.outer.presetTopics.contains(t)) {
                                        if (cb.outer.selectedPresetTopics != null) cb.outer.selectedPresetTopics.add(t)
                                    } else {
                                        if (cb.outer.selectedCustomTopics != null) cb.outer.selectedCustomTopics.add(t)
                                    }
                                }
                                // Views are refreshed before the callback. The preset selection is
                                // then joined, and entries 0 and 1 of the result go to
                                // onTopicsSelected.
                                cb.outer.refreshTopicViews()
                                if (cb.outer.topicCallback != null) {
                                    val arr = cb.outer.joinTopics(cb.outer.selectedPresetTopics)
                                    cb.outer.topicCallback.onTopicsSelected(arr[0], arr[1])
                                }
                            }
                        }
                    }
                }
                // The dialog is dismissed in every case.
                dismiss()
            }
            24 -> (target as NewUpLiveEndFragment).run {
                // Close host activity if present.
                hostActivity?.finish()
            }
            25 -> (target as SimpleDialog1).run {
                // With a listener: pass "false" on and report 53; always dismiss.
                val cb = listener
                if (cb != null) {
                    // The listener must be an ActionItem. The false value reaches its callback
                    // before the event is reported.
                    val cl = cb as ActionItem
                    cl.callback.accept(false)
                    cl.manager.reportEvent(53)
                }
                dismiss()
            }
            26 -> (target as SimpleDialog2).run {
                // With a listener: pass "true" to the consumer of BoostCallbackHolder; always dismiss.
                val cb = listener
                if (cb != null) {
                    // A null consumer skips the accept call, but the dialog is still dismissed.
                    val c = (cb as BoostCallbackHolder).consumer
                    c?.accept(true)
                }
                dismiss()
            }
            27 -> (target as AlertDialog).run {
                // Invoke the stored negative-button listener, then dismiss.
                val cl = builder.negativeListener
                cl?.onClick(this, -2)
                dismiss()
            }
            // The target may be null for this kind, and then the click does nothing. Any kind
            // without its own branch goes to the final branch, which requires a PicPreviewDialog.
            28 -> (target as ActionRegistry.SingleAction?)?.let { action ->
                action.perform()
            }
            else -> (target as PicPreviewDialog).onClick(v)
        }
    }
}
