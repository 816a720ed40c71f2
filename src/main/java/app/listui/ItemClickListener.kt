/*
 * Routes a click on a list row to one of several adapters, chosen by an integer type given at
 * construction. Each instance holds the adapter, the row's item and its position. onClick casts
 * the adapter and item to the classes that type expects and then acts on them, so a type that does
 * not match the adapter or item fails with a cast exception at click time. Type 1 and the fallback
 * forward to the adapter's click listener, 2 moves a single selection, 3 selects a room, and 4
 * maps leaderboard rows to actions in the live room fragment.
 */
package app.listui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.strings.StringDecoder
import com.hl.kotlin.listadatper.AbstractListAdapter
import com.hl.kotlin.listadatper.ViewHolder
import com.hl.legion.adapter.LegionMembersListAdapter
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter
import com.hl.live.utils.CommonsSDK
import com.valnelor.video.chat.presenter.rank.LearerBoardRankPresenter
import com.valnelor.video.chat.privatepaylive.adapter.GuideChooseGiftAdapter
import com.valnelor.video.chat.privatepaylive.bean.GuideChooseGiftBean
import com.valnelor.video.chat.recommend.RecommendForYouAdapter
import app.events.ReportHelper
import app.guild.GuildBroadcasterAdapter
import app.guild2.GuildChannel
import itemmodel.ItemInfo
import app.live.room.LiveRoomFragment3
import app.dialog4.RankFlipperView
import live.room.GameItem
import app.util2.Analytics
import app.report4.AppUtils

class ItemClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                adapter as AbstractListAdapter<*, *>
                any as ViewHolder<*>
            }
            // The item cast allows null, so a null item is passed on; the adapter's listener must
            // be set or the !! throws.
            1 -> {
                adapter as LegionMembersListAdapter
                val info = any as ItemInfo?
                adapter.clickListener!!.onItemClick(info, position)
            }
            2 -> {
                adapter as GuideChooseGiftAdapter
                val guideChooseGiftBean = any as GuideChooseGiftBean
                // Only an unselected item reacts, so clicking the current selection again does
                // nothing.
                if (guideChooseGiftBean.selected == false) {
                    guideChooseGiftBean.selected = true
                    // When a different gift was selected, its flag is flipped and its row redrawn
                    // before this item and position become the selection; e.g. selection at index
                    // 2, click row 5: row 2 is refreshed, selectedIndex becomes 5, then row 5 is
                    // refreshed.
                    if (!adapter.selectedGift.id.equals(guideChooseGiftBean.id)) {
                        val mSelectedGift = adapter.selectedGift
                        mSelectedGift.selected = !mSelectedGift.selected
                        adapter.notifyItemChanged(adapter.selectedIndex)
                        adapter.selectedGift = guideChooseGiftBean
                        adapter.selectedIndex = position
                    }
                    // Runs in both cases so the newly set flag is drawn.
                    adapter.notifyItemChanged(position)
                }
            }
            3 -> {
                adapter as RecommendForYouAdapter
                val gameItem = any as GameItem
                // Skipped when CommonsSDK.isFastDoubleClick reports a fast repeat.
                if (!CommonsSDK.isFastDoubleClick()) {
                    // The image listener is called only when selectRoom returns true, with null as
                    // its second argument.
                    if (adapter.selectRoom(gameItem, position)) {
                        val listener: AbsRecyclerViewAdapter.OnImageLoadListener? = adapter.imageListener
                        listener?.onImageReady(gameItem, null, position)
                    }
                }
            }
            4 -> {
                adapter as RankFlipperView.RankAdapter
                val rankItem = any as RankFlipperView.RankItem
                if (!CommonsSDK.isFastDoubleClick()) {
                    // The row position, not the item, picks the action: rows 0 to 2 open the game
                    // dialog with a string from the item, row 3 fills the chat input, and other
                    // positions do nothing.
                    if (position == 0) {
                        val rank = rankItem.rank
                        // Row 0 tracks an event only for ranks 1 to 3; any other rank goes
                        // straight to the dialog.
                        when (rank) {
                            1 -> Analytics.track(50302)
                            2 -> Analytics.track(50301)
                            3 -> Analytics.track(50300)
                            else -> {
                            }
                        }
                        // The listener is cast to LearerBoardRankPresenter and its pageInfo to
                        // LiveRoomFragment3; any other types throw ClassCastException.
                        if (null != adapter.clickListener) {
                            val lwNickname = rankItem.title
                            ((adapter.clickListener as LearerBoardRankPresenter).pageInfo as LiveRoomFragment3).showGameDialog(lwNickname, null, null)
                        }
                    } else if (position == 1) {
                        Analytics.track(50304)
                        if (null != adapter.clickListener) {
                            val rankViewerNickname = rankItem.title
                            ((adapter.clickListener as LearerBoardRankPresenter).pageInfo as LiveRoomFragment3).showGameDialog(rankViewerNickname, null, null)
                        }
                    } else if (position == 2) {
                        Analytics.track(50303)
                        if (null != adapter.clickListener) {
                            val extra = rankItem.extra
                            ((adapter.clickListener as LearerBoardRankPresenter).pageInfo as LiveRoomFragment3).showGameDialog(extra, null, null)
                        }
                    } else if (position == 3) {
                        // Row 3 needs both rank info and a listener; the info's items field is
                        // cast to String and becomes the text placed in the chat input.
                        val mRankInfo = rankItem.rankInfo
                        if (null != mRankInfo) {
                            if (null != adapter.clickListener) {
                                val sendTag = mRankInfo.items as String
                                val adapter1 = (adapter.clickListener as LearerBoardRankPresenter)
                                // The event is reported with the fragment's roomId4 before the
                                // chat input opens.
                                ReportHelper.reportEvent((adapter1.pageInfo as LiveRoomFragment3).roomId4,
                                        StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0)
                                // The tag is passed through AppUtils.appendSuffix with the page's
                                // isAnchor and isEnabled values before being shown in the chat
                                // input.
                                val pageInfo = adapter1.pageInfo
                                (pageInfo as LiveRoomFragment3).showChatInputWithHost(AppUtils.appendSuffix(
                                        sendTag,
                                        pageInfo.isAnchor,
                                        pageInfo.isEnabled()
                                ), true, false)
                            }
                        }
                    }
                }
            }
            else -> {
                // Every type outside 0 to 4 is treated as a guild broadcaster click, passing the
                // view, position and the channel's id.
                adapter as GuildBroadcasterAdapter
                val guildChannel = any as GuildChannel
                if (null != adapter.clickListener) {
                    adapter.clickListener!!.onItemClick(view, position, guildChannel.channelId)
                }
            }
        }
    }

    /**
     * Held as Any so one listener class can serve unrelated adapter types; onClick casts it by
     * type.
     */
    val adapter: Any?
    val any: Any?
    val position: Int

    /**
     * Selects the branch in onClick and must match the adapter and item classes passed in.
     */
    val type: Int

    constructor(adapter: RecyclerView.Adapter<*>?, any: Any?, position: Int, type: Int){
        this.type = type
        this.adapter = adapter
        this.any = any
        this.position = position
    }

    /**
     * Takes an untyped adapter, with position and item in the opposite order from the first
     * constructor.
     */
    constructor(adapter: Any?, position: Int, any: Any?, type: Int){
        this.type = type
        this.adapter = adapter
        this.any = any
        this.position = position
    }
}
