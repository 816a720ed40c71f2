/*
 * Handles one rank callback result posted by RankEventListener. Type 1 with LeaderBoardInfo may
 * queue a type-5 MessageItem. Unless the owner is broadcasting, it then stores the info as
 * boostTask, clears the image loader's items and hands the info to the rank flipper view. Every
 * other type or data is logged together with the source and type.
 */
package app.live.room

import android.text.TextUtils
import app.logging.FileLogger
import game.MessageItem
import app.net3.UserManager
import app.dialog4.LeaderBoardInfo
import app.dialog4.RankFlipperView
import app.report4.AppUtils
import util.strings.StringDecoder

class RankEventRunnable(@JvmField val listener: RankEventListener, type: Int, data: Any?) :
    Runnable {
    @JvmField
    val type: Int
    @JvmField
    val data: Any?
    override fun run() {
        // Results that arrive after the activity is gone are dropped.
        if (!listener.owner.isActivityAlive) {
            return
        }
        val boardInfo: LeaderBoardInfo
        if (type == 1 && data != null && data is LeaderBoardInfo) {
            boardInfo = data
            val text = AppUtils.getTextOrEmpty(boardInfo)
            val footer = boardInfo.footer
            // The message is queued only when both text and footer are non-empty. A missing
            // actionHandler drops it without logging.
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(footer)) {
                val item = MessageItem(5, text, footer, null)
                val actionHandler = listener.owner.actionHandler
                if (actionHandler != null) {
                    actionHandler.pendingRequests.add(item)
                }
            }
            // While broadcasting, only the message is queued and the board state stays untouched.
            if (listener.owner.isBroadcasting) {
                return
            }
            listener.owner.boostTask = boardInfo
            if (listener.owner.imageLoader != null) {
                listener.owner.imageLoader!!.items.clear()
            }
            if (listener.owner.learnerBoardRankPresenter != null) {
                val leaderBoardRankView: RankFlipperView? =
                    listener.owner.learnerBoardRankPresenter!!.rankView
                if (leaderBoardRankView != null) {
                    // The top switch is on unless the current user is hidden.
                    leaderBoardRankView.setTopSwitch(!UserManager.instance.user.isHidden)
                    listener.owner.learnerBoardRankPresenter!!.rankView.setData(boardInfo)
                    return
                }
            }
            return
        }
        // Results reach here when the type is not 1, or when type 1 carries null or
        // non-LeaderBoardInfo data. The data is appended last.
        val tag = StringDecoder.decode("", "")
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        twitter4j.c_2.r(builder, listener.source, "", "")
        twitter4j.c_2.r(builder, type, "", "")
        FileLogger.logMessage(tag, builder.append(data).toString())
    }

    init {
        this.type = type
        this.data = data
    }
}
