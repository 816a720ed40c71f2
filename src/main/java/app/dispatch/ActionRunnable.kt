/*
 * Wraps a deferred result into a Runnable that, when run, applies one outcome to a UI or state
 * owner chosen by the integer type. The creator passes a target object, a state code and a
 * payload. Every branch that checks state treats 1 as the success path. run casts target, and
 * often data, to the classes its type expects, so a mismatched combination throws
 * ClassCastException. Each branch touches only its own target, app singletons and preferences, and
 * no state is shared between runs.
 */
package app.dispatch

import android.content.Intent
import android.view.View
import app.AppRuntime
import app.telnevel.model.TelneVelIcons
import app.chat4.ChatActivity
import app.settings3.PrefsStore
import app.dialog.presenter.PkInviteManager
import app.dialog.presenter.ResetStateCallback
import app.guild.GuildPage
import app.guild2.GuildChannelList
import app.guild2.GuildChannelPresenter
import request.ItemListRequest.ItemEntry as RewardBoxRecord
import app.legion.view.LegionRewardBoxDialog
import app.live.ui4.PopupBuilder
import app.net.UserInfoRequest
import app.rendabex.user.RendaBexUserList
import app.request2.DetailRequest
import app.util2.ActivityLifecycleTracker2
import app.util2.Analytics
import app.util2.CountdownTimer
import app.util8.ToastCompat
import app.lorleria.ui.MainThreadCallback
import app.assets.ResourceHelper
import util.strings.StringDecoder
import com.highlive.live.R
import com.hl.game.pk.rendabex.data.RendaBexDissmissData
import com.hl.game.pk.rendabex.data.RendaBexInfoData
import com.hl.game.pk.rendabex.data.RendaBexUserData
import com.hl.game.pk.ranked.PkNotStartReason
import com.hl.user.nvip.bean.NobilityDialogInfoBean
import com.lorbenix.lmdialogcomponent.BaseDialog
import com.lorbenix.lmdialogcomponent.LMDialogConfig
import com.valnelor.video.chat.presenter.alverel.ObsSceneRankDialog
import com.valnelor.video.chat.privatepaylive.WatcherDataListener
import live.room.HomeActivity
import live.room.LiveRoomActivity
import app.net3.RoomInfo
import app.net3.TagSelectActivity
import app.net3.UserManager
import org.json.JSONException
import org.json.JSONObject
import rendabex.ui.PkStateView
import pkmatch.PkRoomInfo
import app.text.KeyDecoder
import app.text.TextDecoder

/**
 * The primary constructor takes all four values. Any type other than 0 to 10 falls into the final
 * branch, which expects a HomeActivity target.
 */
class ActionRunnable(@JvmField val target: Any?, @JvmField val state: Int, @JvmField val data: Any?, type: Int) : Runnable {
    /**
     * This selects the branch in run. It is fixed at construction: the primary constructor sets it
     * in init, and the secondary constructors pass it.
     */
    @JvmField
    val type: Int

    /**
     * This builds a type 2 runnable, the PK invite result, with the dismiss data as its target.
     */
    constructor(state: Int, data: Any?, target: RendaBexDissmissData?) : this(target, state, data, 2) {
    }

    /**
     * This builds a type 5 runnable that reports a dialog dismissal, with state passed through as
     * the dismiss code.
     */
    constructor(target: LMDialogConfig, data: BaseDialog?, state: Int) : this(target, state, data, 5) {
    }

    /**
     * run performs a single dispatch with no loop or retry. Every cast happens here, when run
     * executes, not at construction.
     */
    override fun run() {
        when (type) {
            0 -> {
                val page = target as ChatActivity
                // A failed state, or a payload of another class, hides the banner instead of
                // showing stale data.
                if (state == 1 && data is DetailRequest.DetailEntry) {
                    val gift = data
                    val remaining = gift.updatedAt
                    page.currentPath = gift.title
                    page.currentSubtitle = gift.subtitle
                    // A zero or negative remaining value means nothing is left to count down, so
                    // the banner stays hidden.
                    if (remaining <= 0) {
                        page.bannerLayout.visibility = View.GONE
                    } else {
                        page.bannerLayout.visibility = View.VISIBLE
                        page.moreButton.setImageResource(if (gift.enabled) R.drawable.cciiqq else R.drawable.cciioo)
                        // Remaining is split into whole 86400-second units. For example, 90000
                        // gives 1, which takes the formatted-string branch, while 3600 gives 0,
                        // which takes the ticking countdown.
                        val years = (remaining / (60 * 60 * 24)).toInt()
                        // Any pending tick is cleared first so a new result never leaves two
                        // countdown loops running.
                        page.uiHandler.removeMessages(112)
                        if (years < 1) {
                            // message 112 refreshes the countdown once a second
                            page.countText.text = CountdownTimer.formatHms(remaining)
                            page.uiHandler.sendEmptyMessageDelayed(112, 1000)
                        } else {
                            page.countText.text = ResourceHelper.getInstance().getFormattedString(R.string.ddmmff, "$years")
                        }
                    }
                    // The remaining value is stored even when the banner was hidden because it
                    // reached zero or below.
                    page.countdownSeconds = remaining
                } else {
                    page.bannerLayout.visibility = View.GONE
                }
            }

            1 -> {
                val activity = target as TagSelectActivity
                val chat2 = data as RoomInfo?
                activity.hideLoading()
                if (state == 1) {
                    UserManager.instance.save(chat2)
                    val intent = Intent()
                    intent.putParcelableArrayListExtra(TextDecoder.decode("", ""), activity.selectedItems)
                    // -1 is Activity.RESULT_OK, returned together with the selected items.
                    activity.setResult(-1, intent)
                    activity.finish()
                }
            }

            2 -> {
                val opponent = target as RendaBexDissmissData?
                val pkInviteManager = PkInviteManager
                // A non-Int payload, or any state other than 1, goes to the error path.
                if (state == 1 && data is Int) {
                    val txcAppDelegate = AppRuntime.tracker as ActivityLifecycleTracker2
                    if (data == 1) {
                        // 关闭直播间/pkRoom
                        if (txcAppDelegate.topActivity is LiveRoomActivity) {
                            txcAppDelegate.topActivity.finish()
                        } else if (txcAppDelegate.topActivityName.contains(StringDecoder.decode("", ""))) {
                            pkInviteManager.finishPkActivities()
                        } else if (txcAppDelegate.topActivity is liveroom.LiveRoomActivity) {
                            pkInviteManager.dismissedByOther = true
                            txcAppDelegate.topActivity.finish()
                        }
                        // After the current room screen is closed, the live room is restarted with
                        // the opponent's roomId. That value is null when the target is null.
                        LiveRoomActivity.startLiveRoom(AppRuntime.getContext(), null, 15, 1, false, 0, opponent?.roomId, "")
                        // The invite manager is reset only after the new room has been launched.
                        pkInviteManager.reset()
                    } else if (data == 2) {
                        // The popup shows only while this preference is true, and the preference
                        // defaults to true when unset.
                        val rendaBexConfig = PrefsStore.getInstance(AppRuntime.application).getBoolean(PrefsStore.KEY_SHOW_PK_POPUP, true)
                        if (rendaBexConfig) {
                            PopupBuilder(txcAppDelegate.topActivity).dialog?.show()
                        }
                    }
                } else {
                    // A non-String payload becomes an empty string. JSONObject then throws, and
                    // the empty catch swallows it, so no toast appears.
                    val msg = if (data is String) data else ""
                    try {
                        val jo = JSONObject(msg)
                        val errCode = jo.optInt(StringDecoder.decode("", ""))
                        if (errCode == 10005) {
                            ToastCompat.showResToast(AppRuntime.application, R.string.ffyydd, 0)
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            3 -> {
                val rendaBexDataTask = target as PkRoomInfo
                if (state == 1 && data is RendaBexInfoData) {
                    // The score is copied into the room info, and the payload itself is marked
                    // state 3 before it is handed on.
                    rendaBexDataTask.score = (data as RendaBexInfoData?)!!.pkScore
                    data.pkState = 3
                    val callback = rendaBexDataTask.callback as ResetStateCallback?
                    if (callback != null) {
                        val pkState = callback.owner.pkState
                        if (pkState != null) {
                            // a PK whose state is already 1 or 3 is left as it is
                            val current = pkState.info
                            // A current status of 1 or 3, or a pending state, blocks the update,
                            // so a running PK is not overwritten.
                            val inProgress = current != null && (current.status == 1 || current.status == 3)
                            if (!inProgress && !pkState.isPending()) {
                                callback.owner.pkState.updateState(3, 0, data)
                            }
                        }
                    }
                } else {
                    // -1 stays in place when the payload is missing, is not JSON or lacks the
                    // field, so it maps to the network-error reason.
                    var err_code = -1
                    if (data is String) {
                        try {
                            err_code = JSONObject(data as String).getInt(StringDecoder.decode("", ""))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val rcode: PkNotStartReason
                    // Only these four codes get specific reasons. Every other code, including -1,
                    // becomes MATCH_FAIL_NET_ERROR.
                    rcode = when (err_code) {
                        37221 -> PkNotStartReason.MATCH_FAIL_VERSION_LOW
                        37222 -> PkNotStartReason.MATCH_FAIL_SEASON_NOT_STARTED
                        37223 -> PkNotStartReason.MATCH_FAIL_OFTEN
                        37224 -> PkNotStartReason.MATCH_FAIL_DAY_NOT_STARTED
                        else -> PkNotStartReason.MATCH_FAIL_NET_ERROR
                    }
                    // The room resets and notifies its callback only when the state machine
                    // accepts this transition. A rejected transition leaves everything unchanged.
                    if (rendaBexDataTask.matchStateMachine.transition(PK_TYPE_RANKED, 0, rcode.reasonCode)) {
                        rendaBexDataTask.reset()
                        if (rendaBexDataTask.callback != null) {
                            (rendaBexDataTask.callback as ResetStateCallback?)?.onReset()
                        }
                    }
                }
            }

            // The response is forwarded as is. The trailing false is passed straight to
            // handleResponse.
            4 -> (target as MainThreadCallback).responseHandler.handleResponse(state, data, false)
            // This throws if data is not a BaseDialog.
            5 -> (target as LMDialogConfig).notifyDismissed(data as BaseDialog, state)
            6 -> {
                val r = target as GuildChannelPresenter
                if (state == 1) {
                    val view = r.view
                    // A detached view or a payload of another class is ignored, and so is a null
                    // channel list.
                    if (view != null && data is GuildChannelList) {
                        val list = (data as GuildChannelList).channels
                        if (list != null) {
                            val v = view as GuildPage
                            // An empty list switches the adapter to its empty state without adding
                            // anything.
                            if (list.isEmpty()) {
                                val adapter = v.searchAdapter
                                if (adapter != null) {
                                    adapter.showEmptyState = true
                                    adapter.notifyDataSetChanged()
                                }
                            } else if (v.refreshLayout != null) {
                                val adapter = v.searchAdapter
                                adapter.showEmptyState = false
                                adapter.notifyDataSetChanged()
                                v.searchAdapter.addItems(list)
                                v.refreshLayout.onRefreshComplete()
                            }
                        }
                    }
                } else {
                    // On failure the empty state is shown, provided a view is attached.
                    val view = r.view
                    if (view != null) {
                        val adapter = (view as GuildPage).searchAdapter
                        adapter?.showEmptyState = true
                        adapter?.notifyDataSetChanged()
                    }
                }
            }

            7 -> {
                val dialog = target as ObsSceneRankDialog
                // Here state is used as the tab index, not as a success flag, and icons must be
                // non-null.
                val icons = data as TelneVelIcons?
                dialog.tabLayout.setTabIcons(state, icons!!.selectedIcon, icons.normalIcon)
            }

            8 -> {
                val dataTask2 = data as? UserInfoRequest.UserInfo2
                val watcherDataListener = target as WatcherDataListener
                val dialogLiveController = watcherDataListener.controller
                // onRequestDone fires before success or failure is reported, for both outcomes.
                if (dialogLiveController.payCallback != null) {
                    dialogLiveController.payCallback.onRequestDone()
                }
                // Success requires state 1, a UserInfo2 payload and isFollowed. A successful
                // request for a user who is not followed is handled as a failure.
                if (state == 1 && dataTask2 != null && dataTask2.isFollowed) {
                    if (dialogLiveController.payCallback != null) {
                        dialogLiveController.payCallback.onRequestSuccess(dataTask2.avatar)
                    }
                    Analytics.report(12048)
                    dialogLiveController.proceed()
                } else {
                    // Failure notifies the callback and also shows a toast.
                    if (dialogLiveController.payCallback != null) {
                        dialogLiveController.payCallback.onRequestFailed()
                    }
                    ToastCompat.showToast(AppRuntime.getContext(), ResourceHelper.getInstance().getString(R.string.ffqqxx), 0)
                }
            }

            9 -> {
                val clubGetBoxDatas = data
                val dialog = target as LegionRewardBoxDialog
                // The list elements are cast unchecked, so a list holding other types fails only
                // later, when the adapter reads its items.
                if (state == 1 && clubGetBoxDatas is List<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val boxDatas = clubGetBoxDatas as List<RewardBoxRecord>
                    // While the empty panel is hidden, the list is replaced even when it is empty.
                    if (dialog.emptyPanel.visibility != View.VISIBLE) {
                        val adapter = dialog.rewardRecordAdapter
                        adapter.items.clear()
                        adapter.items.addAll(boxDatas)
                        adapter.notifyDataSetChanged()
                    } else {
                        // While the empty panel is visible, an empty result swaps the list for the
                        // notice text and footer button.
                        if (!boxDatas.isEmpty()) {
                            val adapter = dialog.rewardRecordAdapter
                            adapter.items.clear()
                            adapter.items.addAll(boxDatas)
                            adapter.notifyDataSetChanged()
                        } else {
                            dialog.noticeText.visibility = View.VISIBLE
                            dialog.footerButton.visibility = View.VISIBLE
                            dialog.recordList.visibility = View.GONE
                        }
                    }
                } else if (dialog.emptyPanel.visibility == View.VISIBLE) {
                    dialog.noticeText.visibility = View.VISIBLE
                    dialog.footerButton.visibility = View.VISIBLE
                    dialog.recordList.visibility = View.GONE
                }
            }

            10 -> {
                val dataTask3 = data as? RendaBexUserList
                val loadingView = target as PkStateView
                // On success the users are passed to the recommend view, if that view exists.
                if (state == 1 && dataTask3 != null) {
                    if (loadingView.recommendView != null) {
                        loadingView.recommendView.setRecommendList(dataTask3.users)
                    }
                } else {
                    if (loadingView.recommendView != null) {
                        // On failure the recommend view is cleared with a new empty list, which
                        // also drops any earlier recommendations.
                        val list: ArrayList<RendaBexUserData> = ArrayList<RendaBexUserData>()
                        loadingView.recommendView.setRecommendList(list)
                    }
                }
            }

            else -> {
                val activity = target as HomeActivity
                // Only a successful NobilityDialogInfoBean payload is handled, and anything else
                // is ignored.
                if (state == 1 && data is NobilityDialogInfoBean) {
                    val info = data
                    val jo = JSONObject()
                    try {
                        jo.put(KeyDecoder.decode("", ""), info.toJson())
                        // The bean's JSON is wrapped in an object and saved under the nobility
                        // dialog key.
                        PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.KEY_NOBILITY_DIALOG, jo.toString())
                        val pref = PrefsStore.getInstance(activity)
                        // The current time is stored under the user's id, and then the activity
                        // refreshes. A JSONException skips both steps.
                        pref.putLong(UserManager.instance.userId, System.currentTimeMillis())
                        activity.refreshDataAsync()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * This is the match type passed to the state machine in the type 3 failure path.
         */
        private const val PK_TYPE_RANKED = 1
    }

    /**
     * Only the primary constructor runs this, and it assigns the type passed in or forwarded by a
     * secondary constructor.
     */
    init {
        this.type = type
    }
}
