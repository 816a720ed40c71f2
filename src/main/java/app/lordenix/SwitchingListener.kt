/*
 * Acts as one adapter object for many dialog, list, media and panel callback interfaces, where
 * target is the object it acts on. Each override casts target to the single type it expects, so an
 * instance must be built with a target of the type matching the callback it is registered for, or
 * the cast throws ClassCastException. Only onCreate reads kind: kind 0 wires three buttons of a
 * LordeNixControlDialog's confirm dialog, and any other kind wires three of an OptionsPage's alert
 * dialog. Most handlers forward straight to the target, while onComplete and onStateChanged post
 * their work to run later.
 */
package app.lordenix

import actions.ActionDispatcher
import app.vcall.ninebeam.ClosableDismissListener as DismissAction
import app.anchor.dialog.AnchorInfoDialog
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.highlive.live.R
import com.hl.legion.adapter.LegionBaseRecyclerAdapter
import com.hl.legionmodel.LegionDecorateModel
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter
import com.hl.notification.adapter.ShareSearchFriendAdapter
import com.hl.security.util.AlertDialog
import com.lorbenix.lmdialogcomponent.BaseDialog
import com.valnelor.video.chat.vcall.partymode.dialog.LordeNixControlDialog
import com.lanvitor.rtc.LVRTCEngine
import com.lanvitor.rtc.callback.LVResultCallback1
import app.banner4.ClickDispatcher as ControlClickListener
import app.legion.ui.DecorateModelHolder
import app.dialog5.VideoSharePlayerDialog as ProxyDialogFragment
import liveroom.LiveRoomActivity
import live.discover.DiscoverActivity
import lambdas.SwitchingTask
import app.legion.LegionDialog
import app.legion.AnchoredPopup
import legion.LogArchiver
import app.topic.ui.LegionWarehouseActivity
import app.live.room.ChatActionHandler
import app.live.room.PetMenuListener
import app.dialog11.LayoutCell
import app.dialog11.PanelCallbacks
import live.LiveControlFragment
import live.PanelStateTask
import loader.LoadTask
import marker.TipShownMarker
import media.MediaLoader
import `in`.DispatchClickListener as MusicClickListener
import app.auth.AuthPage
import app.live.ui.DialogCloseClickListener as CancelClickListener
import app.live.ui.DismissProxyClickListener as CloseClickListener
import app.live.ui.DismissResetClickListener as ConfirmClickListener
import panel.StatePanel
import chat.ui2.ClickDispatcher as PartyClickListener
import pendant.PendantPanel
import app.pet.ui.PetPendantView as PendantView
import app.widget5.FoldTextView
import app.widget5.SelectionListener
import app.widget5.GroupDetailBo2
import context.ConfigManager as LocalPrefs
import app.util2.DialogLauncher
import com.valnelor.video.chat.presenter.alverel.ObsSceneRankDialog as ObsRankDialog
import app.pulltorefresh.PullToRefresh as RefreshLayout
import app.net.json.SessionHolder
import discover.DiscoverSceneView
import scheduler.TaskScheduler
import state.PanelState
import status.StatusCallback
import util.strings.StringDecoder
import app.format.TextHelper
import tips.TipDialogs
import app.util8.ToastCompat
import app.live.ui3.LivePrepareFragment
import live.room.GameItem
import live.room.LiveRoomActivity as OptionsPage
import app.badge.listener.TaskPage
import widget.CancelableDialog
import rendabex.ui.RendaBexRecommendView as RefreshRecyclerView
import java.util.Objects

class SwitchingListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : AlertDialog.OnCreateCallback, LVResultCallback1<Any?>, BaseDialog.CancelListener,
    BaseDialog.KeyListener, LogArchiver.Callback, LegionBaseRecyclerAdapter.OnItemClickListener<LegionDecorateModel>,
    RefreshLayout.OnRefreshListener<RecyclerView>, BaseDialog.DismissListener, PendantPanel.ActionListener,
    PendantView.PendantCloseListener, SelectionListener, ActionDispatcher.ActionCallback, MediaLoader.Listener,
    LoadTask.Callback, FoldTextView.FoldOwner,
    StatusCallback,
    AbsRecyclerViewAdapter.OnImageLoadListener,
    ShareSearchFriendAdapter.ShareSearchFriendCallback, BaseDialog.ShowListener, AnchoredPopup.PopupTarget,
    PanelCallbacks.ResultCallback, DiscoverSceneView.SceneListener {

    // the share-friend page (kind 20) under the name ShareSearchFriendClickListener reads it by
    @JvmField val host: Any = target

    /**
     * Buttons are looked up only once the dialog has been created; when confirmDialog or
     * alertDialog is null, no listener is attached and the buttons stay inert.
     */
    override fun onCreate() {
        when (kind) {
            0 -> {
                val dlg = target as LordeNixControlDialog
                dlg.confirmDialog?.let { cd ->
                    cd.findViewById<View>(R.id.eeuunn).setOnClickListener(PartyClickListener(dlg, 16))
                    cd.findViewById<View>(R.id.eeuull).setOnClickListener(MusicClickListener(dlg, 13))
                    cd.findViewById<View>(R.id.ddjjdd).setOnClickListener(ControlClickListener(dlg, 14))
                }
            }
            else -> {
                val dlg = target as OptionsPage
                dlg.alertDialog?.let { ad ->
                    ad.findView<View>(R.id.jjhhnn).setOnClickListener(ConfirmClickListener(dlg))
                    ad.findView<View>(R.id.aallcc).setOnClickListener(CancelClickListener(dlg))
                    ad.findView<View>(R.id.jjddii).setOnClickListener(CloseClickListener(dlg))
                }
            }
        }
    }

    override fun onViewClicked() {
        val dlg = target as DiscoverActivity
        // fails fast when no service has been registered
        Objects.requireNonNull(SessionHolder.getInstance().session as DialogLauncher?)
        AuthPage.launch(dlg, 20)
    }

    /**
     * Rebuilds recentTopics from the selected positions in defaultTopics and shows a tip for each
     * picked topic not yet marked. Positions at or past the end are skipped, and all are skipped
     * when defaultTopics is null; for example, three default topics and selection [0, 5, 2] pick
     * entries 0 and 2.
     */
    override fun onSelectionChanged(grid: GroupDetailBo2, list: List<Int>) {
        val dlg = target as LivePrepareFragment
        // Clearing comes before the empty check, so deselecting everything still empties
        // recentTopics.
        dlg.recentTopics?.clear()
        if (list.isEmpty()) return
        val picked = mutableListOf<com.valnelor.video.chat.request.result.VideoTopicInfo>()
        for (idx in list) {
            val entry: List<com.valnelor.video.chat.request.result.VideoTopicInfo>? =
                dlg.defaultTopics
            if (entry != null && idx < entry.size) {
                picked.add(dlg.defaultTopics!![idx])
            }
        }
        for (i in picked.indices) {
            val item = picked[i]
            dlg.recentTopics?.add(item)
            // str joins a prefix chosen by whether sourceId is 0 with item.subType, and below it
            // becomes part of the preference key, so each topic subtype keeps its own stored
            // flags.
            val str = TextHelper.newBuilder(
                StringDecoder.decode(if (item.sourceId == 0) "" else "", "")
            ).append(StringDecoder.decode("", "")).append(item.subType).toString()
            // A topic without a label or subtitle is still added to recentTopics but never gets a
            // tip.
            if (TextUtils.isEmpty(item.label) || TextUtils.isEmpty(item.subtitle)) continue
            val pref = LocalPrefs.getInstance()
            val key = TextHelper.concat("", "", StringBuilder(), str)
            val flags = pref.getInt(key, 0)
            // skip entries whose stored flag bit 0 is set
            if ((flags and 1) == 1) continue
            val lab = item.label
            val icon = item.iconUrl
            val desc = item.subtitle
            if (TextUtils.isEmpty(lab) || TextUtils.isEmpty(desc)) continue
            // TipShownMarker receives the same prefs, key and flags read above; create may return
            // null, and a tip already on screen is not shown a second time.
            val tip = TipDialogs.create(dlg.context, lab, icon, desc, TipShownMarker(pref, key, flags))
            if (tip != null && !tip.isShowing) {
                tip.show()
            }
        }
    }

    /**
     * The TaskPage work is not run inside this callback; it is wrapped in a SwitchingTask with
     * kind 19 and posted to the scheduler's executor.
     */
    override fun onComplete() {
        val dlg = target as TaskPage
        TaskScheduler.holder.executor.post(SwitchingTask(dlg, 19))
    }

    override fun onCancel(f1: BaseDialog) {
        val dlg = target as CancelableDialog
        dlg.close()
    }

    /**
     * The presenter is marked as showing only when the rank dialog has a scene listener, that
     * listener is a ChatActionHandler whose fragment reports a running PK, and the presenter is
     * not null.
     */
    override fun onShow(f1: BaseDialog) {
        val listener = (target as ObsRankDialog).sceneListener
        if (listener != null) {
            val chatLiveFragment = listener as ChatActionHandler
            if (chatLiveFragment.fragment.isPkRunning()) {
                chatLiveFragment.fragment.alveRelPresenter?.setShowing(true)
            }
        }
    }

    /**
     * While the warehouse is loaded, a toast is shown and nothing opens; otherwise a non-null item
     * becomes selectedId and is shown in a new LegionDialog kept in dlg.timer, and a null item
     * does nothing.
     */
    override fun onItemClick(item: LegionDecorateModel?, position: Int) {
        val dlg = target as LegionWarehouseActivity
        val model = item as LegionDecorateModel?
        if (dlg.loaded) {
            ToastCompat.showResToast(dlg, R.string.ddjjaa, 0)
            return
        }
        model?.let {
            dlg.selectedId = it.id
            val timer = LegionDialog(dlg)
            timer.setCanceledOnTouchOutside(true)
            // Window feature 1 is Android's Window.FEATURE_NO_TITLE; it is requested here before
            // show.
            timer.requestWindowFeature(1)
            dlg.timer = timer
            val listener = DecorateModelHolder(dlg, it)
            timer.decorateModel = it
            timer.listener = listener
            timer.dismissListener = DismissAction(dlg, 2)
            timer.show()
        }
    }

    override fun onDone() {
        val dlg = target as LiveControlFragment
        dlg.refresh(true)
    }

    /**
     * A null result passes the cast and is forwarded as null, but a non-Boolean value throws
     * ClassCastException.
     */
    override fun onResult(result: Any?) {
        LVRTCEngine.l(target as LVRTCEngine, result as Boolean?)
    }

    /**
     * Forwards to the view's own onRefreshListener, and nothing happens when none is set.
     */
    override fun onRefresh(btr: RefreshLayout<RecyclerView>) {
        val adapter = target as RefreshRecyclerView
        adapter.onRefreshListener?.onRefresh(btr)
    }

    /**
     * Only the position is used: the page at that index is selected, and the loaded item and
     * bitmap are ignored.
     */
    override fun onImageReady(item: GameItem?, bitmap: Bitmap?, position: Int) {
        val adapter = target as LiveRoomActivity
        adapter.selectPage(position)
    }

    override fun onResult2(z: Boolean, o: List<LayoutCell>?) {
        val w4 = target as PetMenuListener
        // Dialog changes are skipped when gameCenter or fragmentManager is missing, or once the
        // FragmentManager has saved its state; otherwise z picks showing the dialog with o or
        // dismissing it.
        if (w4.presenter.gameCenter != null && w4.presenter.fragmentManager != null && !w4.presenter.fragmentManager!!.isStateSaved) {
            if (z) {
                w4.presenter.gameCenter?.showDialog(o)
            } else {
                w4.presenter.gameCenter?.dismissDialog()
            }
        }
    }

    override fun onKey(f1: BaseDialog, keyCode: Int, event: KeyEvent): Boolean {
        val dlg = target as ProxyDialogFragment
        // Only a first, non-repeated back key dismisses the dialog and is consumed; repeats and
        // all other keys return false, so the dialog keeps its default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            dlg.dismiss()
            return true
        }
        return false
    }

    override fun onDismiss(f1: BaseDialog) {
        val dlg = target as AnchorInfoDialog
        dlg.release()
    }

    /**
     * Not an interface override here; the state change is posted to the panel's rootView, so
     * PanelStateTask applies it later on the view's thread.
     */
    fun onStateChanged(state: PanelState, z: Boolean) {
        val adapter = target as StatePanel
        adapter.rootView.post(PanelStateTask(adapter, state, z))
    }
}
