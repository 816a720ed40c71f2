package app.lordenix

import actions.ActionDispatcher
import actions.DismissAction
import app.anchor.dialog.AnchorInfoDialog
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.KeyEvent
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
import concat.StringConcat
import controls.ControlClickListener
import decorate.DecorateSelectListener
import fragments.ProxyDialogFragment
import gallery.GalleryPage
import host.HostFragment
import lambdas.SwitchingTask
import legion.DecorateDialog
import legion.LogArchiver
import legiondecor.LegionDecorateActivity
import live.ChatLiveFragment
import live.FriendListCallback
import live.LiveControlFragment
import live.PanelStateTask
import loader.LoadTask
import marker.TipShownMarker
import media.MediaLoader
import app.party.MusicClickListener
import navigation.Navigator
import options.CancelClickListener
import options.CloseClickListener
import options.ConfirmClickListener
import panel.StatePanel
import party.PartyClickListener
import pendant.PendantPanel
import pendant.PendantView
import picker.FoldLayout
import app.widget5.SelectionListener
import picker.TagGrid
import prefs.LocalPrefs
import provider.AppService
import rank.ObsRankDialog
import refresh.RefreshLayout
import registry.ServiceRegistry
import scheduler.TaskScheduler
import state.PanelState
import status.StatusCallback
import util.strings.StringDecoder
import app.format.TextHelper
import tips.TipDialogs
import toast.ToastUtils
import topic.TopicPickerFragment
import app.badge.listener.ImageItem
import app.badge.listener.OptionsPage
import app.badge.listener.TaskPage
import widget.CancelableDialog
import widget.RefreshRecyclerView
import java.util.Objects

class SwitchingListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : AlertDialog.OnCreateCallback, LVResultCallback1, BaseDialog.OnCancelListener,
    BaseDialog.OnKeyListener, LogArchiver.Callback, LegionBaseRecyclerAdapter.OnItemClickListener,
    RefreshLayout.OnRefreshListener<RecyclerView>, BaseDialog.OnDismissListener, PendantPanel.ActionListener,
    PendantView.PendantCloseListener, SelectionListener, ActionDispatcher.ActionCallback, MediaLoader.Listener,
    LoadTask.Callback, FoldLayout.FoldOwner,
    StatusCallback,
    AbsRecyclerViewAdapter.OnImageLoadListener,
    ShareSearchFriendAdapter.ShareSearchFriendCallback, BaseDialog.OnShowListener {

    override fun onCreate() {
        when (kind) {
            0 -> {
                val dlg = target as LordeNixControlDialog
                dlg.confirmDialog?.let { cd ->
                    cd.findView(R.id.eeuunn).setOnClickListener(PartyClickListener(dlg, 16))
                    cd.findView(R.id.eeuull).setOnClickListener(MusicClickListener(dlg, 13))
                    cd.findView(R.id.ddjjdd).setOnClickListener(ControlClickListener(dlg, 14))
                }
            }
            else -> {
                val dlg = target as OptionsPage
                dlg.alertDialog?.let { ad ->
                    ad.findView(R.id.jjhhnn).setOnClickListener(ConfirmClickListener(dlg))
                    ad.findView(R.id.aallcc).setOnClickListener(CancelClickListener(dlg))
                    ad.findView(R.id.jjddii).setOnClickListener(CloseClickListener(dlg))
                }
            }
        }
    }

    override fun onTap() {
        val dlg = target as HostFragment
        // fails fast when no service has been registered
        Objects.requireNonNull(ServiceRegistry.getInstance().service as AppService?)
        Navigator.start(dlg, 20)
    }

    override fun onSelectionChanged(grid: TagGrid, list: List<Int>) {
        val dlg = target as TopicPickerFragment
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
            val str = TextHelper.newBuilder(
                StringDecoder.decode(if (item.sourceId == 0) "" else "", "")
            ).append(StringDecoder.decode("", "")).append(item.subType).toString()
            if (TextUtils.isEmpty(item.label) || TextUtils.isEmpty(item.subtitle)) continue
            val pref = LocalPrefs.getInstance()
            val key = StringConcat.join("", "", StringBuilder(), str)
            val flags = pref.getInt(key, 0)
            // skip entries whose stored flag bit 0 is set
            if ((flags and 1) == 1) continue
            val lab = item.label
            val icon = item.iconUrl
            val desc = item.subtitle
            if (TextUtils.isEmpty(lab) || TextUtils.isEmpty(desc)) continue
            val tip = TipDialogs.create(dlg.context, lab, icon, desc, TipShownMarker(pref, key, flags))
            if (tip != null && !tip.isShowing) {
                tip.show()
            }
        }
    }

    override fun onComplete() {
        val dlg = target as TaskPage
        TaskScheduler.holder.executor.post(SwitchingTask(dlg, 19))
    }

    override fun onCancel(f1: BaseDialog) {
        val dlg = target as CancelableDialog
        dlg.close()
    }

    override fun onPresenterShow(f1: BaseDialog) {
        val listener = (target as ObsRankDialog).listener
        if (listener != null) {
            val chatLiveFragment = listener as ChatLiveFragment.AlveRelListener
            if (chatLiveFragment.outer.isPkRunning()) {
                chatLiveFragment.outer.alveRelPresenter?.setShowing(true)
            }
        }
    }

    override fun onItemClick(item: Any?, position: Int) {
        val dlg = target as LegionDecorateActivity
        val model = item as LegionDecorateModel?
        if (dlg.loaded) {
            ToastUtils.showResToast(dlg, R.string.ddjjaa, 0)
            return
        }
        model?.let {
            dlg.selectedId = it.id
            val timer = DecorateDialog(dlg)
            timer.setCanceledOnTouchOutside(true)
            timer.requestWindowFeature(1)
            dlg.timer = timer
            val listener = DecorateSelectListener(dlg, it)
            timer.decorateModel = it
            timer.listener = listener
            timer.dismissAction = DismissAction(dlg, 2)
            timer.show()
        }
    }

    override fun onDone() {
        val dlg = target as LiveControlFragment
        dlg.refresh(true)
    }

    override fun onResult(result: Any?) {
        LVRTCEngine.l(target as LVRTCEngine, result as Boolean?)
    }

    override fun onRefresh(btr: RefreshLayout<RecyclerView>) {
        val adapter = target as RefreshRecyclerView
        adapter.onRefreshListener?.onRefresh(btr)
    }

    override fun onPageSelected(item: ImageItem?, bitmap: Bitmap?, position: Int) {
        val adapter = target as GalleryPage
        adapter.selectPage(position)
    }

    override fun onResult2(z: Boolean, o: MutableList<Any>?) {
        val w4 = target as FriendListCallback
        if (w4.fragment.listView != null && w4.fragment.fragmentManager != null && !w4.fragment.fragmentManager!!.isStateSaved) {
            if (z) {
                w4.fragment.listView?.setItems(o)
            } else {
                w4.fragment.listView?.showEmpty()
            }
        }
    }

    override fun onKey(f1: BaseDialog, keyCode: Int, event: KeyEvent): Boolean {
        val dlg = target as ProxyDialogFragment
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

    fun onStateChanged(state: PanelState, z: Boolean) {
        val adapter = target as StatePanel
        adapter.rootView.post(PanelStateTask(adapter, state, z))
    }
}
