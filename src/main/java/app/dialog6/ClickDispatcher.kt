/*
 * Runs one of thirteen click behaviours selected by kind, each casting target and payload to the
 * types its branch expects; any kind outside 0 to 11 takes the final branch. Most branches reach
 * their behaviour through an object the target holds, such as an adapter's listener or a
 * controller's action listener, and do nothing when that is null. The wallet branch builds a URL
 * by appending request parameters one at a time, skipping any key the URL's query already carries,
 * then opens it through LinkRouter.
 */
package app.dialog6

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.google.android.gms.common.util.CollectionUtils
import com.highlive.live.R
import java.net.MalformedURLException
import java.net.URL

class ClickDispatcher(
    val target: Any?,
    val payload: Any?,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val f = target as app.dialog.fragment.FollowListFragment
                val initialUrl = payload as String
                val ctx = f.context
                if (ctx != null) {
                    val contentResId: Int = R.layout.vvbb
                    // The dialog gets the fragment and initial URL through DialogInitLambda; no
                    // dialog is shown if the fragment has no context.
                    val onSubmit = DialogInitLambda(f, initialUrl)
                    app.ui.home.FullScreenDialog(ctx, contentResId, onSubmit)
                        .show()
                }
            }
            1 -> {
                val a = target as app.bonuschest.PopupListAdapter
                val item = payload
                val listener = a.popup.listener
                if (listener != null) {
                    listener.onSelected(item)
                }
            }
            2 -> {
                val btn = target as android.widget.ProgressBar
                val dlg = payload as app.ui.dialog.SafeDialog
                // Dismissal is blocked while the progress bar shows, so a tap during loading
                // leaves the dialog open.
                if (btn.visibility != View.VISIBLE) {
                    dlg.dismiss()
                }
            }
            3 -> {
                val a = target as com.hl.live.boost.uplive.SelviTecMessageAdapter
                val ci = payload as app.model16.ContentItem
                val bm = a.boostManager
                if (bm != null) {
                    val ctx = v.context
                    val url: kotlin.String? = ci.url
                    // The page is opened before the event is reported; neither happens when the
                    // adapter has no boost manager.
                    bm.openPage(ctx, url, 1)
                    val name = ci.name
                    a.boostManager.reportEventWithText(
                        0x36,
                        name
                    )
                }
            }
            4 -> {
                val holder = target as com.hl.nft.view.WalletListAdapter.WalletViewHolder
                val item = payload as app.model9.SettingsInfo?
                val listener = holder.adapter.listener
                if (listener != null) {
                    // The listener chain is cast step by step: adapter listener to
                    // LMWalletListFra, its listener to LMWalletDialog, whose listener is the
                    // NftDetailActivity that handles the choice.
                    val fra = listener as com.hl.nft.view.LMWalletListFra
                    val dialog = fra.listener as com.hl.nft.view.LMWalletDialog
                    // The wallet dialog is dismissed before the item is checked, so a null item
                    // just closes it.
                    dialog.dismiss()
                    val listener2 = dialog.listener as nft.ui.NftDetailActivity
                    val walletConnectHandler = dialog.walletInfo
                    if (item != null) {
                        // Version 1 only clears needRefresh and shows a toast; version 2 sets
                        // needRefresh and opens the wallet web page; any other version tries the
                        // wallet app named by content.
                        when (item.version) {
                            1 -> {
                                listener2.needRefresh = false
                                app.util8.ToastCompat.showResToast(listener2, R.string.ffhhee, Toast.LENGTH_SHORT)
                            }
                            2 -> {
                                listener2.needRefresh = true
                                val requestParams = app.net6.RequestParams(null, false)
                                // Three parameters go into the map: the user id, the API token and
                                // the device info; the URL is extended with each in the map's
                                // iteration order.
                                requestParams.params[nft.ui.NftDetailActivity.EXTRA_ID] = app.net3.UserManager.instance.getUserId()
                                requestParams.params[util.strings.StringDecoder.decode("", "")] = app.net3.ApiManager.instance.getToken()
                                requestParams.params[util.strings.StringDecoder.decode("", "")] = com.hl.live.utils.CommonsSDK.getDeviceInfo(listener2)
                                var url = app.net6.AppConfig.walletUrl
                                for (entry in requestParams.params) {
                                    val key = entry.key
                                    val value = entry.value

                                    // A fresh builder per parameter starts from the URL as
                                    // extended so far, so each pass appends to the previous
                                    // result.
                                    val sb = StringBuilder()
                                    sb.append(url)

                                    // Skip parameters that the URL's query already carries
                                    var isHas = false
                                    // Only a URL containing the query marker can already hold
                                    // parameters; its query is split into pairs and each pair's
                                    // first part compared with the key, stopping at the first
                                    // match.
                                    if (url.contains(app.codec.TextHelper.combine("", ""))) {
                                        try {
                                            val query = URL(url).query
                                            if (!TextUtils.isEmpty(query)) {
                                                val queryArray = query.split(app.codec.TextHelper.combine("", "").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                                for (key1 in queryArray) {
                                                    val key2 = key1.split(app.codec.TextHelper.combine("", "").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                                    if (TextUtils.equals(key2[0], key)) {
                                                        isHas = true
                                                        break
                                                    }
                                                }
                                            }
                                        } catch (e: MalformedURLException) {
                                            // An unparsable URL leaves isHas false, so the
                                            // parameter is still appended.
                                            e.printStackTrace()
                                        }
                                    }
                                    if (!isHas) {
                                        // The separator placed before the new pair depends on
                                        // whether the URL already holds the marker; key and value
                                        // are then written through the format pattern.
                                        if (url.contains(app.codec.TextHelper.combine("", ""))) {
                                            sb.append(app.codec.TextHelper.combine("", ""))
                                        } else {
                                            sb.append(app.codec.TextHelper.combine("", ""))
                                        }
                                        sb.append(String.format(app.codec.TextHelper.combine("", ""), key, value))
                                    }

                                    url = sb.toString()
                                }
                                app.net.json.LinkRouter.openUrl(listener2, url)
                            }
                            else -> {
                                // When the package named by content is installed, the activity
                                // records it as sessionUri and the wallet handler opens it with
                                // the current topic; a failed open shows a toast and disconnects
                                // WalletConnect. Otherwise the item's url is opened instead.
                                if (app.stats3.ReportUtils.isPackageInstalled(item.content)) {
                                    val u = item.content
                                    listener2.sessionUri = u
                                    val success = walletConnectHandler.openWalletApp(listener2, walletConnectHandler.topic, u)
                                    if (!success) {
                                        app.util8.ToastCompat.showResToast(listener2, R.string.ffhhhh, Toast.LENGTH_SHORT)
                                        app.walletconnect.WalletConnectManager.getInstance().disconnect()
                                    }
                                } else {
                                    app.net.json.LinkRouter.openUrl(listener2, item.url)
                                }
                            }
                        }
                    }
                }
            }
            5 -> {
                val a = target as app.user.list.TagListAdapter
                val tag = payload as app.home.adapter.TagItem
                val listener = a.listener
                if (listener != null) {
                    val act = listener as app.net3.TagSelectActivity
                    // Removing a tag refreshes both adapters, sets the tag's selection to false
                    // and then updates the count, so both lists and the counter stay in step.
                    act.selectedItems.remove(tag)
                    act.listAdapter.notifyDataSetChanged()
                    act.updateSelection(tag, false)
                    act.tagAdapter.notifyDataSetChanged()
                    act.updateCount()
                }
            }
            6 -> {
                val listener = target as app.listener2.Callback
                val dissmissDialog = payload as android.app.Dialog
                // The result is reported before dismissal, so the callback runs while the dialog
                // is still showing.
                listener.onResult(1, 3)
                dissmissDialog.dismiss()
            }
            7 -> {
                val h = target as com.valnelor.video.chat.msgcontent.ChatMessageListController.GuideMessageViewHolder
                val msg = payload as com.valnelor.video.chat.msgcontent.ManagerMsgContent
                // Kinds 7, 9 and 10 all hand the message to the room fragment's handleMessage2; a
                // null action listener drops the click.
                val actionListener = h.controller.actionListener as app.live.room.LiveRoomFragment3?
                if (actionListener != null) {
                    actionListener.handleMessage2(msg)
                }
            }
            8 -> {
                val h = target as com.valnelor.video.chat.msgcontent.ChatMessageListController.GuideMessageViewHolder
                val msg = payload as com.hl.game.garritia.message.EmbeddedGameWinningMsgContent
                val h2 = h.controller.scrollStateListener
                if (h2 != null) {
                    val chatActionHandler = h2 as app.live.room.ChatActionHandler
                    val fragment = chatActionHandler.fragment
                    // Game links are ignored while a PK is running. Type 7 opens the game center
                    // item of type 7 directly; other types look up a matching item.
                    if (msg is com.hl.game.garritia.message.EmbeddedGameWinningMsgContent && !fragment.isPkRunning) {
                        if (msg.type == 7) {
                            val gameCenterController = fragment.gameCenter
                            if (gameCenterController != null) {
                                gameCenterController.clickItemType(7)
                            }
                        } else {
                            val gameId = msg.game_id
                            val pid = msg.pid
                            val gameCenterController = fragment.gameCenter
                            // Nothing happens without a controller, with both ids empty, or with
                            // no items. Items are scanned in order and the first match on pid or
                            // game id is handled; e.g. with pid empty and gameId set, only game id
                            // can match.
                            if (gameCenterController == null || TextUtils.isEmpty(gameId) && TextUtils.isEmpty(pid) || CollectionUtils.isEmpty(gameCenterController.items)) return
                            for (item in gameCenterController.items) {
                                if (!TextUtils.isEmpty(pid) && pid.equals(item.itemId)) {
                                    gameCenterController.handleItem(item)
                                    return
                                }
                                if (!TextUtils.isEmpty(gameId) && gameId.equals(item.gameId)) {
                                    gameCenterController.handleItem(item)
                                    return
                                }
                            }
                        }
                    }
                }
            }
            9 -> {
                val h = target as com.valnelor.video.chat.msgcontent.ChatMessageListController.GuideMessageViewHolder
                val msg = payload as com.valnelor.video.chat.msgcontent.SysmsgControlMsgContent
                val actionListener = h.controller.actionListener as app.live.room.LiveRoomFragment3?
                if (actionListener != null) {
                    actionListener.handleMessage2(msg)
                }
            }
            10 -> {
                val h = target as com.valnelor.video.chat.msgcontent.ChatMessageListController.GuideMessageViewHolder
                val m = payload as com.tallavik.immsgmodel.JoinChatroomMsgContent
                // The view and the message are both disabled before handling, so a second tap is
                // refused even when the listener is null.
                h.clickableView.setEnabled(false)
                m.isCanClick = false
                val actionListener = h.controller.actionListener as app.live.room.LiveRoomFragment3?
                if (actionListener != null) {
                    actionListener.handleMessage2(m)
                }
            }
            11 -> {
                val h = target as com.valnelor.video.chat.pet.adapter.PetHorizontalAdapter.PetDetailContentViewHolder
                val state = payload as pet.state.PetListItem
                val selectionListener = h.adapter.selectionListener
                if (selectionListener != null) {
                    selectionListener.onPetSelected(v, state.name, state.state, state.icon, state.description, state.kind, state.rarity, state.level, state.timestamp)
                    // State 0 marks this row as selected and any other state marks it pending;
                    // either way the whole adapter rebinds against the new position.
                    if (state.state == 0) {
                        h.adapter.selectedPosition = h.layoutPosition
                        h.adapter.notifyDataSetChanged()
                    } else {
                        h.adapter.pendingPosition = h.layoutPosition
                        h.adapter.notifyDataSetChanged()
                    }
                }
            }
            else -> {
                val panel = target as app.recharge.GuardianDialog
                val ref = payload as kotlin.jvm.internal.Ref.ObjectRef<app.widget5.BitmapSafeImageView>
                // The panel is given the opposite of the image view's current selected state,
                // toggling it.
                panel.updateSelection(!ref.element.isSelected)
            }
        }
    }
}
