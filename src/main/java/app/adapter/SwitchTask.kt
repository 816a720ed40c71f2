/*
 * Defers one of many small callbacks as a Runnable: it holds a receiver object, a payload and an
 * integer kind, and run() casts both to the types that kind selects before making one call or
 * running a short routine. The caller that builds an instance must pair the kind with a matching
 * target and arg, because the casts are only checked inside run() and a mismatch throws
 * ClassCastException there. The branches show toasts and dialogs, refresh list adapters, apply
 * monster-status messages to activity holders, and schedule downloads of promo resources. Others
 * position a popup or pass codec configs and textures on. Instances share nothing; all state lives
 * in the targets they act on.
 */
package app.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import util.strings.StringDecoder
import app.dialog.chat.IncomeFragment
import app.net3.RoomInfo
import app.net3.UserManager
import app.homepage.card.AudienceSeatView
import com.facebook.GraphRequestBatch
import com.facebook.ProgressOutputStream
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.hl.live.boost.uplive.SelviTecMessageAdapter
import com.hl.live.boost.uplive.UpLiveSelviTecDialog
import com.hl.live.utils.CommonsSDK
import com.hl.user.World.WorldDataResponseHandler
import com.hl.user.follow.manager.FollowDataManager
import com.hl.user.follow.manager.FollowListResponseHandler
import com.hl.user.fra.BaseFra
import com.lorbenix.oxen.config.OxenConfig
import com.valnelor.video.chat.bonus.gold.BoxRewardGoldDialog
import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantQueue
import com.valnelor.video.chat.gamecontainer.presenter.GameContainerPresenter
import com.valnelor.video.chat.msgcontent.ChatMessageListController
import com.valnelor.video.chat.msgcontent.LiveMarqueeMsgContent
import com.valnelor.video.chat.msgcontent.MonsterStatusChangeMsgContent
import com.valnelor.video.chat.msgcontent.SysmsgControlMsgContent
import com.valnelor.video.chat.presenter.act.ActPresenter
import com.valnelor.video.chat.presenter.wishlist.`WishListPresenter$WishCallback`
import app.ui.anim.CommonHelper
import app.vcall.ninebeam.BitmapLoadListener
import app.common.callback.DeferredAction
import app.download2.CallbackDispatcher
import app.numfmt.DialogConfig
import app.numfmt.DialogItem
import java.io.File
import java.util.ArrayList
import java.util.TimerTask
import kotlin.Pair
import oxen.codec.hardware.HardwareAudioEncoder
import oxen.codec.hardware.HardwareVideoEncoder2
import app.text.TextDecoder
import app.timer.ScoreBoard
import app.timer.DelayedStateHolder
import app.timer.StateListener
import app.rentebex.ScoreRecord
import app.download3.CacheManager
import app.download3.DownloadInfo
import app.widget5.SafeLinkTextView
import org.json.JSONObject
import live.room.GameItem
import app.report4.AppUtils
import app.userlist2.ChatItem
import app.marquee.MarqueeImageLoadCallback
import app.marquee.MarqueeImageCallback
import app.fight.ActDialogHandler
import app.fight.DialogCancelAdapter
import app.rentebex.UserInfo2
import app.rentebex.DetailDialog
import app.rentebex.CountdownItem
import app.rentebex.DownloadCallback
import app.rentebex.PromoPack
import app.rentebex.ItemDownloadManager
import app.model14.ContactListItem
import camera.SurfaceRenderer
import live.room2.LiveRoomFragment
import base.BaseActivity
import app.task5.MainHandler
import popup2.ActionPopup
import app.AppRuntime
import obs.rank.AlveRelImageCallback
import app.chat.sync.ConversationManager
import app.util8.ToastCompat
import app.util8.DisplayUtils
import app.util8.DigestUtil
import app.cache4.CacheEntry

class SwitchTask constructor(
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * The order is swapped here: the event becomes target and the string becomes arg, with kind
     * fixed at 6, which is the layout that branch 6 casts to.
     */
    constructor(arg: String?, event: AppEvent) : this(event, arg, 6)

    override fun run() {
        // Each branch ends run() on its own, and only branch 8 leaves early through return. Casts
        // to nullable types accept a null payload, while casts to non-null types throw on one.
        when (kind) {
            0->{
                val incomeFragment=target as IncomeFragment
                val message=arg as String
                // When the fragment is no longer added, both the toast and dismissLoading are
                // skipped, so nothing touches a detached fragment.
                if (incomeFragment.isAdded) {
                    ToastCompat.showToast(AppRuntime.application, message, 0)
                    TextDecoder.decode("", "")
                    TextDecoder.decode("", "")
                    incomeFragment.dismissLoading()
                }
            }
            1->{
                val userManager=target as UserManager
                // The room info may be null here, and the manager's own currentUser is read at run
                // time rather than when the task was built.
                userManager.k(arg as RoomInfo?, userManager.currentUser)
            }
            2->{
                val audienceSeatView=target as AudienceSeatView
                val url=arg as String
                // The seat view is wrapped in the listener, so the loaded bitmap is delivered back
                // to that view once loading finishes.
                CommonsSDK.loadBitmap(url, BitmapLoadListener(audienceSeatView))
            }
            3->{
                val countingOutputStream=arg as ProgressOutputStream
                val batch=target as GraphRequestBatch.Callback
                // The static helper takes the callback first and the stream second, the reverse of
                // the field roles used here.
                ProgressOutputStream.a(batch, countingOutputStream)
            }
            4->{
                val sessionEventsState=arg as SessionEventsState
                val accessTokenAppId=target as AccessTokenAppIdPair
                // The pair from target and the state from arg are forwarded unchanged to the
                // queue's static helper.
                AppEventQueue.f(accessTokenAppId, sessionEventsState)
            }
            5->{
                val timerTask=arg as TimerTask
                val viewIndexer=target as ViewIndexer
                // The indexer is passed along with the timer task to the indexer's static helper.
                ViewIndexer.b(viewIndexer, timerTask)
            }
            6->{
                val appEvent=target as AppEvent
                val p=arg as String
                // The helper takes the string before the event, so the fields are passed in
                // reverse order.
                OnDeviceProcessingManager.b(p,appEvent)
            }
            7->{
                val activity=target as BaseActivity
                val gameItem=arg as GameItem?
                activity.dismissLoading()
                // The loading indicator is dismissed in every case, and the player is started only
                // when a game item arrived. The two middle arguments are passed as null.
                if (gameItem != null) {
                    LiveRoomFragment.startLivePlayer(activity,gameItem,null,null,84)
                }
            }
            // Applies a monster-status message to the first holder whose item title equals the
            // message's act_id. A null arg throws at that comparison as soon as a holder with a
            // non-null item is reached.
            8->{
                val userInfo2=target as ItemDownloadManager
                val contentMonsterStatus=arg as MonsterStatusChangeMsgContent?
                var iter=userInfo2.holders.iterator()
                while (iter.hasNext()) {
                    // The holders list must not contain null entries, or the !! throws.
                    val monsterItem=iter.next()!!
                    val monsterData=monsterItem.item
                    if (monsterData!=null && TextUtils.equals(monsterData.title, contentMonsterStatus!!.act_id)) {
                        val levelOld: Int = monsterData.count
                        val levelNew: Int = contentMonsterStatus.level
                        val logPrefix = StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                        // a message carrying a lower level than the known one is ignored
                        if (levelOld > levelNew) {
                            StringDecoder.decode("", "")
                            StringDecoder.decode("", "")
                            AppUtils.log(logPrefix + StringDecoder.decode("", "") + levelOld + StringDecoder.decode("", "") + levelNew)
                            StringDecoder.decode("", "")
                        } else {
                            // Equal levels reach this branch too. With a known level of 5, an
                            // incoming 5 is applied, while an incoming 4 is only logged with both
                            // values. Status 3 is stored as type 2, and every other status is
                            // copied as is, so status 1 gives type 1.
                            if (contentMonsterStatus.m_status == 3) {
                                monsterData.type = 2
                            } else {
                                monsterData.type = contentMonsterStatus.m_status
                            }
                            monsterData.title = contentMonsterStatus.act_id
                            monsterData.monsterId = contentMonsterStatus.m_id
                            monsterData.updateEndTime(contentMonsterStatus.volume_left)
                            monsterData.startTime = contentMonsterStatus.volume_total
                            monsterData.updateTime = contentMonsterStatus.left_show_time
                            monsterData.subtitle = contentMonsterStatus.monster_res_tag
                            // count stores the accepted level, and the next message is compared
                            // against it as levelOld.
                            monsterData.count = contentMonsterStatus.level
                            // The list is refreshed only after every field has been written, so it
                            // shows the complete new state.
                            userInfo2.refreshList(monsterData, false)
                            when (contentMonsterStatus.m_status) {
                                1 -> monsterItem.startCountdown()
                                // Status 2 opens the detail dialog only while the manager's dirty
                                // flag is set and a current item exists.
                                2 -> if (userInfo2.dirty) {
                                    val listener = userInfo2.currentItem
                                    if (listener != null) {
                                        val detail: UserInfo2? = monsterData.promo
                                        val handler = listener as ActDialogHandler
                                        handler.parent.dismissSettingsPopup()
                                        handler.parent.dismissMenuDialog()
                                        // Any dialog still pending is dismissed before being
                                        // replaced, so at most one DetailDialog stays referenced
                                        // from the parent.
                                        handler.parent.pendingDialog?.dismiss()
                                        val dialog = DetailDialog(detail, handler.parent.appContext, DialogCancelAdapter(handler))
                                        // The dialog is stored so that the next status-2 message
                                        // can dismiss it in the line above.
                                        handler.parent.pendingDialog = dialog
                                        dialog.show()
                                    }
                                }
                                3 -> {
                                    val listener = userInfo2.currentItem
                                    if (listener != null) {
                                        val handler = listener as ActDialogHandler
                                        handler.parent.dismissMenuDialog()
                                        handler.parent.dismissSettingsPopup()
                                    }
                                }
                            }
                        }
                        // The branch ends after the first matching holder, so later holders with
                        // the same title are left untouched and the final log is skipped.
                        return

                    } else {
                        StringDecoder.decode("", "")
                    }
                }
                // This point is reached only when no holder matched, which includes an empty
                // holder list.
                AppUtils.log(StringDecoder.decode("", ""))
            }
            9->{
                val item=arg as ChatItem?
                val p=target as ConversationManager
                // The chat item is handed over as is, even when it is null.
                p.addChatItem(item)
            }
            10->{
                val item=arg as SelviTecMessageAdapter.MessageItem?
                val p=target as SelviTecMessageAdapter
                // Nothing happens when either the message list or the item is null.
                if(p.messages!=null&&item!=null){
                    val size = p.messages.size
                    var found = false
                    // The match is by identity (===), not equals, and only the first occurrence is
                    // removed.
                    for (i in 0 until size) {
                        val item1 = p.messages[i]
                        if (item1 === item) {
                            p.messages.remove(item1)
                            found=true
                            break
                        }
                    }
                    if(found){
                        // size was read before the removal, so size-1 is the number left. With 2
                        // messages, removing one leaves 1, and that one is cleared as well before
                        // the dialog layout is refreshed. With 3 messages, the list only drops to
                        // 2 and the adapter is notified.
                        if(size-1==1){
                            p.messages.clear()
                            // The layout refresh runs only while the dialog is showing, and its
                            // first flag is true when the dialog is in COMPACT mode.
                            if(p.dialog!=null&&p.dialog.isShowing)p.dialog.refreshLayout(p.dialog.showMode==UpLiveSelviTecDialog.ShowMode.COMPACT,true)
                        }
                        // The adapter is notified only when something was actually removed.
                        p.notifyDataSetChanged()
                    }
                }
            }
            11->{
                val context=target as Context
                val chatId: String? =arg as String?
                CommonHelper.startChatActivity(context, chatId, 205)
            }
            12->{
                val p=target as WorldDataResponseHandler
                val handleResponse = arg as CacheEntry
                // The cached entry's type and data are replayed through the normal response
                // handler, with the flag set to true.
                p.handleResponse(handleResponse.type,handleResponse.data,true)
            }
            13->{
                val p=target as FollowDataManager
                p.dispatchEvent(arg as FollowDataManager.UICallback.Event?)
            }
            14->{
                val followListResponseHandler=target as FollowListResponseHandler
                val list=arg as ContactListItem?
                FollowDataManager.updateState(followListResponseHandler.dataManager, 1)
                FollowDataManager.updateState(followListResponseHandler.dataManager, 1024)
                (followListResponseHandler.dataManager.dispatcher as CallbackDispatcher).buildFollowList(2, arrayOf(list))
            }
            15->{
                val dialogConfig=target as DialogConfig
                dialogConfig.show(arg as DialogItem?)
            }
            16->{
                val p=target as HardwareAudioEncoder
                val config=arg as OxenConfig?
                p.initCodec(config)
            }
            17->{
                val p=target as HardwareVideoEncoder2
                val config=arg as OxenConfig?
                p.initCodec(config)
            }
            18->{
                val p=target as BoxRewardGoldDialog
                @Suppress("UNCHECKED_CAST")
                val userRecvGiftList=arg as List<TreasurePendantQueue.TreasureMessage>?
                p.setMessages(userRecvGiftList)
            }
            19->{
                val callback=target as GameContainerPresenter.GameStateCallback
                val method = arg as String
                // The string is compared by equals against three decoded values in order, and the
                // first equal one wins. When none matches, nothing happens. Only the first case
                // both shows the red point and refreshes.
                when (method) {
                    StringDecoder.decode("", "") -> {
                        GameContainerPresenter.showRedPoint(callback.`this$0`)
                        callback.`this$0`.refresh()
                    }
                    StringDecoder.decode("", "") -> {
                        GameContainerPresenter.showRedPoint(callback.`this$0`)
                    }
                    StringDecoder.decode("", "") -> {
                        callback.`this$0`.close()
                    }
                }
            }
            20->{
                val p=target as SafeLinkTextView
                val builder=arg as SpannableStringBuilder?
                p.setAppText(builder)
            }
            21->{
                val holder=target as ChatMessageListController.GuideMessageViewHolder
                val item=arg as SysmsgControlMsgContent?
                try {
                    // A null item or malformed JSON throws here. The empty catch swallows it, so
                    // nothing is posted.
                    val jsonObject = JSONObject(item!!.extra)
                    // org.json's optString returns an empty string for a missing key, so absent
                    // fields still post an action with empty text.
                    val topText = jsonObject.optString(StringDecoder.decode("", ""))
                    val bottomText = jsonObject.optString(StringDecoder.decode("", ""))
                    // The work is posted to the main handler instead of running here, and
                    // bottomText is passed before topText.
                    MainHandler.post(DeferredAction(holder,item,bottomText,topText))
                } catch (e: Exception) {
                }
            }
            22->{
                val message = arg as Pair<*, *>?
                val p=target as ActPresenter
                // Everything below is skipped once the fragment's activity is not alive or no
                // dialog controller exists.
                if ((p.liveFragment as BaseFra).isActivityAlive()) {
                    val manager = p.dialogController
                    if (manager != null) {
                        // When a controller exists, the message must be non-null and its first
                        // element an Int. Only type 1 with an ArrayList payload rebuilds the
                        // holders.
                        val type = message!!.first as Int
                        val second = message.second
                        if (type == 1 && second != null && second is ArrayList<*>) {
                            val presenterListener = manager.presenter
                            if (presenterListener != null) {
                                (presenterListener as ActPresenter).removeChatItemsByType(16)
                            }
                            manager.holders.clear()
                            for (msg in second) {
                                // Every element of the list must be a PromoPack, or the cast
                                // throws partway through rebuilding the holders.
                                manager.holders.add(CountdownItem(msg as PromoPack, manager))
                            }
                            StringDecoder.decode("", "")
                            for (item in manager.holders) {
                                // return@l5 leaves only this block, so the image preloading below
                                // still runs for every non-null holder, whether it downloaded, was
                                // skipped or was reused.
                                run l5@{
                                    if (item == null) {
                                        AppUtils.log(StringDecoder.decode("", ""))
                                    } else if (TextUtils.isEmpty(item.item?.linkUrl)) {
                                        AppUtils.log(StringDecoder.decode("", ""))
                                    } else {
                                        val localPath = ItemDownloadManager.dirFor(item.item?.linkUrl)
                                        if (TextUtils.isEmpty(localPath)) {
                                            AppUtils.log(StringDecoder.decode("", ""))
                                        } else {
                                            val url = item.item?.linkUrl
                                            val file = File(localPath)
                                            // A plain file at the target path counts as unusable,
                                            // and only a log is written.
                                            if (file.isFile) {
                                                AppUtils.log(StringDecoder.decode("", ""))
                                            } else {
                                                val downloader = CacheManager.Holder.instance
                                                // Any task already registered for this directory is
                                                // removed before the cached copy is reused or a new
                                                // download is requested.
                                                if (downloader.hasTask(ItemDownloadManager.dirFor(item.item?.linkUrl))) {
                                                    downloader.removeTask(item.item?.linkUrl, StringDecoder.decode("", ""), null, ItemDownloadManager.dirFor(item.item?.linkUrl))
                                                }
                                                val fileName = DigestUtil.digestHex(url)
                                                // an unpacked resource directory named after the url digest is reused
                                                if (file.list() != null) {
                                                    val names = file.list()
                                                    // Reuse requires a non-empty directory whose own
                                                    // name equals the url digest.
                                                    if (names.size != 0 && TextUtils.equals(fileName, file.name)) {
                                                        StringDecoder.decode("", "")
                                                        AppUtils.log(StringDecoder.decode("", ""))
                                                        // With a null handler, no message is sent, and the
                                                        // download is still skipped.
                                                        manager.handler?.obtainMessage(1, item)?.sendToTarget()
                                                        return@l5
                                                    }
                                                }
                                                AppUtils.log(StringDecoder.decode("", ""))
                                                val callback = DownloadCallback(manager, item)
                                                val builder = DownloadInfo.Builder(url)
                                                builder.targetPath = ItemDownloadManager.dirFor(item.item?.linkUrl)
                                                builder.unzip = true
                                                builder.retryCount = 3
                                                builder.background = true
                                                builder.resumable = true
                                                builder.tag = StringDecoder.decode("", "")
                                                // The download goes into the same directory, is
                                                // unzipped there, retries up to 3 times, runs in the
                                                // background and can resume. DownloadCallback
                                                // reports back to the manager with this holder.
                                                downloader.requestDownloadListened(DownloadInfo(builder), callback)
                                            }
                                        }
                                    }
                                }
                                if (item == null) {
                                    continue
                                }
                                val data = item.item ?: continue
                                val images = data.items ?: continue
                                // Only icon urls that are not empty are preloaded. A null holder,
                                // item or items list skips preloading through the continue
                                // statements above.
                                for (image in images) {
                                    if (!TextUtils.isEmpty(image?.iconUrl)) {
                                        CommonsSDK.preloadImage(image?.iconUrl, null)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            23->{
                val p=target as DelayedStateHolder
                val listener = arg as StateListener?
                listener!!.onStateChanged(p)
            }
            24->{
                val p=(target as MarqueeImageLoadCallback).presenter
                val message = arg as LiveMarqueeMsgContent?
                p.renderContent(message)
            }
            25->{
                val p=(target as MarqueeImageCallback).presenter
                val message = arg as LiveMarqueeMsgContent?
                p.renderContent(message)
            }
            26->{
                val popup=target as ActionPopup
                val anchorView=arg as View
                val width=anchorView.measuredWidth
                val height=anchorView.measuredHeight
                val contentWidth=popup.contentView.measuredWidth
                val contentHeight=popup.contentView.measuredHeight
                val location = IntArray(2)
                anchorView.getLocationOnScreen(location)
                val arrowView = popup.contentContainer
                if (arrowView != null) {
                    // The arrow is centred on the anchor in screen coordinates. With the anchor at
                    // x=100, width 200 and an arrow 20 wide, x = 100 + 100 - 10 = 190.
                    val x = width / 2.0f + location[0] - arrowView.measuredWidth / 2.0f
                    arrowView.x = x
                }
                var offsetY = -DisplayUtils.dpToPx(0.5f)
                // This offset centres the content over the anchor. With content 300 wide and the
                // anchor 200 wide, xOff = -(150 - 100) = -50.
                val xOff =
                    -(contentWidth / 2 - anchorView.measuredWidth / 2)
                // The offset lifts the popup from below the anchor to above it. With content 120
                // high, the anchor 40 high and 0.5dp rounding to 1px, offsetY = -(120 + 40 + 1) =
                // -161.
                offsetY =
                    -(contentHeight + anchorView.measuredHeight - offsetY)
                // When the anchor is not attached to a window, the popup is not shown, because
                // Android rejects a popup that has no window token.
                if (anchorView.windowToken != null) {
                    popup.showAsDropDown(anchorView, xOff, offsetY)
                }
            }
            27->{
                val p=(target as AlveRelImageCallback).dialog
                val drawable=arg as Bitmap?
                p.tabLayout.setTabIndicatorDrawable(drawable)
            }
            28->{
                val callback=target as `WishListPresenter$WishCallback`
                @Suppress("UNCHECKED_CAST")
                val toastList=arg as List<Nothing>?
                callback.`this$0`.updateWishes(toastList,3)
            }
            else->{
                val renderer=target as SurfaceRenderer
                val texture=arg as SurfaceTexture?
                renderer.updateTexture(texture)
            }
        }
    }

}
