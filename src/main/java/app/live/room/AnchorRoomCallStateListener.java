/*
 * Turns call-session events into changes on the anchor room fragment's state, views and reports.
 * The four strings given at construction go unchanged to updateState: with true on ready and false
 * on error. The mode goes to the video-call control's onPageChanged on connect. Each handler reads
 * the owner's fields directly, so the owner must stay the fragment that created this listener.
 * onReady takes one of two routes, depending on whether a team PK control exists and PK is active.
 */
package app.live.room;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.highlive.live.R;
import com.hl.game.pk.rendabex_team.TeamPKBaseControl;
import com.valnelor.video.chat.presenter.recommend.ILiveRecommendPresenter;

import java.util.ArrayList;

import app.config6.Badge;
import app.config6.LiveSession;
import app.config6.ReportSender;
import app.config6.SessionListener;
import app.text.TextDecoder;
import app.effects.FrameAnimator;
import app.net3.UserManager;
import app.report4.EventReporter;
import app.stream.StreamPlayer;
import app.util8.ToastCompat;
import app.vcall.ninebeam.VcallControl;
import app.vcall.ninebeam.VideoSeat;
import live.room.GameItem;
import live.room2.LiveRoomFragment;
import com.hl.vcall.VCall;

public class AnchorRoomCallStateListener implements SessionListener {
    public final AnchorRoomFragment owner;
    public final String title;
    public final String subtitle;
    public final String detail;
    public final String extra;
    /**
     * Passed as the second argument of onPageChanged in onConnected, and only when the current
     * user is not the call host.
     */
    public final int mode;

    public AnchorRoomCallStateListener(AnchorRoomFragment owner, String title, String subtitle, String detail, String extra, int mode) {
        this.owner = owner;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.extra = extra;
        this.mode = mode;
    }

    @Override
    public void onHeartbeat(String streamId, String key, Double value) {}

    @Override
    public void onStreamUpdate(String streamId, int value, int extra) {
        // Forwards through a static helper on the fragment, which takes the owner as an explicit
        // argument.
        AnchorRoomFragment.handleStreamUpdate(owner, streamId, value, extra);
    }

    @Override
    public void onErrorCode(int code, String message) {
        Activity activity = owner.roomActivity;
        // Leaving the room is tried only while the activity is alive and the fragment is attached.
        // The state reset below runs in every case, even when the room is not left.
        if (activity != null && !activity.isDestroyed() && owner.isAdded()) {
            owner.roomActivity.liveFragment.exitRoom(true, LiveSession.errorOther);
        }
        // false marks the call as stopped. onReady passes true with the same four strings.
        owner.updateState(false, title, subtitle, detail, extra);
        owner.setCallState(AnchorRoomFragment.VCallState.IDLE);
        owner.setVcallActive(false);
    }

    @Override
    public void onStopped(VCall.StopReason reason) {
        owner.stopVcall(reason);
    }

    @Override
    public void onReady() {
        String tag = AnchorRoomFragment.TAG;
        TeamPKBaseControl teamPKBaseControl = owner.teamPkControl;
        // With no PK control, or with PK inactive, the anchor's own call setup runs here.
        // Otherwise the method only reports the current user ready to the PK control at the end.
        if (teamPKBaseControl == null || !owner.pkActive) {
            owner.updateState(true, title, subtitle, detail, extra);
            owner.resetStream();
            // The pending frames are handled 100 ms later on the UI handler, after resetStream has
            // run. The runnable reads the owner's fields when it runs, not when it is posted.
            owner.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ArrayList<Bitmap> arrayList = owner.pendingBitmaps;
                    // Frames are considered only when bitmaps are pending and the game item
                    // reports status one. The list is then cleared even if encoding is off or no
                    // player or animator exists.
                    if (arrayList != null && arrayList.size() > 0 && owner.gameItem.isStatusOne()) {
                        AnchorRoomFragment anchorRoomFragment = owner;
                        Bitmap[] bitmapArr = owner.pendingBitmaps.toArray(new Bitmap[0]);
                        if (anchorRoomFragment.encodeEnabled && bitmapArr != null && bitmapArr.length > 0 && anchorRoomFragment.getLiveSession() != null) {
                            LiveSession liveSession = anchorRoomFragment.getLiveSession();
                            LiveSession.logMessage(TextDecoder.decode("", ""));
                            StreamPlayer streamPlayer = liveSession.player;
                            if (streamPlayer != null) {
                                FrameAnimator frameAnimator = streamPlayer.frameAnimator;
                                if (frameAnimator != null) {
                                    frameAnimator.playFrames(bitmapArr, 150L);
                                }
                            }
                        }
                        // Clearing keeps the same bitmaps from playing again on a later onReady.
                        owner.pendingBitmaps.clear();
                    }
                }
            }, 100L);
            if (owner.vcallHost) {
                owner.setVcallActive(true);
            }
            ILiveRecommendPresenter iLiveRecommendPresenter2 = owner.recommendPresenter;
            if (iLiveRecommendPresenter2 != null) {
                iLiveRecommendPresenter2.setRecommendVisible(true);
            }
            VcallControl vcallControl = owner.vcallControl;
            // With a video seat present, the call control is told the call ended. Both paths
            // return, so the PK call below is not reached from this branch.
            if (vcallControl != null && vcallControl.getVideoSeat() != null) {
                owner.vcallControl.onCallEnd();
                return;
            }
            return;
        }
        // Reached only when a PK control exists and PK is active. false is passed as the second
        // argument.
        teamPKBaseControl.onUserReady(UserManager.instance.getUserId(), false);
    }

    @Override
    public void onConnected() {
        Badge badge = owner.badge;
        if (badge != null) {
            ((LiveRoomFragment) badge).emptyView.setVisibility(View.VISIBLE);
        }
        GameItem gameItem = owner.gameItem;
        if (gameItem != null) {
            // The first argument is true when the host is not offline. Here the last flag is
            // false, while onStreamAdded passes the inverse of reportDisabled.
            ReportSender.send(!owner.hostOffline, gameItem.gameKey, 3, owner.gameItem.gameType, false);
        }
        VcallControl vcallControl = owner.vcallControl;
        if (vcallControl != null) {
            if (vcallControl.getVideoSeat() != null) {
                VideoSeat videoSeat = owner.vcallControl.getVideoSeat();
                // Resets the seat's media fields to state 2, unmuted, with no extra value. It then
                // redraws the seat view and closes any dialog on the seat.
                videoSeat.mediaState = 2;
                videoSeat.mediaMuted = false;
                videoSeat.mediaExtra = null;
                videoSeat.refreshMediaView(false);
                owner.vcallControl.getVideoSeat().dismissDialog();
            }
            // Only a participant who is not the host reports page visibility and the construction
            // mode.
            if (!owner.vcallHost) {
                owner.vcallControl.onPageChanged(owner.pageVisible, mode);
            }
        }
        // Call buttons are refreshed only when no input is shown and no team PK is active.
        if (!owner.isInputShown()) {
            TeamPKBaseControl teamPKBaseControl = owner.teamPkControl;
            if (teamPKBaseControl == null || !owner.pkActive) {
                owner.refreshVcallButtons(false);
            }
        }
        try {
            // The toast is skipped on API level 25. Any exception it throws is printed, and the
            // countdown reset below still runs.
            if (Build.VERSION.SDK_INT != 25 && owner.isInputShown()) {
                ToastCompat.showResToast(owner.hostActivity, R.string.aauubb, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.countdownController.reset();
    }

    @Override
    public void onStats(int code, String source, String info, long firstValue, long secondValue, long thirdValue) {
        GameItem gameItem = owner.gameItem;
        if (gameItem != null) {
            // The three long values are narrowed to int. Values outside the int range wrap:
            // 4294967297L becomes 1.
            EventReporter.saveProgress((int) firstValue, (int) secondValue, (int) thirdValue, source, info, gameItem.status, code);
        }
    }

    @Override
    public void onStreamAdded(String streamId) {
        GameItem gameItem = owner.gameItem;
        if (gameItem != null) {
            ReportSender.send(!owner.hostOffline, gameItem.gameKey, 3, owner.gameItem.gameType, !owner.reportDisabled);
        }
    }
}
