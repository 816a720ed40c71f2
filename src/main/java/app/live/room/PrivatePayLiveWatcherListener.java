/*
 * Carries out private paid live watcher commands on the anchor room and the live room fragment in
 * its activity. Mute and unmute reach the stream pusher through the fragment's animatorHelper
 * session and its mediaRoom. Opening the mic on watch and unmuting also slide the clearable panel,
 * and pausing calls finishWithResult on the live fragment. Ending the stream, showing the watcher
 * list and closing the gift panel go straight to host methods, and a watcher reset does nothing.
 */
package app.live.room;

import com.valnelor.video.chat.privatepaylive.PrivatePayLiveWatcherController;

import live.room2.LiveRoomFragment;
import app.player.BeautyParamReceiver;
import app.config6.LiveSession;
import app.widget5.SlidingPanelLayout;

public class PrivatePayLiveWatcherListener implements PrivatePayLiveWatcherController.WatcherListener {
    public final AnchorRoomFragment host;

    public PrivatePayLiveWatcherListener(AnchorRoomFragment host) {
        this.host = host;
    }

    @Override
    public void muteAllPlayers() {
        // Each link in the chain (activity, live fragment, session, media room, pusher) may be
        // null and quietly ends the call.
        if (host.roomActivity == null) {
            return;
        }
        LiveRoomFragment liveRoomFragment = host.roomActivity.liveFragment;
        if (liveRoomFragment == null) {
            return;
        }
        LiveSession iActivityAnimMediaRoom = liveRoomFragment.animatorHelper;
        if (iActivityAnimMediaRoom != null) {
            BeautyParamReceiver mediaRoom = iActivityAnimMediaRoom.mediaRoom;
            if (mediaRoom != null) {
                if (mediaRoom.pusher != null) {
                    mediaRoom.pusher.setAllPlayerMute(true);
                }
            }
        }
    }

    @Override
    public void enableMicOnWatch() {
        if (host.roomActivity == null) {
            return;
        }
        LiveRoomFragment liveRoomFragment = host.roomActivity.liveFragment;
        if (liveRoomFragment == null) {
            return;
        }
        SlidingPanelLayout resizeablePanel = liveRoomFragment.clearablePanel;
        // Opening the mic on watch calls smoothScrollOpen with true; unmuting calls it with false.
        if (resizeablePanel != null) {
            resizeablePanel.smoothScrollOpen(true);
        }
    }

    @Override
    public void endLiveStream() {
        host.stopStream();
    }

    @Override
    public void unmuteAllPlayers(String hostSid) {
        if (host.roomActivity == null) {
            return;
        }
        LiveRoomFragment liveRoomFragment = host.roomActivity.liveFragment;
        if (liveRoomFragment == null) {
            return;
        }
        LiveSession iActivityAnimMediaRoom = liveRoomFragment.animatorHelper;
        if (iActivityAnimMediaRoom != null) {
            BeautyParamReceiver mediaRoom = iActivityAnimMediaRoom.mediaRoom;
            if (mediaRoom != null) {
                if (mediaRoom.pusher != null) {
                    mediaRoom.pusher.setAllPlayerMute(false);
                }
            }
        }
        // Unmuting still reaches the panel step when the session or media chain is missing, since
        // only the activity and fragment checks return early.
        SlidingPanelLayout resizeablePanel = liveRoomFragment.clearablePanel;
        if (resizeablePanel != null) {
            resizeablePanel.smoothScrollOpen(false);
        }
    }

    @Override
    public void pausePlayer() {
        if (host.roomActivity == null) {
            return;
        }
        LiveRoomFragment liveRoomFragment = host.roomActivity.liveFragment;
        if (liveRoomFragment != null) {
            // Pausing touches neither the pusher nor the panel; it only calls finishWithResult on
            // the live fragment.
            liveRoomFragment.finishWithResult();
        }
    }

    @Override
    public void showWatcherList() {
        host.openWatcherList();
    }

    @Override
    public void closeGiftPanel() {
        host.closeGiftDialog();
    }

    @Override
    public void onWatcherReset() {
    }
}
