package game.pk.request;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.pet.listener.RendaBexConfirmDialog;
import app.pet.listener.RendaBexMatchDialog;
import app.pet.listener.RendaBexRankDialog;

import com.hl.common.http.HttpManager;
import com.hl.game.pk.rendabex.data.RendaBexUserData;
import com.hl.game.pk.rendabex_team.TeamPKBaseControl;
import com.hl.letter.message.rong.notification.TeamPKCreateTeamInviteMessage;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * The room PK's match and invite controller: sends the room's match/invite state to the server
 * (PKRoomStatusRequest / PKTeamStatusRequest), keeps the state (0 idle, 1 matching, 2 ready) and the
 * time spent matching, and tells the match dialog and the audience panel of both.
 */
public class FollowController {

    /** Told when the match state changes (the match dialog). */
    public interface ManagerCallback {
        void onStateChanged(int state);
    }

    /** Told of the time spent matching, in milliseconds. */
    public interface FollowCountListener {
        void onCountChanged(int count);

        default void onCountStarted(int count) {
            onCountChanged(count);
        }

        default void onCountLoaded(int count) {
            onCountChanged(count);
        }
    }

    /** Told of the user picked in the rank dialog. */
    public interface ItemSelectListener {
        void onUserSelected(RendaBexUserData user);
    }

    /** The room that hosts the PK (told when the PK closes). */
    public interface RoomListener {
    }

    /** The rank dialog's callback: keeps the picked user until the join button hands it to the controller. */
    public static class FollowListener implements RendaBexRankDialog.SelectionCallback, ItemSelectListener {
        public final FollowController controller;
        public RendaBexUserData target;

        public FollowListener(FollowController controller) {
            this.controller = controller;
        }

        @Override
        public void onUserSelected(RendaBexUserData user) {
            this.target = user;
        }
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_MATCHING = 1;
    public static final int STATE_READY = 2;
    public static final long COUNT_STEP = 1000;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<ManagerCallback> callbacks = new ArrayList<>();
    public final List<FollowCountListener> countListeners = new ArrayList<>();

    public Context context;
    public String roomId;
    public String source;
    public boolean isHost;
    public boolean enabled = true;
    public boolean inviteEnabled = true;
    public int state = STATE_IDLE;
    public int count;

    public RendaBexUserData selectedUser;
    public TeamPKCreateTeamInviteMessage pendingInvite;
    public LMDialogProxy inviteDialog;
    public LMDialogProxy dialogProxy;
    public RoomListener roomListener;
    public boolean confirmed;
    public Boolean checked;

    public final Runnable countTask = new Runnable() {
        @Override
        public void run() {
            count += COUNT_STEP;
            for (FollowCountListener listener : new ArrayList<>(countListeners)) {
                listener.onCountChanged(count);
            }
            handler.postDelayed(this, COUNT_STEP);
        }
    };

    public FollowController(Context context, String roomId, boolean isHost) {
        this.context = context;
        this.roomId = roomId;
        this.isHost = isHost;
    }

    public boolean isActive() {
        return state != STATE_IDLE;
    }

    public void setState(int state) {
        this.state = state;
        if (state == STATE_MATCHING) {
            startCountdown();
        } else {
            stopCountdown();
        }
        for (ManagerCallback callback : new ArrayList<>(callbacks)) {
            callback.onStateChanged(state);
        }
    }

    public void updateStatus(int state) {
        setState(state);
    }

    public void removeCallback(ManagerCallback callback) {
        callbacks.remove(callback);
    }

    public void startCountdown() {
        handler.removeCallbacks(countTask);
        count = 0;
        for (FollowCountListener listener : new ArrayList<>(countListeners)) {
            listener.onCountStarted(count);
        }
        handler.postDelayed(countTask, COUNT_STEP);
    }

    public void stopCountdown() {
        handler.removeCallbacks(countTask);
        count = 0;
    }

    /** Starts matching the room with a random one. */
    public void startMatch(String roomId) {
        HttpManager.getInstance().send(new PKRoomStatusRequest(roomId, STATE_MATCHING, new PKStatusListener(this, roomId)));
    }

    /** Invites the picked user's room; without one, opens the picker first. */
    public void startInvite(String roomId) {
        if (selectedUser == null) {
            showUserPicker(context);
            return;
        }
        HttpManager.getInstance().send(new PKTeamStatusRequest(roomId, STATE_MATCHING, new PKStatusListener(this, roomId)));
    }

    /** The match dialog's close button: stops a running match, else closes the dialog. */
    public void handleAction() {
        if (isActive()) {
            stop();
        } else if (dialogProxy != null) {
            dialogProxy.dismiss();
        }
    }

    /** Ends the match on the server; PKResponseListener resets the state when it answers. */
    public void stop() {
        HttpManager.getInstance().send(new PKRoomStatusRequest(roomId, STATE_IDLE, new PKResponseListener(this, roomId)));
    }

    public void resetState() {
        stopCountdown();
        pendingInvite = null;
        confirmed = false;
        state = STATE_IDLE;
    }

    public void refresh() {
        for (ManagerCallback callback : new ArrayList<>(callbacks)) {
            callback.onStateChanged(state);
        }
    }

    public void showPanel(Activity activity) {
        RendaBexMatchDialog dialog = new RendaBexMatchDialog(activity, roomId, this);
        dialogProxy = dialog;
        dialog.show();
    }

    public void showUserPicker(Context context) {
        RendaBexRankDialog dialog = new RendaBexRankDialog(context, roomId, this);
        dialog.callback = new FollowListener(this);
        dialogProxy = dialog;
        dialog.show();
    }

    public void onTargetChosen(RendaBexUserData target) {
        if (target == null) {
            return;
        }
        selectedUser = target;
        refresh();
    }

    /** Opens the confirm card of the given user (the picked opponent). */
    public void openUserCard(String accountId, boolean confirm) {
        if (selectedUser == null || context == null) {
            return;
        }
        RendaBexConfirmDialog dialog = new RendaBexConfirmDialog(context, selectedUser);
        dialog.callback = new PKControllerHolder(this);
        inviteDialog = dialog;
        dialog.show();
    }

    public void follow(String roomId) {
        startMatch(roomId);
    }

    public void unfollow(String roomId) {
        startInvite(roomId);
    }

    public void showDialog(Object data, String message) {
        TeamPKBaseControl.show(message);
    }

    /** The answer to a PK invite: joins the inviter's team when the confirm dialog was accepted. */
    public void handleInvite(Activity activity, int role, String inviterId, String inviterRoomId, String source) {
        if (activity == null || activity.isFinishing() || !confirmed) {
            pendingInvite = null;
            return;
        }
        this.source = source;
        HttpManager.getInstance().send(new PKUserListRequest(inviterRoomId, inviterId, new PKActionListener(this)));
        pendingInvite = null;
    }
}
