/*
 * Routes one View.OnClickListener to one of many click behaviours, chosen by the integer given at
 * construction, so a single listener class serves several screens. Each branch casts the two
 * constructor arguments to the types it expects and acts on them: it starts a room request,
 * toggles selection on list items and refreshes adapters, forwards a message to a live room
 * fragment, opens another room's player, or sends a renewal request. Callers must pair mType with
 * matching runtime types for Object1 and Object2; a mismatch only shows up on click, as a
 * ClassCastException. State is shared only through the objects passed in, such as adapter items,
 * the tag activity's selectedItems and the invite fragment's invitedUsers.
 */
package app.adapter

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.assets.ResourceHelper
import app.data2.Label
import app.dialog.chat.RecordListActivity
import app.home.adapter.TagItem
import app.json.model.PayloadModel
import app.json.model2.NodeParser
import live.room.GameItem
import app.live.room.LiveRoomFragment3
import live.room2.LiveRoomFragment
import app.listener2.Callback
import app.net6.AppConfig
import app.recharge.GuardianDialog
import app.recharge.LevelCallback
import app.recharge.PayResultCallback
import app.recommend.RecommendUserAdapter
import network.HttpRequest
import network.ResponseParser
import request5.RoomInfo
import util.strings.StringDecoder
import app.ui.treasure.TreasureBoxView
import app.user.list.SelectableTagAdapter
import app.util2.ChatUtils
import app.util8.ToastCompat
import app.widget5.BitmapSafeImageView
import com.highlive.live.R
import com.hl.common.http.HttpManager
import com.hl.legion.adapter.LegionInviteAdapter
import com.hl.legion.fragment.ShareFragmentListener
import com.hl.legionmodel.LegionInviteModel
import com.hl.live.utils.CommonsSDK
import com.valnelor.video.chat.msgcontent.ChatMessageListController
import com.valnelor.video.chat.msgcontent.SysmsgControlMsgContent
import com.valnelor.video.chat.presenter.livereturn.LiveReturnPreviousPresenter
import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantPresenter
import com.valnelor.video.chat.sticker.StickerBoardFragment
import kotlin.jvm.internal.Ref
import app.net3.FeedEntry
import app.net3.TagSelectActivity
import app.net3.UserManager

/**
 * Tag = 0  RecordListActivity
 * Tag = 1  RecommendUserAdapter
 * Tag = 2  LegionInviteAdapter
 * Tag = 3  SelectableTagAdapter
 * Tag = 4  BaseModerationCallback
 * Tag = 5  ChatMessageListController.GuideMessageViewHolder
 * Tag = 6  LiveReturnPreviousPresenter
 * Tag = 7  StickerBoardFragment.StickerBoardAdapter
 * Tag = 8  TreasureBoxView
 * other    GuardianDialog
 */
class ClickDispatcher(val Object1: Any, val Object2: Any, val mType: Int) : View.OnClickListener {
    /**
     * The clicked view is ignored and all input comes from the constructor fields, so the listener
     * acts the same whichever view it is attached to.
     */
    override fun onClick(v: View?) {
        when (mType) {
            0 -> {
                val recordListActivity = Object1 as RecordListActivity
                val roomInfo = Object2 as RoomInfo
                // Loading is shown before the request is issued, and the result callback is built
                // around the same activity.
                recordListActivity.showLoadingSafely()
                LiveApi.requestLogin(roomInfo.id, null, ViewResultCallback(recordListActivity))
            }
            1 -> {
                val recommendUserAdapter = Object1 as RecommendUserAdapter
                val feedEntry = Object2 as FeedEntry
                // Flips state between 0 and 1; any value other than 0 (for example 2) becomes 0.
                // The whole adapter is then refreshed because no row position is known here.
                if (feedEntry.state == 0) {
                    feedEntry.state = 1
                } else {
                    feedEntry.state = 0
                }
                recommendUserAdapter.notifyDataSetChanged()
            }
            2 -> {
                val legionInviteAdapter = Object1 as LegionInviteAdapter
                val legionInviteModel = Object2 as LegionInviteModel
                // Members already invited ignore clicks. For the others, invitedUsers is updated
                // from the pre-click selected value, and then the flag is flipped, so the list and
                // the flag agree afterwards.
                if (!legionInviteModel.invited) {
                    if (legionInviteModel.selected) {
                        (legionInviteAdapter.shareListener as ShareFragmentListener).fragment.invitedUsers.remove(legionInviteModel)
                        (legionInviteAdapter.shareListener as ShareFragmentListener).fragment.refreshInviteState()
                    } else {
                        // The contains check keeps invitedUsers free of duplicates if the model is
                        // already present while unselected.
                        if (!(legionInviteAdapter.shareListener as ShareFragmentListener).fragment.invitedUsers.contains(legionInviteModel)) {
                            (legionInviteAdapter.shareListener as ShareFragmentListener).fragment.invitedUsers.add(legionInviteModel)
                        }
                        (legionInviteAdapter.shareListener as ShareFragmentListener).fragment.refreshInviteState()
                    }
                    // The flip must come after the list update, because the branch above reads the
                    // old value.
                    legionInviteModel.selected = !legionInviteModel.selected
                    legionInviteAdapter.notifyDataSetChanged()
                }
            }
            3 -> {
                val selectableTagAdapter = Object1 as SelectableTagAdapter
                val label = Object2 as Label
                val context = selectableTagAdapter.context
                // If the adapter's context is not a TagSelectActivity, the click does nothing. The
                // limit is read from context, while the edits below go through owner cast to
                // TagSelectActivity, so both must be the same activity for the count to stay
                // right.
                if (context is TagSelectActivity) { // 所有类型总选择最多只能设置10个, 有取消不受限
                    // Example: with 10 items selected, clicking an unselected label only shows the
                    // toast; clicking a selected label still deselects it, dropping the count to
                    // 9.
                    if (context.selectedItems.size >= 10 && !label.selected) { // 不取消标签 & 达到最大标签 : 不能在做操作
                        ToastCompat.showResToast(selectableTagAdapter.context, R.string.hhvvkk, Toast.LENGTH_SHORT)
                    } else {
                        // Selection is flipped first, so below, !label.selected means the label
                        // was just deselected.
                        label.selected = !label.selected
                        val labelGroup = selectableTagAdapter.host
                        val callback = selectableTagAdapter.owner
                        val activity = callback as TagSelectActivity
                        if (!label.selected) { // 取消标签
                            var tagItem :TagItem? = null
                            val labelValue = label.hint
                            val labelType = label.key
                            // A linear search takes the first TagItem whose type equals label.key
                            // and whose name equals label.hint. If none matches, the label stays
                            // deselected but nothing is removed or recounted.
                            for (i in 0 until activity.selectedItems.size) {
                                val item = activity.selectedItems[i]
                                if (TextUtils.equals(item.type, labelType) && TextUtils.equals(item.name, labelValue)) {
                                    tagItem = item
                                    break
                                }
                            }
                            if (tagItem != null) {
                                activity.selectedItems.remove(tagItem)
                                activity.listAdapter.notifyDataSetChanged()
                                activity.updateCount()
                            }
                        } else { // 添加标签
                            // The new item takes name and value from the host group and type and
                            // label from the clicked label; no duplicate check is made before
                            // adding.
                            val item = TagItem()
                            item.name = labelGroup.title
                            item.value = labelGroup.caption
                            item.type = label.key
                            item.label = label.value
                            activity.selectedItems.add(item)
                            activity.listAdapter.notifyDataSetChanged()
                            activity.updateCount()
                        }
                        // The label grid is redrawn after the activity's list and count have been
                        // updated.
                        selectableTagAdapter.notifyDataSetChanged()
                    }
                }
            }
            4 -> {
                val baseModerationCallback = Object1 as Callback
                val dialog = Object2 as Dialog
                // Calls onResult with fixed arguments before dismissing the dialog.
                baseModerationCallback.onResult(1, 2)
                dialog.dismiss()
            }
            5 -> {
                val messageViewHolder = Object1 as ChatMessageListController.GuideMessageViewHolder
                val controlMsgContent = Object2 as SysmsgControlMsgContent
                val outerAdapter = messageViewHolder.getOuterAdapter()
                val uiHandler4Msg = outerAdapter.actionListener
                // With no action listener on the outer adapter, the control message is dropped;
                // otherwise the listener must be a LiveRoomFragment3.
                if (uiHandler4Msg != null) {
                    (uiHandler4Msg as LiveRoomFragment3).handleMessage2(controlMsgContent)
                }

            }
            6  -> {
                val controller = Object1 as LiveReturnPreviousPresenter
                val vid = Object2 as String
                val player = controller.host
                if (player != null) {
                    val room = player.title
                    val anchor = (player as LiveRoomFragment3).isAnchor
                    // Switches rooms only when vid is non-empty, differs from the current player's
                    // title, the user is not the anchor, and the player is not enabled. For
                    // example, a vid equal to the current title does nothing.
                    if (!TextUtils.isEmpty(vid) && !TextUtils.equals(vid, room) && !anchor) {
                        if (!player.isEnabled) {
                            // The item is prepared in order: the vid is set on rawJson, the item
                            // is reloaded, and then it is passed to startLivePlayerWithLaunchType
                            // with fixed launch arguments.
                            val msgContent = GameItem("")
                            msgContent.rawJson.access_vid(vid, 2)
                            msgContent.reload()
                            LiveRoomFragment.startLivePlayerWithLaunchType(player.context, msgContent, null, null, 0, -1, 0, 0)
                        }
                    }
                }
            }
            7 -> {
                val stickerAdapter = Object1 as StickerBoardFragment.StickerBoardAdapter
                val payloadModel = Object2 as PayloadModel
                // Blocks the sticker when the current user's onlineCount is below
                // payloadModel.count and shows a message formatted with that count. For example,
                // onlineCount 3 and count 5 shows the toast, while equal values pass.
                if (UserManager.instance.getUser().onlineCount < payloadModel.count) {
                    ToastCompat.showToast(stickerAdapter.context, ResourceHelper.getInstance().getFormattedString(R.string.hhssxx, payloadModel.count), Toast.LENGTH_SHORT)
                } else {
                    val owner = stickerAdapter.callback
                    // With no callback set, the click is ignored even after passing the count
                    // check.
                    if (owner != null) {
                        (owner as androidx.constraintlayout.core.state.h_2).r(payloadModel)
                    }
                }
            }
            8 -> {
                val box = (Object1 as TreasureBoxView).listener
                if (box != null) {
                    val presenter = box as TreasurePendantPresenter
                    // scrollRewardList runs whenever a listener exists, even when the fragment is
                    // null and no draft is saved.
                    presenter.scrollRewardList(true, null)
                    if (presenter.fragment != null) {
                        val vid = presenter.fragment.title
                        // The second argument is 2 for a viewer and 1 for the anchor; for example,
                        // isAnchor false gives 2.
                        ChatUtils.saveTicketDraft(vid, if (!(presenter.fragment as LiveRoomFragment3).isAnchor) 2 else 1, (presenter.fragment as LiveRoomFragment3).roomId4, 2)
                    }
                }
            }
            else -> {
                val guardianDialog = Object1 as GuardianDialog
                val imageViewRef = Object2 as Ref.ObjectRef<*>
                // The dialog is dismissed before the listener check, so it closes even when no
                // request is sent.
                guardianDialog.dismiss()
                val listener = guardianDialog.listener
                if (listener != null) {
                    // The selected state is read from the image view held in the Ref at click
                    // time, so the current checked state decides the request.
                    val isSelect = (imageViewRef.element as BitmapSafeImageView).isSelected
                    val levelCallback = listener as LevelCallback
                    // No request is sent when CommonsSDK.isBlocked() returns true.
                    if (!CommonsSDK.isBlocked()) {
                        val role = levelCallback.notice.getInfo().role
                        val callback = levelCallback.dataKey
                        val user_text = levelCallback.label
                        // The result callback gets the same isSelect flag that chooses statIsRenew
                        // below.
                        val resultCallback = PayResultCallback(levelCallback, isSelect)
                        val url = AppConfig.getRootUrl() + StringDecoder.decode("", "")
                        val services = NodeParser
                        val statIsRenew = StringDecoder.decode(if (isSelect) "" else "", "")
                        // Four key/value pairs are sent: dataKey, role, label and the value chosen
                        // from isSelect. The reply is parsed through a ResponseParser built on
                        // NodeParser.
                        val entityRequest: HttpRequest<*> = HttpRequest(url, ResponseParser(services), *arrayOf(
                            Pair(StringDecoder.decode("", ""), callback),
                            Pair(StringDecoder.decode("", ""), role),
                            Pair(StringDecoder.decode("", ""), user_text),
                            Pair(StringDecoder.decode("", ""), statIsRenew)
                        ))
                        // The callback is attached before enqueueing, so it is in place before the
                        // request can complete.
                        entityRequest.callback = resultCallback
                        HttpManager.getInstance().enqueue(entityRequest)
                    }
                }
            }
        }
    }

}
