/*
 * Routes one click to one of many screens, picking the action by an integer kind fixed at
 * construction and applying it to a single stored target object. onClick casts target to the type
 * that its kind expects and runs that screen's click action. Kinds 0 through 28 each pick a target
 * type, and any other value is handled as a LiveRoomFragment. The instance keeps no state of its
 * own between clicks beyond the target, and a kind that doesn't match the target's real type only
 * fails, with a ClassCastException, when the view is clicked.
 */
package chat.ui2

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.AppRuntime
import app.assets.ResourceHelper
import live.room2.LiveRoomFragment
import app.cache.ConfigCache
import app.chat.model.ChatItemWrapper
import app.chat.model.Product
import app.chat.sticker.StickerItemView
import app.chat6.ControllerView
import app.chat6.StateHolder
import app.settings3.PrefsStore
import app.net3.ApiManager
import util.strings.StringDecoder
import app.dialog3.CustomDialog
import app.dialog4.StarInfoView
import app.fight.ActPayCallback
import app.gift3.ZensaZaPanel
import guide2.GuideManager
import app.guild.GuildPage
import app.guild.SearchBar
import app.guild2.TipDialog
import app.legion.LegionManager
import app.legion.view.ActionSheetDialog
import app.request2.RoomEnterRequest as MessageEntity
import app.chat.send.GiftDialogListener
import app.live.guide.GuideInviteCallback
import app.live.room.AnchorRoomFragment
import app.live.room.LiveRoomFragment2.CallHandler
import app.live.room.LiveRoomFragment3
import live.room.SettingsActivity
import app.live.ui3.LivePrepareFragment
import app.pk.PkGuidePrompt
import messagesync.MessageSyncActivity
import app.notice.NoticeDialog
import app.net3.UserManager
import app.partyrequest.UpdateRequest
import app.pk.PkInviteTypeView
import rendabex.ui.BattleClickHandler
import rendabex.ui.RendaBexRecommendAdapter
import poster.PosterEditActivity
import app.pulltorefresh.PullToRefresh
import app.report3.ReportSender
import app.report4.EventReporter
import app.roomoption.RoomOptionConfirmListener
import app.roomoption.RoomOptionListener
import app.sheet.OptionSheetDialog
import app.ui7.PosterPagerAdapter
import app.util2.Analytics
import app.util8.ToastCompat
import app.vcall.request.InviteSendRequest
import checkin.CheckInManager
import checkin2.CheckInResponseHandler
import com.highlive.live.R
import com.hl.common.http.HttpManager
import com.hl.letter.data.PureMsg
import com.hl.letter.data.UserInfo
import com.hl.user.lable.LabelSubCommonFragment
import com.hl.user.lable.adapter.LabelSubCommonAdapter
import com.hl.user.task.DailyCheckInLMDialog
import com.lorbenix.lmdialogcomponent.DialogHolder
import com.valnelor.video.chat.first.FirstRechargeInvateDialog
import com.valnelor.video.chat.guide.NewUserSendGiftGuideMaskView
import com.valnelor.video.chat.guild.GuildChannelManagerDialogFragment
import com.valnelor.video.chat.presenter.pet.PetPresenter
import com.valnelor.video.chat.presenter.nortalio.NortaLioGuideDialog
import com.valnelor.video.chat.presenter.sticker.up.StickerUpPresenter
import com.valnelor.video.chat.privatepaylive.DescriptionDismissCallback
import com.valnelor.video.chat.privatepaylive.bean.GuideInviteBean
import com.valnelor.video.chat.privatepaylive.bean.GuideInviteListBean
import com.valnelor.video.chat.privatepaylive.guide.GuideInviteUserFragment
import com.valnelor.video.chat.privatepaylive.guide.GuideVideoFragment
import com.valnelor.video.chat.privatepaylive.guide.PrivatePayLiveDescriptionDialog
import com.valnelor.video.chat.privatepaylive.msgcontent.PrivatePayLiveUpLiveMsgContent
import com.valnelor.video.chat.vcall.partymode.PartyModePresenter.PresenterBinding
import com.valnelor.video.chat.vcall.partymode.dialog.LordeNixControlDialog
import com.valnelor.video.chat.vcall.sevencontrol.ui.VcallInviteAdapter

import org.json.JSONException
import org.json.JSONObject

class ClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener {

    /**
     * The clicked view itself is only used by kinds 8, 12, 23 and 27; the other kinds act on the
     * target alone.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as LabelSubCommonFragment
                fragment.backToTop()
            }
            1 -> {
                // The adapter's fragment may be unset, in which case the click does nothing.
                val fragment = (target as LabelSubCommonAdapter).fragment
                if (fragment != null) fragment.backToTop()
            }
            2 -> {
                // The dialog is made non-cancelable and its progress group shown before the
                // check-in call, and the response handler is given the dialog so it can update it
                // when the result arrives.
                val dialog = target as DailyCheckInLMDialog
                val holder = dialog.dialogWindow
                if (holder != null) {
                    (holder as DialogHolder).setCancelable(false)
                }
                dialog.progressGroup?.visibility = View.VISIBLE
                CheckInManager.InstanceHolder.INSTANCE.checkIn(CheckInResponseHandler(dialog))
            }
            3 -> {
                val dialog = target as OptionSheetDialog
                // Nothing happens without a listener; otherwise the sheet is dismissed first and a
                // confirmation dialog is built on the listener's activity with only a message set,
                // while a RoomOptionConfirmListener wrapping the option listener receives the
                // user's answer.
                val listener = dialog.listener
                if (listener != null) {
                    val optionListener = listener as RoomOptionListener
                    dialog.dismiss()
                    val message = optionListener.activity.getResString(R.string.eemmww)
                    val confirmListener = RoomOptionConfirmListener(optionListener)
                    val confirmDialog = CustomDialog(optionListener.activity)
                    confirmDialog.message = message
                    confirmDialog.title = null
                    confirmDialog.positiveText = null
                    confirmDialog.negativeText = null
                    confirmDialog.listener = confirmListener
                    confirmDialog.show()
                }
            }
            4 -> (target as FirstRechargeInvateDialog).dismiss()
            5 -> {
                val sendView = target as ZensaZaPanel
                // Combo bookkeeping runs before sending: the owner is told about the combo click,
                // and a combo key is stamped from the current millis only when empty, so later
                // clicks in the same run keep the first key.
                val listener = sendView.host
                if (listener != null) {
                    val panelListener = listener as GiftDialogListener
                    panelListener.owner.onComboClicked()
                    if (TextUtils.isEmpty(panelListener.owner.comboKey)) {
                        panelListener.owner.comboKey = System.currentTimeMillis().toString()
                    }
                }
                // Sending needs both a parent and a current task; if either is missing control
                // skips to resetting repeatCount at the end.
                if (sendView.parent != null) {
                    val item = sendView.currentTask
                    if (item != null) {
                        sendView.onTaskChanged(item)
                        // Stays 0 when the current task is neither a Product nor a
                        // ChatItemWrapper, so nothing is sent and no reset follows.
                        var result = 0
                        val selected = sendView.currentTask
                        if (selected is Product) {
                            result = sendView.parent.sendProduct(selected)
                        } else if (selected is ChatItemWrapper) {
                            result = sendView.parent.sendItem(selected, sendView.total)
                        }
                        val comboListener = sendView.host
                        if (comboListener != null) {
                            val count = sendView.repeatCount
                            val panel = (comboListener as GiftDialogListener).owner
                            // The send is reported, with source 1 and scene 4, only for a repeated
                            // click (repeatCount above 0), when the owner has a send callback and
                            // its selected item is a Product.
                            if (count > 0 && panel.sendCallback != null) {
                                val current = panel.selectedItem
                                if (current != null && current is Product) {
                                    panel.sendSource = 1
                                    panel.sendScene = 4
                                    panel.reportSend("")
                                }
                            }
                        }
                        // Any non-zero result resets the panel, e.g. result 5 resets and then
                        // returns at the next check, while result -70 resets and also reaches the
                        // failure callback.
                        if (result != 0) {
                            sendView.reset()
                        }
                        // Only these two result codes are passed on to the panel's failure callback
                        if (result != -200 && result != -70) {
                            return
                        }
                        val failListener = sendView.host
                        if (failListener != null) {
                            val failCallback = (failListener as GiftDialogListener).owner.sendFailCallback
                            if (failCallback != null) {
                                (failCallback as LiveRoomFragment3.SendFailHandler).onSendFailed()
                            }
                        }
                        // Returning here skips the repeatCount reset below, so the count survives
                        // every click that attempted a send.
                        return
                    }
                }
                // Reached only when the panel has no parent or no current task.
                sendView.repeatCount = 0
            }
            6 -> {
                val maskView = target as NewUserSendGiftGuideMaskView
                val guideDialog = maskView.guideDialog
                // The guide is closed, with code 1, only while its dialog exists and hasn't been
                // dismissed, so repeated taps don't close it twice.
                if (guideDialog != null && !guideDialog.isDismissed()) {
                    maskView.closeGuide(1)
                }
            }
            7 -> {
                val fragment = target as GuildChannelManagerDialogFragment
                // Switches to the given panel before reloading guild info and resetting the avatar
                // view, if present.
                fragment.switchPanel(R.id.ccmmvv)
                fragment.loadGuildInfo()
                fragment.guildAvatarView?.reset()
            }
            8 -> {
                val dialog = target as TipDialog
                // Hands the click to the dialog's own onClick with the same view.
                dialog.onClick(view)
            }
            9 -> {
                val content = target as PrivatePayLiveUpLiveMsgContent
                // Needs both the call handler and the fragment's room info; event 12041 is
                // reported only when the dialog state was actually updated with that info.
                if (content.call != null) {
                    val fragment = (content.call as CallHandler).owner
                    val videoInfo = fragment.roomInfo
                    if (videoInfo != null) {
                        fragment.updateDialogState(true, true, videoInfo)
                        Analytics.reportEvent(12041)
                    }
                }
            }
            10 -> {
                val presenter = target as PetPresenter
                val listener = presenter.listener
                if (listener != null) {
                    // Opens the interaction dialog through the seat callback's outer fragment,
                    // then reports 165407 for an anchor or 174407 otherwise.
                    val listener2 = (listener as LiveRoomFragment3.SeatCallbackT).outer
                    listener2.showInteractionDialog(false, "", -1, false, true)
                    if (listener2.isAnchor) Analytics.reportEvent(165407) else Analytics.reportEvent(174407)
                }
            }
            11 -> {
                val dialog = target as NortaLioGuideDialog
                // The event is reported before the dialog is dismissed.
                Analytics.reportEvent(3005)
                dialog.dismiss()
            }
            12 -> {
                val presenter = target as StickerUpPresenter
                // Clicks from any view that isn't a StickerItemView are ignored.
                if (view is StickerItemView) presenter.showEditor(view)
            }
            13 -> {
                val fragment = target as GuideInviteUserFragment
                // Invites are sent only when a list bean is loaded and the adapter holds at least
                // one entry; the guide step at the end continues either way.
                if (fragment.inviteListBean != null && fragment.inviteAdapter.invites.size > 0) {
                    Analytics.reportEvent(12043)
                    val beans: List<GuideInviteBean> = fragment.inviteAdapter.invites
                    val message = ResourceHelper.getInstance().getString(R.string.ggkkkk)
                    val listBean = fragment.inviteListBean
                    val title = listBean.title
                    val coverUrl = listBean.coverUrl
                    val videoId = listBean.videoId
                    // First pass: for each invited entry a local message is built and shown
                    // through the ControllerView held in StateHolder, all with the same resource
                    // message text.
                    for (i in 0 until beans.size) {
                        if (beans[i].invited) {
                            // The extra JSON carries the list title and cover URL; if building it
                            // throws, the stack trace is printed and an empty extra is used so the
                            // message is still shown.
                            val extra = try {
                                val json = JSONObject()
                                json.put(StringDecoder.decode("", ""), title)
                                json.put(StringDecoder.decode("", ""), coverUrl)
                                json.toString()
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                ""
                            }
                            val entity = MessageEntity(
                                UserManager.INSTANCE.getUid(), beans[i].userId, message, 28, extra, 1, 1
                            )
                            // createTime and deadline share one timestamp and sendTime and
                            // startTime11 share a second one, which is also the time given to the
                            // PureMsg.
                            entity.createTime = System.currentTimeMillis().also { entity.deadline = it }
                            entity.sendTime = System.currentTimeMillis().also { entity.startTime11 = it }
                            val info = UserInfo()
                            info.avatarUrl = beans[i].userName
                            info.account = beans[i].avatarUrl
                            info.signature = message
                            info.userId = beans[i].userId
                            (StateHolder.getInstance().value as ControllerView)
                                .showPureMessage(PureMsg(entity, info, 262, entity.sendTime))
                        }
                    }
                    // Second pass gathers the invited users into one request, e.g. three entries
                    // with one invited yield one shown message and a one-user request; with none
                    // invited no request is sent.
                    val list = ArrayList<VcallInviteAdapter.InviteUser>()
                    for (bean in beans) {
                        if (bean.invited) {
                            val user = VcallInviteAdapter.InviteUser()
                            user.uid = bean.userId
                            user.nickname = bean.avatarUrl
                            user.avatarUrl = bean.userName
                            list.add(user)
                        }
                    }
                    if (!list.isEmpty()) {
                        val request = InviteSendRequest(videoId, message, list, 0, 7, GuideInviteCallback(fragment))
                        // The request is marked as carrying the video and reports back to the
                        // fragment through GuideInviteCallback.
                        request.withVideo = true
                        HttpManager.getInstance().send(request)
                    }
                }
                // The guide continues with the full invite list, invited or not, whether or not
                // anything was sent.
                val resultBean = GuideInviteListBean()
                resultBean.invites = fragment.inviteAdapter.invites
                GuideManager.InstanceHolder.INSTANCE.continueStep(fragment.hostActivity, fragment.stepIndex, resultBean)
            }
            14 -> {
                val fragment = target as GuideVideoFragment
                val dialog = PrivatePayLiveDescriptionDialog()
                // The description dialog gets one int extra of 1 and is shown in this fragment's
                // child fragment manager, so it is tied to the fragment.
                val args = Bundle()
                args.putInt(StringDecoder.decode("", ""), 1)
                dialog.setExtras(args)
                dialog.showDialog(fragment.childFragmentManager, StringDecoder.decode("", ""))
            }
            15 -> {
                val dialog = target as PrivatePayLiveDescriptionDialog
                // The dialog is dismissed before the callback's optional action runs; with no
                // callback or no action only the dismiss happens.
                dialog.dismiss()
                val callback = dialog.callback
                if (callback != null) {
                    (callback as DescriptionDismissCallback).action?.run()
                }
            }
            16 -> {
                val dialog = target as LordeNixControlDialog
                // The music click is reported with the dialog's room id on every click, before any
                // other work.
                ReportSender.send(ReportSender.EVENT_MUSIC, ReportSender.ACTION_CLICK, dialog.roomId)
                val listener = dialog.presenterHost
                if (listener != null) {
                    val binding = listener as PresenterBinding
                    val presenter = binding.presenter
                    val viewModel = presenter.viewModel
                    // Observing and refreshing need both a view model and a host fragment; the
                    // observer is bound to the host's view lifecycle, so LiveData stops delivering
                    // once that view is destroyed.
                    if (viewModel != null) {
                        val host = presenter.hostFragment
                        if (host != null) {
                            viewModel.partyInfoLiveData.observe(host.viewLifecycleOwner, presenter.infoObserver)
                            val model = presenter.viewModel
                            val roomId = (presenter.hostFragment as LiveRoomFragment3).roomId
                            val type = StringDecoder.decode("", "")
                            val sessionId = presenter.partyId
                            val request: ApiManager.BaseRequest = UpdateRequest(roomId, type, sessionId)
                            // The update request is given the same partyInfoLiveData the
                            // presenter's observer was just attached to.
                            request.liveData = model.partyInfoLiveData
                            HttpManager.getInstance().send(request)
                        }
                    }
                    // The control dialog closes whenever a binding exists, even if no request was
                    // sent, and the confirm dialog, if any, closes on every click.
                    binding.presenter.controlDialog.dismiss()
                }
                dialog.confirmDialog?.dismiss()
            }
            17 -> {
                (target as ActionSheetDialog).dismiss()
            }
            18 -> {
                val listener = (target as StarInfoView).listener
                if (listener != null) {
                    val callback = listener as ActPayCallback
                    // With a config cache present, the entry found under the key is updated
                    // through an UpdateTask with code 3; event 1904 and dismissing the panel
                    // happen whenever the listener exists, cache or not.
                    val cache = callback.parent.session.configCache
                    if (cache != null) {
                        val key = StringDecoder.decode("", "")
                        cache.update(cache.find(key), ConfigCache.UpdateTask(cache, 3, key))
                    }
                    Analytics.reportEvent(1904)
                    callback.parent.dismissPanel(null)
                }
            }
            19 -> (target as NoticeDialog).dismiss()
            20 -> {
                val typeView = target as PkInviteTypeView
                val type = typeView.inviteType
                // An invite type of exactly 1 saves status 14; null or any other value saves 43.
                if (type == null || type != 1) {
                    EventReporter.saveStatus(43, 1, "", 2)
                } else {
                    EventReporter.saveStatus(14, 1, "", 2)
                }
                // The listener, if set, gets the selected value before the view is dismissed.
                typeView.listener?.onSelected(typeView.getSelectedValue())
                typeView.dismiss()
            }
            21 -> {
                val prompt = target as PkGuidePrompt
                // The guide flag defaults to true, so the first click hides the guide and opens
                // settings, and every later click only dismisses the prompt's dialog.
                if (PrefsStore.getInstance(prompt.context).getBoolean(PrefsStore.KEY_SHOW_PK_GUIDE, true)) {
                    PrefsStore.getInstance(prompt.context).hidePkGuide()
                    SettingsActivity.start(prompt.context, null)
                }
                prompt.dialog?.dismiss()
            }
            22 -> {
                val adapter = target as RendaBexRecommendAdapter
                val callback = adapter.battleClickListener
                if (callback != null) {
                    val bountyData = adapter.bountyData
                    // The command is null when there is no bounty data; event 3006 is reported
                    // even when no battle callback is set.
                    val content = if (bountyData != null) bountyData.command else null
                    (callback as BattleClickHandler).sendMessage(content)
                }
                Analytics.reportEvent(3006)
            }
            23 -> {
                val fragment = target as LivePrepareFragment
                // The tag group is hidden first; a current legion with an empty id shows a toast
                // for 2500 ms and leaves the selection alone, while otherwise, including when
                // there is no current legion, the view's selection flips.
                fragment.hideTagGroup()
                val legion = LegionManager.currentLegion
                if (legion != null && TextUtils.isEmpty(legion.legionId)) {
                    ToastCompat.showResToast(AppRuntime.application, R.string.ffjjss, 2500)
                } else {
                    view.isSelected = !view.isSelected
                }
            }
            24 -> {
                val searchBar = target as SearchBar
                // Clearing restores the plain list: the input and search results are emptied, the
                // RecyclerView gets the list adapter back through swapAdapter with true, and
                // pull-to-refresh returns to BOTH, but only when the list adapter, layout and its
                // view all exist.
                searchBar.input?.setText("")
                val callback = searchBar.searchListener
                if (callback != null) {
                    val page = callback as GuildPage
                    page.searchAdapter?.clearItems()
                    val listView = page.listAdapter
                    if (listView != null) {
                        val layout = page.refreshLayout
                        if (layout != null) {
                            val ref = layout.refreshableView
                            if (ref != null) {
                                (ref as RecyclerView).swapAdapter(page.listAdapter, true)
                                layout.mode = PullToRefresh.Mode.BOTH
                            }
                        }
                    }
                }
            }
            25 -> {
                val fragment = target as AnchorRoomFragment
                // Repeats the entry action for the fragment's current entry type.
                fragment.onEntryClick(fragment.entryType)
            }
            26 -> {
                val activity = target as MessageSyncActivity
                // Closes the activity.
                activity.finish()
            }
            27 -> {
                (target as SettingsActivity).onClick(view)
            }
            28 -> {
                val adapter = target as PosterPagerAdapter
                // Opens the poster editor with 13 from the adapter's context and then reports
                // event 152041.
                PosterEditActivity.start(adapter.context, 13)
                Analytics.reportEvent(152041)
            }
            else -> {
                // Fallback for every unknown kind: the click closes the chat fragment's keyboard,
                // and does nothing more when that fragment is absent.
                val fragment = target as LiveRoomFragment
                val chatFragment10 = fragment.chatFragment
                chatFragment10?.onKeyboardHide()
            }
        }
    }
}
