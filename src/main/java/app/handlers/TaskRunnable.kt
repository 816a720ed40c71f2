/*
 * A single Runnable that carries out one of many unrelated jobs, chosen by the integer action code
 * given at construction, with target and argument as that job's two inputs. run() casts both
 * inputs to the types the chosen branch expects, so a mismatched pair throws ClassCastException
 * before that branch does any work. Most branches deliver an asynchronous result to a screen:
 * toasts, dialogs, list or view refreshes, a cache file write, a video encoder start. Codes 0 to
 * 28 each select their own branch, and any other code falls to the final branch for a system chat
 * message. Nothing is shared between runs, because each instance is fixed by its three constructor
 * values.
 */
package app.handlers

import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView
import android.widget.Toast
import app.AppRuntime
import app.assets.ResourceHelper
import base.BaseActivity
import app.boost.UpliveJoinDialog
import app.cache4.CacheEntry
import app.common.callback.DeferredAction
import app.chat6.GroupAvatarBuilder
import app.chat6.NinePatchChunk
import app.report4.AppUtils
import app.contacts.GroupJoinCallback
import app.dialog.chat.IncomeFragment
import app.dialog.chat.RecordListActivity
import app.dialog.presenter.AnimationEndListener
import app.dialog10.DialogHelper
import app.net3.FeedEntry
import app.invite.GroupInviteActivity
import app.legion.EventReporter
import app.legion.LegionManager
import app.live.room.ConditionChecker
import app.live.room.LiveRoomController
import app.metrics.LogExportActivity
import app.model16.ContentItem
import chat2.MessageModel
import app.userlist2.Range2
import app.rentebex.ItemDownloadManager
import app.net3.RoomInfo
import app.recommend.RecommendFollowActivity
import app.share.ShareStatus
import app.stats3.ReportUtils
import util.strings.StringDecoder
import app.task5.MainHandler
import app.text.TextDecoder
import app.treasure.RewardDialogHelper
import app.ui.anim.CommonHelper
import app.ui.dialog.SafeDialog
import app.utils.AppHelper
import app.utils.DialogActions
import app.util8.ToastCompat
import app.vcall.ninebeam.BitmapLoadListener
import app.widget5.BitmapSafeImageView
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.messaging.ImageDownload
import com.highlive.live.R
import com.hl.letter.message.rong.notification.SelviTecInviteConnectBeamMessage
import com.hl.live.Fragment.MyAttributeAdapter
import com.hl.live.Fragment.MyAttributeFragmentNew
import com.hl.live.boost.uplive.BoostManager
import com.hl.live.boost.uplive.BoostPairHolder
import com.hl.nft.view.LMWalletQRCodeFra
import com.hl.user.World.WorldDataResponseHandler
import com.lorbenix.lmviewcomponent.textview.LMTextView
import com.valnelor.video.chat.bonus.gold.BoxRewardGoldDialog
import com.valnelor.video.chat.filpperright.presenter.IFlipperDecoratePresenter
import com.valnelor.video.chat.gamecontainer.bean.GameContainerDataBean
import com.valnelor.video.chat.gamecontainer.presenter.GameContainerPresenter
import com.valnelor.video.chat.msgcontent.ChatMessageListController
import com.valnelor.video.chat.msgcontent.MonsterRefreshMsgContent
import com.valnelor.video.chat.msgcontent.SysmsgControlMsgContent
import oxen.codec.hardware.HardwareVideoEncoder2
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

/**
 * Runs one of several posted tasks; [action] selects the task, [target] and [argument] are its inputs.
 */
class TaskRunnable(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val action: Int
) : Runnable {

    /**
     * Several branches first check lifecycle state (isAdded, destroyed) because the runnable may
     * execute after its screen is gone, and touching a detached fragment or destroyed activity
     * there would fail or show stale UI.
     */
    override fun run() {
        val a = target
        val b = argument
        when (action) {
            0 -> {
                // Case 0 shows a toast, reports one event per id in the list, then finishes the
                // activity. An empty list or a missing current legion skips only the reporting,
                // while the toast and finish still happen.
                val owner = a as GroupInviteActivity
                val idList = b as List<String>

                owner.showToastRes(R.string.cckkxx);
                // The legion is read once before the loop, so every id in one run is reported
                // against the same legion.
                val currentLegionInfo = LegionManager.currentLegion
                for (e in idList) {
                    if (currentLegionInfo != null) {
                        EventReporter.reportEvent(
                            owner.groupId, currentLegionInfo.legionId, 3, e
                        )
                    }
                }
                // Finishing is unconditional, so the invite screen closes even when nothing was
                // reported.
                owner.finish()
            }
            1 -> {
                // Case 1: each nullable view is made visible and given its fixed drawable on its
                // own, so a null entrance view does not stop the combo view from being shown, and
                // the reverse.
                val entranceView = a as View?
                val carOptComboView = b as BitmapSafeImageView?

                if (entranceView != null) {
                    entranceView.setVisibility(View.VISIBLE)
                    entranceView.setBackgroundResource(R.drawable.aaooyy)
                }
                if (carOptComboView != null) {
                    carOptComboView.setVisibility(View.VISIBLE)
                    carOptComboView.setImageResource(R.drawable.aammww)
                }
            }
            2 -> {
                val incomeFragment = a as IncomeFragment
                // This RoomInfo is the request5 type, not the imported app.net3.RoomInfo that case
                // 5 builds.
                val roomInfo = b as request5.RoomInfo?

                if (incomeFragment.isAdded()) {
                    TextDecoder.decode("", "")
                    TextDecoder.decode("", "")

                    if (roomInfo != null) {
                        TextDecoder.decode("", "")
                        roomInfo.toString()
                    }
                    // The info is stored before binding, and a null roomInfo is stored and bound
                    // as null as well.
                    incomeFragment.info = roomInfo
                    IncomeFragment.bindData(incomeFragment, roomInfo)
                }
            }
            3 -> {
                val incomeFragment = a as IncomeFragment
                // Case 3 is the failure path for the same fragment as case 2. The toast uses the
                // application context so it does not depend on the fragment's own context, and
                // loading is dismissed only while the fragment is still added.
                val errorMessage = b as String

                if (incomeFragment.isAdded()) {
                    ToastCompat.showToast(AppRuntime.application, errorMessage, Toast.LENGTH_SHORT)
                    TextDecoder.decode("", "")
                    TextDecoder.decode("", "")
                    incomeFragment.dismissLoading()
                }
            }
            4 -> {
                // Case 4: same failure pattern for a RecordListActivity, guarded by its destroyed
                // flag instead of isAdded.
                val activity: BaseActivity = a as RecordListActivity
                val errorMessage = b as String

                if (!activity.destroyed) {
                    ToastCompat.showToast(AppRuntime.application, errorMessage, Toast.LENGTH_SHORT)
                    TextDecoder.decode("", "")
                    TextDecoder.decode("", "")
                    activity.hideLoading()
                }
            }
            5 -> {
                // Case 5 handles the result of a follow-related request. Loading is hidden first,
                // so every outcome below, including the early return, leaves no spinner showing.
                val activity = a as RecommendFollowActivity
                val obj = b
                val tag = RecommendFollowActivity.sourceTag

                activity.hideLoading()

                // A null or non-ShareStatus result gets the same generic failure toast as an
                // unknown count further down.
                if (obj !is ShareStatus) {
                    ToastCompat.showResToast(
                        AppRuntime.application,
                        R.string.iiddww,
                        Toast.LENGTH_SHORT
                    )
                    return
                }

                val shareStatus = obj as ShareStatus
                // A count of 200 is the success path. The toast is shown, and an entry is added
                // only when the label is non-empty, so an empty label adds nothing while earlier
                // selections remain.
                if (shareStatus.count == 200) {
                    ToastCompat.showResToast(
                        AppRuntime.application,
                        R.string.iidduu,
                        Toast.LENGTH_SHORT
                    )
                    var entry: FeedEntry? = null
                    if (!TextUtils.isEmpty(shareStatus.label)) {
                        entry = FeedEntry()
                        entry.info = RoomInfo().apply { key = shareStatus.label }
                    }

                    if (entry != null) {
                        activity.selectedUsers.add(entry)
                    }

                    // If the selection is non-empty, following continues with it; otherwise the
                    // activity closes. For example, an empty label with no earlier picks closes
                    // the screen.
                    if (activity.hasSelection()) {
                        activity.followSelected()
                    } else {
                        activity.closeActivity()
                    }
                } else if (shareStatus.count == 40003) {
                    // For count 40003 a two-button dialog is shown, with DialogActions handling
                    // the buttons for this activity.
                    val dialog: SafeDialog = DialogHelper.showTwoButtonDialog(
                        activity,
                        R.string.ffddrr,
                        true,
                        activity.getResources().getString(R.string.ffddss),
                        activity.getResources().getString(R.string.ffddtt),
                        DialogActions(activity)
                    )
                    // The dialog is kept in loadingDialog so the activity holds a reference to the
                    // dialog it shows.
                    activity.loadingDialog = dialog
                    dialog.show()
                } else if (shareStatus.count == 40004) {
                    // Count 40004 gets its own toast. Any other count falls to the generic failure
                    // toast, the same one used for a non-ShareStatus result.
                    ToastCompat.showResToast(
                        AppRuntime.application,
                        R.string.iiddrr,
                        Toast.LENGTH_SHORT
                    )
                } else {
                    ToastCompat.showResToast(
                        AppRuntime.application,
                        R.string.iiddww,
                        Toast.LENGTH_SHORT
                    )
                }
            }
            6 -> {
                // Case 6 appends one line to the activity's log buffer and re-renders the whole
                // buffer, so the text view always shows every line received so far. The !! on both
                // lookups throws if the layout lacks those ids.
                val activity = a as LogExportActivity
                val msg = b as String
                val tag = LogExportActivity.DEFAULT_STATUS
                activity.logBuffer.append(msg).append('\n')
                val tvLog = activity.findViewById<LMTextView>(R.id.hhwwkk)!!
                tvLog.setText(activity.logBuffer.toString())
                val svLog = activity.findViewById<ScrollView>(R.id.hhcckk)!!
                // Scrolling happens after setText, so the newly appended last line is the one
                // brought into view.
                svLog.fullScroll(View.FOCUS_DOWN)
            }
            7 -> {
                // Case 7 uses a loaded bitmap as a nine-patch background. A null bitmap, or one
                // whose chunk is not a valid nine-patch chunk, leaves the background unchanged.
                val listener = a as BitmapLoadListener
                val bitmap = b as Bitmap?

                if (bitmap != null) {
                    val ninePatchChunk = bitmap.getNinePatchChunk()
                    if (NinePatch.isNinePatchChunk(ninePatchChunk)) {
                        // The chunk is parsed only to read its padding; the raw chunk bytes are
                        // still what NinePatchDrawable receives.
                        val chunk = NinePatchChunk.fromBytes(ninePatchChunk)
                        var padding: Rect? = null
                        if (chunk != null) {
                            padding = chunk.padding as Rect?
                        }
                        val ownerActivity = listener.owner
                        // A missing padding and an all-zero padding, such as (0,0,0,0), both give
                        // a drawable with an empty Rect, so the layout contents are not inset.
                        if (padding == null) {
                            ownerActivity.backgroundLayout.setBackground(
                                NinePatchDrawable(
                                    ownerActivity.context.getResources(),
                                    bitmap,
                                    ninePatchChunk,
                                    Rect(),
                                    null
                                )
                            )
                        } else if (padding.left == 0 && padding.top == 0
                            && padding.right == 0 && padding.bottom == 0) {
                            ownerActivity.backgroundLayout.setBackground(
                                NinePatchDrawable(
                                    ownerActivity.context.getResources(),
                                    bitmap,
                                    ninePatchChunk,
                                    Rect(),
                                    null
                                )
                            )
                        } else {
                            // A non-zero padding is passed through, so with a left padding of 12
                            // the layout's content starts 12 pixels in from the left edge.
                            val drawable = NinePatchDrawable(
                                ownerActivity.context.getResources(),
                                bitmap,
                                ninePatchChunk,
                                padding,
                                null
                            )
                            if (ownerActivity.backgroundLayout != null) {
                                ownerActivity.backgroundLayout.setBackground(drawable)
                            }
                        }
                    }
                }
            }
            8 -> {
                // Cases 8 to 16 each pass target and argument, in that order and unchanged, to a
                // static helper on the named library class, and do nothing else.
                val manager = a as AccessTokenManager
                val callback = b as AccessToken.AccessTokenRefreshCallback
                AccessTokenManager.a(manager, callback)
            }
            9 -> {
                val requests = a as ArrayList<GraphRequest>
                val batch = b as GraphRequestBatch
                GraphRequest.Companion.b(requests, batch)
            }
            10 -> {
                val view = a as View
                val listener = b as MetadataViewObserver
                MetadataViewObserver.a(view, listener)
            }
            11 -> {
                val activityName = a as String
                val listener = b as ViewIndexer
                ViewIndexer.a(activityName, listener)
            }
            12 -> {
                val wrapper = a as InAppPurchaseBillingClientWrapper
                val runnable = b as Runnable
                InAppPurchaseBillingClientWrapper.a(wrapper, runnable)
            }
            13 -> {
                val scheduledFuture = a as ScheduledFuture<*>
                // This is the bolts TaskCompletionSource; case 16 uses the Google Play services
                // one.
                val tcs = b as TaskCompletionSource<*>
                Task.Companion.a(scheduledFuture, tcs)
            }
            14 -> {
                val callback = a as FetchedAppSettingsManager.FetchedAppSettingsCallback
                val settings = b as FetchedAppSettings
                FetchedAppSettingsManager.c(callback, settings)
            }
            15 -> {
                val service = a as JobInfoSchedulerService
                val params = b as JobParameters
                JobInfoSchedulerService.a(service, params)
            }
            16 -> {
                val imageDownload = a as ImageDownload
                // This is the Google Play services TaskCompletionSource, unlike the bolts one in
                // case 13.
                val tcs = b as com.google.android.gms.tasks.TaskCompletionSource<*>
                ImageDownload.a(imageDownload, tcs)
            }
            17 -> {
                // Case 17 looks for the first holder whose item matches the message on title
                // versus act_id, type versus m_status, and count versus level. All three must
                // match, and only that first match is updated.
                val manager = a as ItemDownloadManager
                val msgContent = b as MonsterRefreshMsgContent

                val SDF = ItemDownloadManager.TimeFormatter

                val downloadItemHolder = manager.holders
                for (holder in downloadItemHolder) {
                    val item = holder.item

                    val matched1 = TextUtils.equals(item?.title, msgContent.act_id)
                    val matched2 = item?.type == msgContent.m_status
                    val matched3 = item?.count == msgContent.level

                    if (matched1 && matched2 && matched3) {
                        StringDecoder.decode("", "")

                        // volume_left becomes the item's end time and volume_total its start time,
                        // each widened to Long.
                        item?.updateEndTime(msgContent.volume_left.toLong())
                        item?.startTime = msgContent.volume_total.toLong()
                        item?.type = msgContent.m_status

                        manager.refreshList(item, false)
                        // Returning here skips the error log below, so that log marks only the
                        // case where nothing matched.
                        return
                    }

                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                }
                // Reached when no holder matched, including when the holder list is empty.
                AppUtils.logError(StringDecoder.decode("", ""))
            }
            18 -> {
                // Case 18 hides the container and drops the owner's three bitmap references, so
                // those bitmaps are no longer held by it.
                val listener = a as AnimationEndListener
                val container = b as View
                container.setVisibility(View.GONE)
                listener.owner.let {
                    it.leftBitmap = null
                    it.centerBitmap = null
                    it.rightBitmap = null
                }
            }
            19 -> {
                // Case 19 writes a non-null bitmap to the builder's cache file as a quality-100
                // JPEG. Any existing file is deleted and recreated first, so the new image
                // replaces the old one.
                val holder = a as GroupAvatarBuilder.LoadHandler
                val bitmap = b as Bitmap?
                val builder = holder.owner
                if (bitmap != null) {
                    val avatarFile = builder.getCacheFile()
                    try {
                        if (avatarFile.exists()) {
                            avatarFile.delete()
                        }
                        avatarFile.createNewFile()
                        val fos = FileOutputStream(avatarFile)
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                            fos.flush()
                            fos.close()
                            // The handler is notified only after compress, flush and close all
                            // succeed. An IOException skips the message, prints the trace and
                            // closes the stream.
                            val message = Message.obtain()
                            // The receiving handler tells this notification apart by what = 1002.
                            message.what = 1002
                            builder.avatarHandler.sendMessage(message)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            fos.close()
                        }
                    } catch (e: IOException) {
                        // A failure in delete or createNewFile lands here, so no stream is opened
                        // and no message is sent.
                        e.printStackTrace()
                    }
                }
            }
            20 -> {
                // Case 20 reacts only to code 12233 with a toast through the adapter's context.
                // Every other code is ignored.
                val callback = a as GroupJoinCallback
                val code = b as Int

                if (code == 12233) {
                    ToastCompat.showResToast(callback.adapter.context, R.string.cckktt, Toast.LENGTH_SHORT)
                }
            }
            21 -> {
                // Case 21 replaces the adapter's badge map and refreshes only the header row,
                // using the user payload so the adapter can do a partial rebind.
                val fragment = a as MyAttributeFragmentNew
                val badgeMap =
                    b as Map<String, MessageModel>

                fragment.run {
                    val adapter = attributeAdapter
                    adapter.badgeMap = badgeMap
                    val headerIndex = adapter.findHeaderIndex()
                    // A negative index means there is no header row, and then no refresh is
                    // requested.
                    if (headerIndex >= 0) {
                        adapter.notifyItemChanged(headerIndex, MyAttributeAdapter.PAYLOAD_USER)
                    }
                }
            }
            22 -> {
                // Case 22 opens a join dialog for an incoming invite. Nothing happens when the
                // message is null or the host is null or unavailable. A host that is not a
                // ConditionChecker throws at the cast.
                val manager = a as BoostManager
                val beam = b as SelviTecInviteConnectBeamMessage?
                if (beam != null) {
                    val playing = (manager.host as ConditionChecker?)?.isAvailable() ?: false
                    if (playing) {
                        val peerUid: String? = beam.getLiveHostUid()
                        // Maps the beam onto a ContentItem: video id into url, host uid into name,
                        // and the advanced flag into isSelf.
                        val invite = ContentItem().apply {
                            url = beam.getVideoId()
                            desc = beam.getLiveHostDesc()
                            avatar = beam.getLiveHostUrl()
                            author = beam.getLiveHostName()
                            name = peerUid
                            isSelf = beam.isAdvanced()
                        }
                        UpliveJoinDialog(
                            manager.activity,
                            invite, 1,
                            BoostPairHolder(manager, invite)
                        ).showDialog()
                        // The record code depends on the advanced flag, 10 when it is false and 13
                        // when it is true, sent with the peer uid and room id.
                        if (!beam.isAdvanced()) {
                            CommonHelper.sendRecord(peerUid, manager.roomId, 10, 0)
                        } else {
                            CommonHelper.sendRecord(peerUid, manager.roomId, 13, 0)
                        }
                    }
                }
            }
            23 -> {
                // Case 23 logs only for the exact range start 200 and end 1, and resets shown to
                // false in every case.
                val manager = a as BoostManager
                val range = b as Range2
                if (range.start == 200 && range.end == 1) {
                    CommonHelper.logInfo(BoostManager.logTag, StringDecoder.decode("", ""))
                }
                manager.shown = false
            }
            24 -> {
                // Case 24 keeps the QR bitmap on the fragment and displays it; a null bitmap
                // clears the image view.
                val fra = a as LMWalletQRCodeFra
                val qrBitmap = b as Bitmap?
                fra.qrBitmap = qrBitmap
                fra.qrImageView.setImageBitmap(qrBitmap)
            }
            25 -> {
                // Case 25 replays a cached entry through the normal response handler, passing its
                // type and data with a fixed true flag.
                val handler = a as WorldDataResponseHandler
                val cacheEntry = b as CacheEntry
                handler.handleResponse(cacheEntry.type, cacheEntry.data, true)
            }
            26 -> {
                // Case 26 starts the encoder's codec and records progress in the shared counter, 1
                // before start and 2 after it returns. If start throws, the value stays 1. A null
                // codec returns before the counter is touched.
                val encoder = a as HardwareVideoEncoder2
                val status = b as AtomicInteger
                val codec = encoder.codec
                if (codec == null) return

                AppHelper.log("")
                status.set(1)
                encoder.codec?.start()
                status.set(2)
            }
            27 -> {
                // Case 27: the cast of pendingTask throws if it holds another type. After that, a
                // rapid click, a missing presenter or a missing fragment each end the run
                // silently, before the toast and dismiss.
                val option = a as BoxRewardGoldDialog.MyPagerAdapter
                val task = option.outer.pendingTask as RewardDialogHelper
                if (ReportUtils.isRapidClick()) return
                val presenter = task.presenter ?: return
                val fragment = presenter.fragment ?: return
                ToastCompat.showToast(
                    fragment.getContext(),
                    ResourceHelper.getInstance()
                        .getString(R.string.iiggkk),

                    Toast.LENGTH_SHORT
                )
                fragment.dismissDialog()
            }
            28 -> {
                // Case 28 parses game container settings from JSON and applies them to the live
                // room views.
                val callback = a as GameContainerPresenter.GameDataCallback
                val json = b as String
                // The bean is created before JSONObject parses, so malformed input still leaves a
                // bean, holding whatever fields were set before the exception.
                var data: GameContainerDataBean? = null
                try {
                    data = GameContainerDataBean()
                    val obj = JSONObject(json)

                    // optInt gives 0 and optString gives an empty string for absent keys, so
                    // missing enabled or visible keys read as false.
                    data.enabled = obj.optInt(StringDecoder.decode("", "")) == 1
                    data.visible = obj.optInt(StringDecoder.decode("", "")) == 1
                    data.gameId = obj.optString(StringDecoder.decode("", ""))
                    data.gameType = obj.optInt(StringDecoder.decode("", ""))
                    data.title = obj.optString(StringDecoder.decode("", ""))
                    data.iconUrl = obj.optString(StringDecoder.decode("", ""))
                    data.tag = obj.optString(StringDecoder.decode("", ""))
                    data.extra = obj.optString(StringDecoder.decode("", ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The root view is added to or removed from the flipper presenter only when both
                // the listener and the root view exist. An enabled bean appends the view and a
                // disabled one removes it. The listener is cast to
                // LiveRoomController.GameContainerListener.
                val presenter = callback.owner
                val listener = presenter.listener
                if (listener != null) {
                    val resource = presenter.rootView
                    if (resource != null) {
                        if (data!!.enabled) {
                            val flipperPresenter: IFlipperDecoratePresenter? =
                                (listener as LiveRoomController.GameContainerListener).owner.flipperDecoratePresenter
                            flipperPresenter?.appendView(resource)
                        } else {
                            (listener as LiveRoomController.GameContainerListener).owner.flipperDecoratePresenter.removeView2(resource)
                        }
                    }
                }
                // The game image view is bound on every run, whether or not the listener or root
                // view exists.
                callback.owner.gameImageView.bindData(data)
            }
            else -> {
                // The final branch covers every action code outside 0 to 28. It reads a title and
                // a link from the message's extra JSON and posts a DeferredAction built from them
                // through MainHandler.runOnMain.
                val holder = a as ChatMessageListController.GuideMessageViewHolder
                val msgContent = b as SysmsgControlMsgContent
                try {
                    val jsonObject = JSONObject(msgContent.getExtra())

                    val TITLE_STR = StringDecoder.decode("", "")
                    val TITLE_MSG = jsonObject.optString(TITLE_STR)

                    val GUIDA_LINK = StringDecoder.decode("", "")
                    val link = jsonObject.optString(GUIDA_LINK)

                    // The holder, message, link and title all go into the posted action, so its
                    // work happens only when MainHandler runs it.
                    MainHandler.runOnMain(
                        DeferredAction(holder, msgContent, link, TITLE_MSG)
                    )
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
