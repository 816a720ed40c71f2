package app.live.room;

import com.valnelor.video.chat.presenter.common.LiveType;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.valnelor.video.chat.vcall.host.HostVCallMenuDialog;

import liveroom.LiveRoomActivity;

/**
 * The viewer's room fragment of a game live: the call (apply, invite, seat) states and the game's tool bar.
 */
public class GameRoomFragment extends AudioChatHostFragment {
    public static final String TAG = GameRoomFragment.class.getSimpleName();

    /** The state of the viewer's video call with the host. */
    public enum VCallState {
        IDLE,
        ACTIVE
    }

    /** The hint the tool bar gives for the viewer's seat request. */
    public enum HintState {
        HINT_IDLE,
        HINT_APPLIED,
        HINT_ACCEPTED,
        HINT_INVITED
    }

    /** Where the viewer's seat request stands. */
    public enum SeatState {
        IDLE,
        APPLIED,
        ACCEPTED,
        ACCEPTED_INVITE,
        INVITED
    }

    public boolean audioOnly;
    public int denyReason;
    public boolean hasHotArea;
    public Rect hotArea;
    public boolean hintPending;
    public HintState hintState = HintState.HINT_IDLE;
    public boolean inVCall;
    public VCallState callState = VCallState.IDLE;
    public SeatState seatState = SeatState.IDLE;
    public boolean isViewer;
    public long lastTouchTime;
    public boolean permissionPending;
    public int roomMode;
    public View callContainer;
    public HostVCallMenuDialog menuDialog;
    public LiveRoomActivity roomActivity;

    /** Keeps the room activity (as LiveChatFragment does) for the listeners that reach its fragment. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hostActivity instanceof LiveRoomActivity) {
            roomActivity = (LiveRoomActivity) hostActivity;
        }
    }

    /** Sets the call state; the viewer is in a call unless the state is IDLE. */
    public void setCallState(VCallState state) {
        callState = state;
        inVCall = state != VCallState.IDLE;
    }

    public void setVCallActive(boolean active) {
        setCallState(active ? VCallState.ACTIVE : VCallState.IDLE);
    }

    /** Keeps the hint the tool bar shows for the seat request; a hint other than HINT_IDLE is pending. */
    public void applyHint(HintState state) {
        hintState = state;
        hintPending = state != HintState.HINT_IDLE;
    }

    /** The viewer's page of a video live (the host page gives UP_LIVE). */
    @Override
    public LiveType getLiveType() {
        return LiveType.WATCH_LIVE;
    }
}
