package com.hl.game.pk.rendabex_team;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import app.boost.ConnectionManager;
import app.net3.UserManager;
import app.util2.CountdownTimer;

import com.valnelor.video.chat.msgcontent.SystemMsgContent;

import live.feed.ItemInfo;

/**
 * Base of the team PK controls: holds the PK's state, views and listener, runs the state
 * messages on the main thread (match, punish, idle) and the round's countdown.
 * {@link TeamPKMatchControl} is the viewer's side, {@link TeamPKMatchControl2} the anchor's.
 */
public abstract class TeamPKBaseControl {
    public static final String TAG = "TeamPKBaseControl";

    public enum RENDABEX_STATE {
        RENDABEX_STATE_IDLE(1),
        RENDABEX_STATE_MATCH(2),
        RENDABEX_STATE_PUNISH(3);

        private final int state;

        RENDABEX_STATE(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    /** What the room hands the PK's progress and results to. */
    public interface PKListener {
        void onPkInfo(TeamPkInfo info);

        void showContent(SystemMsgContent notice, SystemMsgContent info);

        default void showMessage(SystemMsgContent notice, SystemMsgContent info) {
            showContent(notice, info);
        }

        void updatePlayer(String playerId, boolean muted);

        void showPairs(Pair[] pairs);

        default void updatePairs(Pair[] pairs) {
            showPairs(pairs);
        }

        void updateSeat(String playerId, String name, String extra, int index, boolean host, String nickName);

        int getScore();

        long getTimeLeft();

        void setResult(TeamPkInfo info);

        void onCancel(Object reason);
    }

    /** The panel that shows a member's card. */
    public interface UserPanel {
        void showUserInfo(ItemInfo info);

        void notifyChanged(Object data);
    }

    /** Told when the PK's panel is tapped. */
    public interface ActionCallback {
        void onAction(Object data);
    }

    /** The view's listener: the start/end panels open the team page, the member cards reach the control. */
    public static class ConfirmListener extends com.hl.game.pk.rendabex_team.ConfirmListener {
        public final TeamPKBaseControl control;

        public ConfirmListener(TeamPKBaseControl control) {
            super(control);
            this.control = control;
        }
    }

    public Context context;
    public String roomId;
    public String userId;
    public String ownerId;
    public String currentUserId;
    public String pkId;
    public String teamPkId;
    public String hostName;
    public String matchId;
    public String name;
    public boolean liveFlag;
    public long startTime;

    public TeamPkInfo teamInfo;
    public Pair<String, String>[] playerPairs;
    public TeamPkInfo.PlayerInfo selectedPlayer;

    public TeamPKView pkView;
    public ViewGroup container;
    public PKListener pkListener;
    public UserPanel userPanel;
    public ActionCallback actionCallback;
    public ConnectionManager dialog;
    public final ConfirmListener viewListener = new ConfirmListener(this);

    public boolean inviteSent = false;
    public boolean inviteAgreed = false;

    public int state = RENDABEX_STATE.RENDABEX_STATE_IDLE.getState();
    public CountdownTimer countdownTimer;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            dispatch(msg);
        }
    };

    public TeamPKBaseControl() {
        currentUserId = UserManager.instance.getUserId();
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void show(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public void dispatch(Message msg) {
        if (msg.what == RENDABEX_STATE.RENDABEX_STATE_MATCH.getState()) {
            state = msg.what;
            onMatchStart(msg);
        } else if (msg.what == RENDABEX_STATE.RENDABEX_STATE_PUNISH.getState()) {
            state = msg.what;
            onPunishStart(msg);
        } else if (msg.what == RENDABEX_STATE.RENDABEX_STATE_IDLE.getState()) {
            state = msg.what;
            onIdle(msg);
        }
    }

    /** A PK info from the server: shows the teams and starts the state it is in. */
    public void onTeamPkInfo(TeamPkInfo info) {
        Message msg = Message.obtain();
        msg.obj = info;
        onMatchInfo(msg);
    }

    public abstract void onMatchInfo(Message msg);

    public void onMatchStart(Message msg) {
    }

    public void onPunishStart(Message msg) {
    }

    public void onMatchResult(Message msg) {
        handleResult(msg);
    }

    public void handleResult(Message msg) {
    }

    public void onIdle(Message msg) {
        onIdleMessage(msg);
    }

    public void onIdleMessage(Message msg) {
    }

    public void changeState(int state) {
        Message msg = handler.obtainMessage();
        msg.what = state;
        msg.obj = teamInfo;
        handler.sendMessage(msg);
    }

    public void setState(int state) {
        changeState(state);
    }

    public boolean isActive() {
        return state != RENDABEX_STATE.RENDABEX_STATE_IDLE.getState();
    }

    public void startCountdown(long millis, int state, CountdownTimer.TickListener listener) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        this.state = state;
        countdownTimer = new CountdownTimer(millis);
        countdownTimer.listener = listener;
        countdownTimer.start();
    }

    public void updateSeat(String playerId, String name, String extra, int index, boolean host, String nickName) {
        if (pkListener != null) {
            pkListener.updateSeat(playerId, name, extra, index, host, nickName);
        }
    }

    /** A member's microphone changed: marks the member and shows it. */
    public void onUserReady(String playerId, boolean muted) {
        if (teamInfo == null) {
            return;
        }
        TeamPkInfo.PlayerInfo[] fighters = teamInfo.getFighters();
        for (int i = 0; i < fighters.length; i++) {
            if (fighters[i] != null && playerId != null && playerId.equalsIgnoreCase(fighters[i].playerName)) {
                fighters[i].online = muted;
                if (pkView != null) {
                    pkView.updateMute(i, muted);
                }
            }
        }
        if (pkListener != null) {
            pkListener.updatePlayer(playerId, muted);
        }
    }

    public void onPlayerEvent(String eventId, String playerId, String type, int ts, boolean winA, String nick) {
        log(eventId + " " + playerId + " " + type + " " + ts + " " + winA);
    }

    public void selectPlayer(TeamPkInfo.PlayerInfo player) {
        selectedPlayer = player;
    }

    public void attachView(ViewGroup viewGroup) {
        bindView(viewGroup);
    }

    public void bindView(ViewGroup parent) {
    }

    public void clearViews(ViewGroup parent) {
        if (parent != null) {
            parent.removeAllViews();
        }
    }

    public void onShow() {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    public void onHide() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public void resume() {
        onShow();
    }

    /** Ends the PK here: stops the countdown and messages and takes the views down. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        state = RENDABEX_STATE.RENDABEX_STATE_IDLE.getState();
        if (pkView != null) {
            pkView.setListener(null);
        }
        clearViews(container);
        teamInfo = null;
        selectedPlayer = null;
    }

    public void stop() {
        release();
        if (pkListener != null) {
            pkListener.onCancel(null);
        }
    }
}
