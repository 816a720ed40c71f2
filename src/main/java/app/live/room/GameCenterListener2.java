/*
 * Routes game center events into a live room fragment. Play opens the common treasure box dialog
 * when its presenter exists, receive shows the bubble, and action posts a styled chat message
 * built from the bubble title and the error handler's info text. Share, claim, detail and tap do
 * nothing.
 */
package app.live.room;

import model4.ItemData;
import app.format.TextHelper;

import com.valnelor.video.chat.gamecenter.GameCenterController;

public class GameCenterListener2 implements GameCenterController.GameCenterListener {

    public final LiveRoomFragment2 host;

    public GameCenterListener2(LiveRoomFragment2 host) {
        this.host = host;
    }

    @Override
    public void onPlay() {
        String tag = LiveRoomFragment2.TAG;
        if (host.commonTreasureBoxPresenter != null) {
            host.commonTreasureBoxPresenter.showDialog();
        }
    }

    @Override
    public void onShare(ItemData bubbleData) {

    }

    @Override
    public void onAction(ItemData bubbleData, String nickname) {
        // The message is shown only when the error handler and its info are present and the
        // activity is still alive, so a closing screen gets no UI call.
        if (host.errorHandler != null && host.errorHandler.info != null && host.isActivityAlive()) {
            StringBuilder sb3 = new StringBuilder();

            // appendPair writes the bubble title first, and the info text follows directly after
            // it.
            TextHelper.appendPair(sb3, bubbleData.title, "", "");

            sb3.append(host.errorHandler.info.text);

            final String msgWithIcon = sb3.toString();

            host.showMessageWithStyle(nickname, msgWithIcon, true, false, false, null, null, null, true, false, null);
        }
    }

    @Override
    public void onClaim(ItemData bubbleData) {
    }

    @Override
    public void onReceive(ItemData bubbleData) {
        host.showBubble(bubbleData);
    }

    @Override
    public void onDetail(ItemData bubbleData) {
    }

    @Override
    public void onTap(ItemData bubbleData) {
    }
}
