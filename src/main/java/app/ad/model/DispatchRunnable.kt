/*
 * Runs one deferred result delivery: the object holds a target, an integer code, a payload and a
 * kind, and run() casts the target to the type that kind selects and passes the code and payload
 * to it. In most branches code 1 counts as success, and any other code takes a failure path. The
 * failure path either shows a message, hands over an empty value or does nothing. The three
 * secondary constructors each fix the kind for one target type, so callers need not pass the
 * selector. The fields are immutable, so every call to run() repeats the same delivery.
 */
package app.ad.model

import android.text.TextUtils
import android.view.View
import app.api.PkUserListRequest.UserListResult
import app.assets.ResourceHelper
import app.chat.send.ErrorHandler
import app.chat.send.GiftSetDialogCallback
import app.dialog.presenter.CallbackAdapter
import app.gift5.CountdownPoller.PollerHolder
import app.guild.GuildPage
import app.guild.GuildRoomView
import app.guild2.GuildApiClient
import app.guild2.GuildChannelList
import app.guild2.GuildChannelPresenter
import app.guild2.GuildChannelResponse
import app.host.HostPreviewLoader
import app.lang.KeyCombiner
import app.legion.ErrorToaster
import app.legion.EventReporter
import app.legion.LegionManager
import app.legion.ui.HandlerCallbackAdapter
import app.listener2.Callback
import app.logging.FileLogger
import app.net3.TagSelectActivity
import app.data2.LabelGroup
import app.pet.listener.RendaBexRankDialog.RankDataCallback
import app.pulltorefresh.PullToRefresh
import app.util2.CountdownTimer
import app.util8.ToastCompat
import checkin.CheckInManager
import checkin.reward.data.CheckinInfo
import com.app.message.recovery.runnable.DownloadRunnable
import com.highlive.live.R
import com.hl.common.http.HttpManager
import com.hl.legion.fragment.LegionShareFragment
import com.hl.legion.fragment.ShareDialogListener
import com.hl.live.activity.dialog.UploadCoverDialog
import com.valnelor.video.chat.gift_v2.giftset.GiftSetInfoBean
import com.valnelor.video.chat.gift_v2.giftset.SendGiftSetDialog
import com.lanvitor.rtc.LVRTCEngine
import com.lanvitor.rtc.callback.LVRTCCallback
import com.lanvitor.rtc.internal.network.LVHttpUtils
import app.condition.parse.EventDispatcher
import live.room.HomeActivity
import log.Logger2 as FailureLogger
import chat2.MessageModel
import network.HttpRequest
import org.json.JSONException
import org.json.JSONObject
import rendabex.ui.PkFriendsPage.FriendsCallback
import app.live.ui.TokenRequest
import util.strings.StringDecoder
import web.WebUrlCallback

/**
 * Delivers a result code and payload to one of several targets; [kind] selects how the target is handled.
 */
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val intArg: Int,
    @JvmField val data: Any?,
    @JvmField val kind: Int
) : Runnable {
    /**
     * Fixes kind 6, the web URL branch; note the argument order (code, payload, target) differs
     * from the primary constructor.
     */
    constructor(intArg: Int, data: Any?, target: CallbackAdapter) : this(target, intArg, data, 6)
    /**
     * Fixes kind 12: the String target becomes the second argument and the payload the third
     * argument of postWithRetry, after the code.
     */
    constructor(intArg: Int, target: String, data: String?) : this(target, intArg, data, 12)
    /**
     * Fixes kind 1: the payload is the key and intArg the index passed to downloadPiece.
     */
    constructor(target: DownloadRunnable, data: String?, intArg: Int) : this(target, intArg, data, 1)

    override fun run() {
        // The labeled block gives every branch an early exit through return@run; nothing follows
        // the when, so each such return ends run().
        run {
            // Each branch casts target with as, so a target of the wrong type for its kind throws
            // ClassCastException; any kind outside 0 to 15 falls to the HomeActivity branch.
            when (this.kind) {
                0 -> {
                    val activity = target as TagSelectActivity
                    val code = intArg
                    val value = data

                    val mainKey0 = TagSelectActivity.TAG
                    // Loading is dismissed before the outcome is checked, so it clears on success
                    // and failure alike.
                    activity.dismissLoading()
                    // Success needs code 1 and a List payload; the elements are cast to LabelGroup
                    // without a check.
                    if (code == 1 && value is List<*>) {
                        @Suppress("UNCHECKED_CAST")
                        activity.tagGroups = value as List<LabelGroup>
                        val list = activity.selectedItems
                        // Each previously selected item is re-applied with updateSelection(item,
                        // true) against the new groups before the adapter is refreshed, so the
                        // redraw shows the restored selection.
                        if (list != null && list.size != 0) {
                            val size = activity.selectedItems.size
                            var index = 0
                            while (index < size) {
                                activity.updateSelection(activity.selectedItems[index], true)
                                index++
                            }
                        }
                        // The adapter is given the same list reference just stored in tagGroups,
                        // then redrawn.
                        val adapter = activity.tagAdapter
                        adapter.groups = activity.tagGroups
                        adapter.notifyDataSetChanged()

                        return@run
                    } else {
                        // Any other code or payload only logs the tag; the current groups stay as
                        // they were.
                        FailureLogger.log(TagSelectActivity.TAG)

                        return@run
                    }
                }

                1 -> {
                    val runnable = target as DownloadRunnable
                    val key = data as String
                    val index = intArg

                    val mainKey = DownloadRunnable.MAIN_KEY
                    runnable.downloadPiece(key, index)
                }

                2 -> {
                    val httpRequest2 = target as HttpRequest<*>
                    val code = intArg
                    val value = data

                    // The general callback receives every result with its raw code and payload,
                    // before the typed dataCallback is considered.
                    val cb = httpRequest2.callback
                    if (cb != null) {
                        cb.onResult(code, value)
                    }

                    // dataCallback gets (1, payload) on success and (code, null) on any other
                    // code; a null payload with code 1 throws NullPointerException after the
                    // general callback has already run.
                    if (code == 1) {
                        if (httpRequest2.dataCallback == null) return@run

                        val data = value

                        if (data == null) {
                            throw NullPointerException(StringDecoder.decode("", ""))
                        } else {
                            httpRequest2.dataCallback?.onResult(1, data)

                            return@run
                        }
                    } else {
                        if (httpRequest2.dataCallback == null) return@run
                        httpRequest2.dataCallback?.onResult(code, null)

                        return@run
                    }
                }

                3 -> {
                    val callback = target as Callback?
                    val code = intArg
                    val value = data

                    val mainKey2 = LegionManager.MAIN_KEY
                    // A null callback is skipped by the safe call, so this kind tolerates a null
                    // target.
                    callback?.onResult(code, value)
                }

                4 -> {
                    val model = target as LegionShareFragment
                    val code = intArg
                    val value = data

                    val mainKey3 = LegionShareFragment.DETAIL_ARG_KEY

                    // Once the activity is gone nothing happens, not even dismissing the loading
                    // state.
                    if (!model.isActivityAlive) return@run
                    model.dismissLoading()
                    val context4 = model.context
                    // Success shows a toast, reports each invited user, clears the list, refreshes
                    // the invite state and dismisses the share dialog.
                    if (code == 1) {
                        if (context4 != null) {
                            ToastCompat.showResToast(context4, R.string.cczztt, 0)
                        }

                        // One event per invited user, carrying the legion id, the name, the
                        // constant 7 and that user's id; three invited users give three reports.
                        var index = 0
                        while (index < model.invitedUsers.size) {
                            val info = model.detailModel

                            EventReporter.reportEvent(
                                info.legionId,
                                info.name,
                                7,
                                model.invitedUsers[index].userId
                            )
                            index++
                        }
                        // Clearing comes after the reports and before refreshInviteState, so the
                        // refresh sees an empty invite list.
                        model.invitedUsers.clear()
                        model.refreshInviteState()

                        val listener = model.shareListener
                        // The listener must be a ShareDialogListener; any other type throws
                        // ClassCastException here.
                        if (listener != null) {
                            (listener as ShareDialogListener).dialog.dismissAllowingStateLoss()
                        }

                        return@run
                    } else if (context4 != null && value is String) {
                        val content = value
                        ErrorToaster.showMessage(context4, content)

                        return@run
                    } else {
                        return@run
                    }
                }

                5 -> {
                    val uploadCoverDialog = target as UploadCoverDialog
                    val code = intArg
                    val value = data

                    // Success shows a toast, sends a TokenRequest built with
                    // EventDispatcher.SILENT and the uploadId through HttpManager, then dismisses
                    // the dialog.
                    if (code == 1) {
                        ToastCompat.showResToast(uploadCoverDialog.context, R.string.qqgg, 0)

                        val uploadId = uploadCoverDialog.uploadId

                        val syncWork = TokenRequest(EventDispatcher.SILENT, uploadId)

                        HttpManager.getInstance().execute(syncWork)
                        uploadCoverDialog.dismiss()

                        return@run
                    } else {
                        try {
                            // The failure payload must be non-null, and its text is parsed as JSON
                            // to read an int field; only the value 4046 shows a toast. Text that
                            // is not JSON is caught and ignored, but the catch covers only
                            // JSONException.
                            val error = value!!.toString()
                            val errorCode = JSONObject(error).optInt(StringDecoder.decode("", ""))
                            if (errorCode == 4046) {
                                ToastCompat.showResToast(uploadCoverDialog.context, R.string.hhccnn, 0)

                                return@run
                            } else {
                                return@run
                            }
                        } catch (e: JSONException) {
                            return@run
                        }
                    }
                }

                6 -> {
                    val code = intArg
                    val value = data

                    val adapter = target as CallbackAdapter
                    // loadWebUrl is called exactly once either way: with the code and the String
                    // payload on success, otherwise with the code and an empty string.
                    if (code == 1 && value is String) {
                        val content = value

                        (adapter as WebUrlCallback).loadWebUrl(code, content)

                        return@run
                    }
                    (adapter as WebUrlCallback).loadWebUrl(code, "")

                    return@run
                }

                7 -> {
                    val dialog = target as SendGiftSetDialog
                    val code = intArg
                    val value = data

                    val mainKey7 = SendGiftSetDialog.TAG
                    // This branch acts only on code 1 with a GiftSetInfoBean payload; everything
                    // else is ignored.
                    if (code == 1 && value != null && value is GiftSetInfoBean) {
                        val bean = value as GiftSetInfoBean

                        // When the poller reports time left for this set, any earlier timer is
                        // cancelled and detached before a new one starts, so only one timer ever
                        // drives the dialog; 90 seconds left gives a 90000 ms timer.
                        val remainingSeconds = PollerHolder.instance.getRemainingSeconds(bean.setId)
                        if (remainingSeconds > 0L) {
                            if (dialog.request != null) {
                                dialog.request!!.cancel()
                                dialog.request!!.listener = null
                                dialog.request = null
                            }
                            val timer = CountdownTimer(remainingSeconds * 1000L)
                            dialog.request = timer
                            timer.listener = dialog
                            timer.start()
                        }
                        dialog.titleText.setAppText(
                            ResourceHelper.getInstance()
                                .getFormattedString(R.string.cchhdd, bean.countText)
                        )

                        val adapter = dialog.adapter
                        val list = bean.gifts
                        adapter.items.clear()
                        adapter.items.addAll(list)
                        adapter.notifyDataSetChanged()
                        // The count text is parsed for giftCount; "12" gives 12, and text that is
                        // not a number, such as "abc", gives 0 instead of throwing.
                        dialog.giftCount = try {
                            Integer.parseInt(bean.countText)
                        } catch (e: NumberFormatException) {
                            0
                        }

                        // An empty titleForLocale uses the bundled drawable directly; otherwise
                        // the icon loads from titleForLocale, with the same drawable passed along.
                        if (TextUtils.isEmpty(dialog.titleForLocale)) {
                            dialog.titleIcon.setImageResource(R.drawable.ccppmm)
                        } else {
                            dialog.titleIcon.loadWithCallback(
                                dialog.titleForLocale,
                                R.drawable.ccppmm,
                                null
                            )
                        }
                        dialog.gifts = list
                        dialog.setLoading(false)
                        if (dialog.callback != null) {
                            val setId = bean.setId
                            val timestamp = bean.timestamp

                            val giftCallback = dialog.callback as GiftSetDialogCallback
                            // The remaining time is read again from the poller; if the bean's
                            // timestamp is below it, the owner gets onGiftSetExpired, e.g.
                            // timestamp 30 against 60 remaining notifies it.
                            val remaining =
                                PollerHolder.instance.getRemainingSeconds(setId)
                            if (timestamp < remaining) {
                                val owner = giftCallback.item.outer
                                val errorTag = ErrorHandler.TAG
                                owner.onGiftSetExpired(setId, timestamp)


                                return@run
                            } else {
                                return@run
                            }
                        } else {
                            return@run
                        }
                    } else {
                        return@run
                    }
                }

                8 -> {
                    val guildApiClient = target as GuildApiClient
                    val code = intArg
                    val value = data

                    // This branch needs code 1, a non-null callback and a GuildChannelResponse
                    // payload; the callback is cast to GuildRoomView.
                    if (code == 1) {
                        val callback = guildApiClient.callback
                        if (callback != null && value is GuildChannelResponse) {
                            val response = value as GuildChannelResponse

                            val roomView = (callback as GuildRoomView)
                            if (response != null) {
                                val list2 = response.channelGroups
                                if (list2 != null) {
                                    // The adapter's items are replaced and redrawn only when the
                                    // adapter exists; the scroll needs the recycler view too.
                                    if (roomView.adapter != null) {
                                        val adapter3 = roomView.adapter
                                        adapter3!!.items = list2
                                        adapter3.notifyDataSetChanged()

                                        if (roomView.recyclerView != null) {
                                            val adapter4 = roomView.adapter
                                            var position = 0
                                            if (adapter4!!.items != null && !adapter4.items.isEmpty()) {
                                                var index = 0
                                                // The loop finds the first item whose memberLimit is
                                                // 1 and skips null entries; limits [5, 3, 1, 1] give
                                                // position 2, and no match leaves position 0.
                                                while (true) {
                                                    if (index >= adapter4.items.size) {
                                                        break
                                                    } else {
                                                        if (adapter4.items[index] != null) {
                                                            val limit = adapter4.items[index].memberLimit
                                                            if (limit == 1) {
                                                                position = index
                                                                break
                                                            }
                                                        }
                                                        index++
                                                    }
                                                }
                                            }

                                            roomView.recyclerView!!.scrollToPosition(position)


                                            return@run
                                        } else {
                                            return@run
                                        }
                                    } else {
                                        return@run
                                    }
                                } else {
                                    return@run
                                }
                            } else {
                                return@run
                            }
                        } else {
                            return@run
                        }
                    } else {
                        return@run
                    }
                }

                9 -> {
                    val presenter = target as GuildChannelPresenter
                    val code = intArg
                    val value = data

                    // Every path under code 1 returns inside this block, so the JSON handling
                    // below runs only for other codes.
                    if (code == 1) {
                        val view = presenter.view
                        if (view != null && value is GuildChannelList) {
                            val channels = (value as GuildChannelList).channels
                            if (channels != null) {
                                val page = (view as GuildPage)
                                // An empty channel list, or a missing refresh layout, ends here
                                // without stopping the refresh.
                                if (!channels.isEmpty()) {
                                    val refreshLayout = page.refreshLayout
                                    if (refreshLayout != null) {
                                        val currentMode = refreshLayout.currentMode
                                        if (currentMode != null) {
                                            val mode = PullToRefresh.Mode.PULL_FROM_START
                                            val pullToRefresh = page.listAdapter
                                            // PULL_FROM_START replaces the list, and any other
                                            // non-null mode appends through addItems; a null mode
                                            // changes no items.
                                            if (currentMode == mode) {
                                                if (pullToRefresh != null && !channels.isEmpty()) {
                                                    pullToRefresh.items = channels
                                                    pullToRefresh.notifyDataSetChanged()
                                                }
                                            } else {
                                                pullToRefresh!!.addItems(channels)
                                            }
                                        }
                                        // Refreshing stops whenever the layout exists and channels
                                        // are non-empty, whatever the mode.
                                        refreshLayout.stopRefreshing()

                                        return@run
                                    } else {
                                        return@run
                                    }
                                } else {
                                    return@run
                                }
                            } else {
                                return@run
                            }
                        } else {
                            return@run
                        }
                    }
                    // For codes other than 1 the payload is cast to String and parsed as JSON, and
                    // one string field is shown as a toast if the view is present; only
                    // JSONException is caught and printed.
                    try {
                        val content =
                            JSONObject(value as String).optString(StringDecoder.decode("", ""))
                        val pageView = presenter.view
                        pageView?.let {
                            val page = it as GuildPage
                            ToastCompat.makeSafeToast(page.context, content, 0).show()

                            return@run
                        } ?: return@run
                    } catch (e2: JSONException) {
                        e2.printStackTrace()

                        return@run
                    }
                }

                10 -> {
                    val loader = target as HostPreviewLoader
                    val messageModel = data as MessageModel
                    // The badge loses its drawable and background and is made visible before
                    // loading, so an earlier image does not stay on screen.
                    loader.presenter.badgeView.setImageDrawable(null)
                    loader.presenter.badgeView.background = null
                    loader.presenter.badgeView.visibility = View.VISIBLE

                    // Code 4502 prefers the tag at index 1 and falls back to index 0 when that tag
                    // is empty; every other code loads the tag at index 0.
                    if (intArg == 4502) {
                        if (!TextUtils.isEmpty(messageModel.getTagAt(1))) {
                            loader.presenter.badgeView.loadImage(messageModel.getTagAt(1), 0)

                            return@run
                        }
                        loader.presenter.badgeView.loadImage(messageModel.getTagAt(0), 0)

                        return@run
                    } else {
                        loader.presenter.badgeView.loadImage(messageModel.getTagAt(0), 0)

                        return@run
                    }
                }

                11 -> {
                    (target as LVRTCCallback).onKickOff(intArg, data as String)

                    return@run
                }

                12 -> {
                    LVHttpUtils.postWithRetry(intArg, target as String, data as String)

                    return@run
                }

                13 -> {
                    val code = intArg
                    val value = data

                    val fragment = target as HandlerCallbackAdapter
                    // Loading is dismissed for every outcome before the code is checked.
                    fragment.host.dismissLoading()

                    // On success a String payload is stored as the avatar URL and iconUploaded is
                    // set; a payload of another type still gets the success toast but changes
                    // neither field.
                    if (code == 1) {
                        if (value is String) {
                            val iconUrl = value as String
                            fragment.host.createViewModel.avatarUrl.set(iconUrl)
                            fragment.host.createViewModel.iconUploaded.set(true)
                        }

                        fragment.host.showToastRes(R.string.aannvv)

                        return@run
                    } else {
                        fragment.host.showToastRes(R.string.aannuu)

                        return@run
                    }
                }

                14 -> {
                    val friendsCallback = target as FriendsCallback
                    val code = intArg
                    val value = data


                    // A successful UserListResult passes its users to the tab; any other outcome
                    // passes an empty list, and a null tabView means nothing happens.
                    if (code == 1 && value != null && value is UserListResult) {
                        val result = value

                        val tabView = friendsCallback.owner.tabView
                        if (tabView != null) {
                            tabView.setFriendsList(result.users)

                            return@run
                        } else {
                            return@run
                        }
                    } else {
                        val tabView = friendsCallback.owner.tabView
                        if (tabView != null) {
                            tabView.setFriendsList(ArrayList(0))

                            return@run
                        } else {
                            return@run
                        }
                    }
                }

                15 -> {
                    val rankCallback = target as RankDataCallback
                    val code = intArg
                    val value = data


                    if (code == 1 && value != null && value is UserListResult) {
                        val result2 = value

                        val anchorRankPage = rankCallback.owner.pagerAdapter
                        if (anchorRankPage == null) return@run
                        // The users are copied into a new ArrayList before setData; failure passes
                        // an empty list, and a null pagerAdapter means nothing happens.
                        anchorRankPage.firstList.setData(java.util.ArrayList(result2.users))

                        return@run
                    } else {
                        val anchorRankPage2 = rankCallback.owner.pagerAdapter
                        if (anchorRankPage2 == null) return@run
                        anchorRankPage2.firstList.setData(java.util.ArrayList(0))

                        return@run
                    }
                }

                else -> {
                    // Every kind outside 0 to 15 ends up here, treating the target as
                    // HomeActivity.
                    val activity = target as HomeActivity
                    val code = intArg
                    val value = data


                    val mainKey16 = HomeActivity.TAG
                    // Acts only on a live activity (neither finishing nor destroyed), code 1 and a
                    // CheckinInfo payload.
                    if (!activity.isFinishing && !activity.isDestroyed && code == 1 && value != null && value is CheckinInfo) {
                        val checkinInfo = value

                        val checkInDialog = activity.checkInDialog
                        if (checkInDialog != null) {
                            // With the dialog present, the item is selected, a log line is written
                            // and the CheckInManager singleton marks the check-in; with no dialog,
                            // none of these steps run.
                            checkInDialog.onItemSelected(checkinInfo)

                            FileLogger.logMessage(
                                KeyCombiner.combine("", ""),
                                KeyCombiner.combine("", "")
                            )
                            val state = CheckInManager.STATE_NONE
                            CheckInManager.InstanceHolder.INSTANCE.markCheckedInAndLog()

                            return@run
                        } else {
                            return@run
                        }
                    } else {
                        return@run
                    }
                }
            }
        }
    }
}
