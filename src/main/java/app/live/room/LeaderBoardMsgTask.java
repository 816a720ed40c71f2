/*
 * Runnable that reacts to a leaderboard system message in a LiveRoomFragment3 by sending a room
 * request. It acts only while the activity is alive, the rank view is absent or switched, and the
 * message's board type fits the room's current boost task.
 */
package app.live.room;

import com.valnelor.video.chat.msgcontent.SystemMsgContent;

import util.strings.StringDecoder;

public class LeaderBoardMsgTask implements Runnable {

    public final LiveRoomFragment3 room;
    public final SystemMsgContent msgContent;

    public LeaderBoardMsgTask(LiveRoomFragment3 room, SystemMsgContent msgContent) {
        this.room = room;
        this.msgContent = msgContent;
    }

    @Override
    public void run() {
        if (room.isActivityAlive()) {
            if (room.learnerBoardRankPresenter == null || room.learnerBoardRankPresenter.rankView == null || room.learnerBoardRankPresenter.rankView.switched) {
                // A top-rank boost task accepts only board type 1, and any other boost task
                // accepts only its own type. On a mismatch the type is logged and the task ends; a
                // null boostTask skips this check.
                if (room.boostTask != null && ((room.boostTask.isTopRank() && msgContent.getLeaderBoardInfo().type != 1) ||
                        (!room.boostTask.isTopRank() && room.boostTask.type != msgContent.getLeaderBoardInfo().type))) {
                    String suffix = StringDecoder.decode("", "");
                    androidx.appcompat.widget.c_2.A(new StringBuilder()
                            .append(StringDecoder.decode("", "")), room.boostTask.type, suffix);
                    return;
                }

                // Message type 1 triggers sendRoomRequest(1). Other message types do nothing.
                if (msgContent.getMsgType() == 1) {
                    room.sendRoomRequest(1);
                }
            }
        }
    }
}
