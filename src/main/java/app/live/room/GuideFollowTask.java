/*
 * Posts a guide-to-follow chat message into the anchor room and reports an analytics event for it.
 * Nothing is sent when room info or the message list controller is missing, when party mode is on,
 * or when the live fragment's gift rank is 1.
 */
package app.live.room;

import app.net3.RoomInfo;
import app.net3.UserManager;

import com.valnelor.video.chat.msgcontent.GuideFollowMsgContent;

import live.room.GameItem;

import liveroom.LiveRoomActivity;

import app.ad.model.AnalyticsReporter;

public class GuideFollowTask implements Runnable {
        public final String guideText;
        public final AnchorRoomFragment fragment;

        public GuideFollowTask(AnchorRoomFragment fragment, String guideText) {
            this.fragment = fragment;
            this.guideText = guideText;
        }

        @Override
        public void run() {
            // giftRank stays 0 when any link from the room activity to its room info is null.
            // Since 0 is not 1, the message is still sent in that case.
            int giftRank = 0;
            LiveRoomActivity roomActivity = fragment.roomActivity;
            if (!(roomActivity == null || roomActivity.liveFragment == null || roomActivity.liveFragment.roomInfo == null)) {
                giftRank = roomActivity.liveFragment.roomInfo.giftRank;
            }
            if (!(fragment.roomInfo == null
                    || fragment.messageListController == null
                    || fragment.partyModeEnabled)) {
                String errorTag = RoomInfo.errorTag;
                if (giftRank != 1) {
                    GameItem roomInfo = fragment.roomInfo;
                    // The message carries the room's game key, app id and create time, together
                    // with the guide text given at construction.
                    GuideFollowMsgContent msgContent = new GuideFollowMsgContent(roomInfo.gameKey, roomInfo.appId, roomInfo.createTime, this.guideText);
                    fragment.onSendMessage(msgContent);
                    // The report uses the new message's uid together with the current user's id,
                    // so it can only run after the message has been built.
                    AnalyticsReporter.reportEvent(4,
                            15,
                            msgContent.getUid(),
                        UserManager.instance.getUserId(),
                            -1);
                }
            }
        }
    }
