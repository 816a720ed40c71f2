/*
 * Runs the seat panel of a group audio room: it shows the inherited seats list in a RecyclerView
 * grid, opens an action sheet or a profile when a seat is clicked, and drives a LivePusherBase
 * player and an ImSubscriber. The constructor stores the room, viewer level and call type;
 * initSeats then builds the grid, onRoomChanged creates and starts the player, and onLiveIdChanged
 * creates the subscriber. requestSelfSeat, which reset also uses, undoes this: it stops the
 * player, leaves the host's room and hides the list. Player calls are null-guarded, so seat events
 * that arrive before onRoomChanged only update state.
 */
package eldenia;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;
import app.AppRuntime;
import app.listener.AudioCallListener;
import app.mirovan.MiroVan;
import app.ui7.UserProfileLauncher;
import app.recording.LivePusherBase;
import app.sheet.PlayerActionSheet;
import util.strings.StringDecoder;
import app.util2.ActivityLifecycleTracker2;
import app.anim2.VCallSeatControl;

import com.highlive.live.R;
import com.hl.common.adapter.BaseRecyclerAdapter;
import com.hl.letter.vcall.view.EldeNiaAudioAdapter;
import com.hl.letter.vcall.view.EldeNiaAudioSmallAdapter;
import com.live.imutil.IMManager;

import java.util.Objects;

public class GroupAudioPanel extends VCallSeatControl implements AudioCallListener, ImSubscriber.Listener {

    public RecyclerView recyclerView;

    public BaseRecyclerAdapter adapter;

    public LivePusherBase player;

    public ImSubscriber imSubscriber;
    public PlayerActionSheet pendingDialog;
    public boolean mIsDisableSpeaker;

    /**
     * Output stays muted whenever mIsDisableSpeaker is set, so mute=false with
     * mIsDisableSpeaker=true still passes true to setMuteOutput.
     */
    @Override
    public void setMicMuted(boolean mute) {
        StringDecoder.a("", "");
        super.setMicMuted(mute);
        if (player != null) {
            player.setMuteOutput(mute || mIsDisableSpeaker, true);
        }
    }

    /**
     * No null or range check here, unlike onSeatRefreshed, so this must only run after initSeats
     * has created the adapter.
     */
    @Override
    public void onSeatUpdated(int position, GroupAudioUser user) {
        adapter.updateItem(position, user);
    }

    @Override
    public void onSeatOccupiedClick(int position, boolean hasApplication) {
        // The applying seat and seats whose level is above sourceType get the action sheet; any other seat opens the user's profile
        if (position == applyingIndex || (seats != null && seats.size() != 0 && isValidIndex(position) && sourceType < seats.get(position).level)) {
            // Closes any open sheet first, so pendingDialog only ever refers to one sheet.
            dismissDialog();
            // The applying seat opens the sheet as type 1, and any other seat that reaches this
            // branch opens it as type 2.
            int userType = 2;
            if (position == applyingIndex) {
                userType = 1;
            }
            // The callback keeps the position, so every sheet action targets the seat that was
            // clicked.
            pendingDialog = new PlayerActionSheet(activity, seats.get(position), userType, false, new DialogCallback(this, position));
            pendingDialog.showDialog();
        } else {
            String userId = seats.get(position).userId;
            Objects.requireNonNull((ActivityLifecycleTracker2) AppRuntime.tracker);
            UserProfileLauncher.start(activity, userId);
        }
    }

    @Override
    public void onSeatStateChanged(boolean muted) {
        if (null != player) {
            player.setCanSpeake(muted);
        }
        super.onSeatStateChanged(muted);
    }

    @Override
    public void onApplyGranted() {
        super.onApplyGranted();
        if (null != player) {
            player.startBeam(true);
        }
    }

    /**
     * Calling setMicMuted(false) also recomputes the player's output mute from mIsDisableSpeaker.
     */
    @Override
    public void stopSeatTimer() {
        super.stopSeatTimer();
        if (null != player) {
            player.stopBeam();
        }
        setMicMuted(false);
    }

    @Override
    public void requestSelfSeat() {
        super.requestSelfSeat();

        if (null != player) {
            player.stop();
        }

        // imSubscriber has no null check, so onLiveIdChanged must have run before this whenever
        // hostId is set.
        if (!TextUtils.isEmpty(hostId)) {
            imSubscriber.unsubscribe(hostId);
        }

        if (null != recyclerView) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    public GroupAudioPanel(Activity parent, String roomId, int viewerLev, int callType) {
        activity = parent;
        this.roomId = roomId;
        this.sourceType = viewerLev;
        this.callType = callType;

        // The panel is fixed at eight seats.
        MAX_SEATS = 8;
        TAG = StringDecoder.a("", "");
    }

    @Override
    public void initSeats(ViewGroup controlView) {
        super.initSeats(controlView);
        recyclerView = controlView.findViewById(R.id.ggssuu);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(null);
        // A call type equal to REQUEST_PERMISSION_CODE gets the four-column adapter but starts
        // with the list hidden; any other call type gets the eight-column small adapter and stays
        // visible.
        if (callType == REQUEST_PERMISSION_CODE) {
            setupGridLayout();
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            setupSmallGridLayout();
        }
    }

    /**
     * Both grid setups differ only in column count (4 or 8) and adapter class; each adapter is
     * filled from the inherited seats list.
     */
    public final void setupGridLayout(){
        LinearLayoutManager manager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new EldeNiaAudioAdapter(activity, this);
        adapter.replaceItems(seats);
        recyclerView.setAdapter(adapter);
    }
    public final void setupSmallGridLayout(){
        LinearLayoutManager manager = new GridLayoutManager(activity, 8);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new EldeNiaAudioSmallAdapter(activity, this);
        adapter.replaceItems(seats);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSeatRefreshed(int pos, GroupAudioUser user) {
        // Events that arrive before initSeats, or that carry an index failing isValidIndex, are
        // ignored.
        if (adapter == null) {
            return;
        }
        if (isValidIndex(pos)) {
            adapter.updateItem(pos, user);
        }
    }

    @Override
    public void onRoomChanged(String oldRoom, int oldLinkRoomCount) {
        // A link-room count of exactly 4 gets the simple player variant; any other count gets the
        // full one. Both are made for the current user with the same fixed arguments.
        if (oldLinkRoomCount == 4) {
            player = MiroVan.createSimplePayment(UserManager.instance.getUserId(), oldRoom, 7, false, false, 0);
        } else {
            player = MiroVan.createPayment(UserManager.instance.getUserId(), oldRoom, 7, false, false, true, 0);
        }
        player.setViewerMode(true);
        player.start();
        // Only remote audio volume is handled, and it is forwarded to updateMuteState; every other
        // player event keeps the defaults of PlayerEventListener.
        player.setDelegate(new PlayerEventListener() {
            @Override
            public void onRemoteAudioVolume(String uid, int volume, int muteFlag) {
                updateMuteState(uid, volume, muteFlag);
            }
        });
    }

    @Override
    public void onLiveModeChanged(int newmode) {

    }

    @Override
    public void onLiveIdChanged(String roomId) {
        // The subscription uses the liveId field, not the roomId parameter.
        String liveId = this.liveId;
        imSubscriber = new ImSubscriber();
        imSubscriber.setListener(this);
        imSubscriber.subscribe(IMManager.IMType.CMIM, liveId);
    }

    @Override
    public void onUsersOnline() {

    }

    @Override
    public void onSelfOnSeat() {
        
    }

    @Override
    public void reset() {
        requestSelfSeat();
        view = null;
    }

    @Override
    public void onUserStateChanged(String userid, int state, boolean camerOpen) {
        // The open sheet is matched by its roomId against the user id; its status is updated, and
        // both liked and cameraOpen take the camera flag before the like state is redrawn.
        if (null != pendingDialog && pendingDialog.isDialogShowing() && TextUtils.equals(userid, pendingDialog.roomId)) {
            pendingDialog.status = state;
            pendingDialog.item.liked = pendingDialog.item.cameraOpen = camerOpen;
            pendingDialog.refreshLikeState();
        }
    }

    @Override
    public void onUserOffline(String userid) {
        if (null != pendingDialog && pendingDialog.isDialogShowing() && TextUtils.equals(userid, pendingDialog.roomId)) {
            dismissDialog();
        }
    }

    /**
     * Clears both the dialog and pendingDialog, so repeated calls do nothing; DialogCallback calls
     * this after each action it handles.
     */
    public void dismissDialog() {
        if (null != pendingDialog) {
            if (null != pendingDialog.dialog) {
                pendingDialog.dialog.dismiss();
                pendingDialog.dialog = null;
            }
            pendingDialog = null;
        }
    }
}
