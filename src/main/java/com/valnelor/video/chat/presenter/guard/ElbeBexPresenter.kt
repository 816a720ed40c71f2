/*
 * Drives a guard badge and a countdown slot on a live room page. attachView must run first: it
 * stores the root view and host, reads the live type, and makes a badge click open the charge
 * flow. refreshGuardList creates a fresh ChargeLauncher with this presenter as its listener and
 * sends the room request with it. Guard-star and face-reset messages then change that launcher's
 * item and push it back through the listener, where onItemSelected shows or hides the badge.
 * onStatusChanged inflates the slot on first use and starts a timer in it, and destroy cancels the
 * slot's timers.
 */
package com.valnelor.video.chat.presenter.guard

import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import chatpage.ChatPageView
import chatpage.PageLifecycleHandlers
import util.strings.StringDecoder
import com.highlive.live.R
import com.hl.user.fra.BaseFra
import com.lorbenix.lmviewcomponent.textview.LMTextView
import com.valnelor.video.chat.msgcontent.GuardStarMsgContent
import com.valnelor.video.chat.msgcontent.LMUserFaceResetMsgContent
import com.valnelor.video.chat.presenter.common.LiveType
import app.text.KeyDecoder
import app.util8.DisplayUtils
import app.json.model2.ApiRequests
import app.json.model2.ConfigEntry
import app.format.TextHelper
import app.elbebex.GuardDismissTask
import app.live.room.LiveRoom3ItemRunnable
import app.live.room.LiveRoomFragment3
import app.recharge.BadgeView
import app.recharge.ChargeDialog
import app.recharge.ChargeLauncher
import app.recharge.ChargeOptions
import app.recharge.ChargeEventRelay
import app.recharge.SlotView
import app.config10.RemoteConfig
import app.room.ui.EmptyCountClickListener
import app.room.ui.ZensaZaTimer
import app.util2.Analytics
import app.widget5.ServerImageView

/**
 * Presenter class for live guard
 */
class ElbeBexPresenter : IElbeBexPresenter {

    var host: ChatPageView? = null
    var liveType: LiveType? = null
    var guardView: BadgeView? = null
    var guardStub: SlotView? = null
    var guardManager: ChargeLauncher? = null
    var rootView: View? = null
    /**
     * This listener is handed to ChargeLauncher.startCharge. A chosen level is posted to the
     * host's UI handler, and open or close changes are sent to analytics.
     */
    var guardListener: ChargeDialog.ChargeListener = object : ChargeDialog.ChargeListener {
        override fun onLevelSelected(stage: ChargeOptions.ChargeStage, isSelf: Boolean) {
            // The local copy is needed because host is a mutable property, which Kotlin can't
            // smart-cast after the null check.
            val host = host
            if (host != null) {
                (host as LiveRoomFragment3).uiHandler.post(LiveRoom3ItemRunnable(host, stage))
            }
        }

        override fun onStateChanged(isOpen: Boolean, htmlId: String) {
            val host = host ?: return
            val state = (host as LiveRoomFragment3).syncChatState() ?: return
            // Nothing is tracked when htmlId equals the chat state's appId.
            if (TextUtils.equals(htmlId, state.appId)) return
            if (isOpen) {
                Analytics().trackEnter(state.iconPathCache, state.bannerPathCache, htmlId)
            } else {
                Analytics().trackExit(state.iconPathCache, state.bannerPathCache, htmlId)
            }
        }
    }

    /**
     * Precondition: host must be a LiveRoomFragment3, or the cast throws. This method always
     * returns false.
     */
    override fun attachView(rootView: View, host: ChatPageView): Boolean {
        this.rootView = rootView
        this.host = host
        liveType = (host as LiveRoomFragment3).liveType
        guardView = rootView.findViewById(R.id.jjvvoo)
        guardView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // A click with a host attached opens the charge flow at stage 1 with isSelf false.
                if (this@ElbeBexPresenter.host != null) {
                    updateGuardSeat(1, false)
                }
            }
        })
        return false
    }

    /** A stage charged in the guard's dialog (handed back by the room): the guard seat shows it once the list is read again. */
    override fun showChargeStage(stage: ChargeOptions.ChargeStage) {
        refreshGuardList()
    }

    override fun updateGuardSeat(guardStage: Int, isSelf: Boolean) {
        // Calling this before attachView throws, because host is still null.
        val host = host!!
        val activity = host.getActivity()
        val roomId = (host as LiveRoomFragment3).roomId4
        val text = host.cachedText
        val title = host.getTitle()
        // Only stage 6 reports an analytics event before the launch.
        if (guardStage == 6) {
            Analytics.reportEvent(1733)
        }
        // The charge screen launches only while the host's activity is alive.
        if ((host as BaseFra).isActivityAlive()) {
            ChargeLauncher.startCharge(activity, roomId, text, title, guardStage, isSelf, guardListener)
        }
    }

    override fun refreshGuardList() {
        val host = host ?: return
        val roomId = (host as LiveRoomFragment3).roomId4
        val title = host.getTitle()
        // Only these five live types send the request. Each call replaces guardManager with a new
        // launcher. For any other type, guardManager keeps its old value, so if it is null the
        // message handlers below return early.
        if (liveType == LiveType.AUDIO_UP_LIVE || liveType == LiveType.UP_LIVE || liveType == LiveType.WATCH_LIVE || liveType == LiveType.AUDIO_WATCH_LIVE || liveType == LiveType.REPLAY) {
            guardManager = ChargeLauncher()
            guardManager!!.listener = this
            ApiRequests.sendRequestWithTag(roomId, null, title, 1, 1, ChargeEventRelay(guardManager!!))
        }
    }

    /**
     * The badge shows only when the item is non-null, guarding is enabled, and both title and
     * summary are non-empty. The face is bound at 25dp.
     */
    override fun onItemSelected(item: ConfigEntry?) {
        val view = guardView ?: return
        if (item != null && isGuardEnabled() && !TextUtils.isEmpty(item.title) && !TextUtils.isEmpty(item.summary)) {
            val faceSize = DisplayUtils.dpToPx(25f)
            view.bindBadge(faceSize, item.summary, R.drawable.aawwnn, item.locked)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
        // The rank refresh runs whether the badge was shown or hidden, but it is skipped when
        // guardView is null.
        val host = host ?: return
        val manager = (host as LiveRoomFragment3).countProvider
        if (manager != null) {
            manager.refreshRank()
        }
    }

    override fun onGuardStar(msg: GuardStarMsgContent) {
        val host = host ?: return
        val roomId = host.getTitle()
        val manager = guardManager ?: return
        val uid = msg.uid
        val avatar = msg.avatar
        // The user counts as hidden when invisible equals 1.
        val isSelfFell = msg.invisible == 1
        // A message counts only if its vid equals the host's title and it carries a uid and an
        // avatar. For example, title "r1" with vid "r1" builds a new entry from that uid and
        // avatar and sends it to the listener. Any mismatch clears the launcher's item instead.
        if (TextUtils.equals(roomId, msg.vid) && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(avatar)) {
            val item = ConfigEntry(uid, avatar, "", 1, "", 0L, 0, false, false, 0, false, false, isSelfFell, false)
            manager.item = item
            if (manager.listener != null) {
                manager.listener!!.onItemSelected(item)
            }
        } else {
            manager.setItem(null)
        }
    }

    override fun onUserFaceReset(msg: LMUserFaceResetMsgContent?) {
        if (msg == null || TextUtils.isEmpty(msg.uid)) return
        val manager = guardManager ?: return
        val item = manager.item
        if (item == null || TextUtils.isEmpty(item.title)) return
        // Only a stored item whose title equals the message uid is changed. Its summary becomes
        // the new face, and the listener is notified; for launchers made by refreshGuardList, that
        // listener is this presenter, which binds the badge at 25dp. The badge is then bound again
        // here at 30dp, so this size is applied last.
        if (item.title == msg.uid) {
            item.summary = msg.face
            manager.item = item
            if (manager.listener != null) {
                manager.listener!!.onItemSelected(item)
            }
            guardView?.let { view ->
                val faceSize = DisplayUtils.dpToPx(30f)
                view.bindBadge(faceSize, item.summary, R.drawable.aawwnn, item.locked)
            }
        }
    }

    fun isGuardEnabled(): Boolean {
        if (host == null) return false
        // Guarding is enabled only when the remote setting equals 1, the host is not logged in,
        // the host is not broadcasting, and the room is neither gold-game type.
        val enabled = RemoteConfig.getInt(KeyDecoder.decode("", ""), KeyDecoder.decode("", ""), 0) == 1
        return enabled && !host!!.isLoggedIn() && !(host as LiveRoomFragment3).isBroadcasting && !(liveType == LiveType.GOLD_GAME_LIVE_WATCH || liveType == LiveType.GOLD_GAME_LIVE_UPLIVE)
    }

    override fun setGuardVisible(visible: Boolean) {
        if (guardView != null) {
            // The badge stays hidden when guarding is disabled, even if visible is true.
            guardView!!.visibility = if (visible && isGuardEnabled()) View.VISIBLE else View.GONE
        }
    }

    override fun onDialogToggled(isOpen: Boolean) {
        val host = host ?: return
        val boxManager = (host as LiveRoomFragment3).boxManager
        // The dialog state reaches the box manager only while the host's activity is alive.
        if (boxManager != null && host.isActivityAlive) {
            boxManager.setDialogShown(isOpen)
        }
    }

    /**
     * These lifecycle handlers run only when this presenter is registered as an observer of a
     * lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun resume() {
        PageLifecycleHandlers.onResumePage(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun pause() {
        PageLifecycleHandlers.onPausePage(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun start() {
        PageLifecycleHandlers.onStartPage(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun stop() {
        PageLifecycleHandlers.onStopPage(this)
    }

    /**
     * Cancelling and nulling both slot timers stops any countdown from running on. If the slot was
     * never inflated, this does nothing.
     */
    override fun destroy() {
        val stub = guardStub
        if (stub != null) {
            val timerA = stub.slotA
            if (timerA != null) {
                timerA.cancel()
                stub.slotA = null
            }
            val timer = stub.slotB
            if (timer != null) {
                timer.cancel()
                stub.slotB = null
            }
        }
    }

    override fun onStatusChanged(time: Int, seconds: Int) {
        // ViewStub.inflate replaces the stub in the layout, so a later findViewById would return
        // null. That is why the inflated SlotView is kept in guardStub.
        if (guardStub == null && rootView != null) {
            val stubView = rootView!!.findViewById<ViewStub>(R.id.hhoopp)
            if (stubView != null) {
                guardStub = stubView.inflate() as SlotView
            }
        }
        val stub = guardStub
        if (stub != null) {
            val animEnd = GuardDismissTask(this)
            // A timer starts only when time or seconds is positive; time 0 with seconds 0 leaves
            // the slot unchanged. Any running timers are cancelled first, so only one countdown
            // runs in the slot.
            if (time > 0 || seconds > 0) {
                val timerA = stub.slotA
                if (timerA != null) {
                    timerA.cancel()
                    stub.slotA = null
                }
                val timer = stub.slotB
                if (timer != null) {
                    timer.cancel()
                    stub.slotB = null
                }
                stub.visibility = View.VISIBLE
                stub.setOnClickListener(EmptyCountClickListener(stub))
                val imageView = stub.findViewById<ServerImageView>(R.id.ddmmqq)
                val url = StringDecoder.decode("", "")
                TextHelper.queryUri(imageView, 3, url, imageView!!.buildUri(url))
                val textView = stub.findViewById<LMTextView>(R.id.iihhdd)
                stub.slotCount = time
                // The timer gets time in milliseconds and a 1000 ms step. For example, time 5
                // passes 5000 and 1000. It also gets seconds and the dismiss task.
                stub.slotA = ZensaZaTimer(stub, time * 1000L, 1000L, textView, imageView, seconds, animEnd)
                (stub.slotA as ZensaZaTimer).start()
            }
        }
    }
}
