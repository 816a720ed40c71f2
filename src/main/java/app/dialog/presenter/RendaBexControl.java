package app.dialog.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.handlers.SwitchRunnable;
import app.listener2.Callback;
import app.rendabex.user.RoomInfo;

import java.util.ArrayList;
import java.util.List;

import com.hl.game.pk.rendabex.data.RendaBexInfoData;
import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;

import game.pk.request.FollowController;
import pktheme.ThemeView;
import rendabex.ui.PkStateView;

/**
 * The host's 1v1 PK in a live room: its state (idle, matching, invited, in the match, in the punishment time), the
 * match data ({@link #rendaBexInfo}), the PK panel ({@link #pkPanel}), the state dialog ({@link #stateView}) and the
 * theme ({@link #themeView}, {@link #resultHandler}). The room fragment ({@link #fragment}) and the call
 * ({@link #vcallControl}) are the room's side; {@link #matchCallback} hears how a match ended.
 */
public class RendaBexControl {
    public static final int STATE_IDLE = 0;
    public static final int STATE_MATCHING = 1;
    public static final int STATE_INVITED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PUNISH = 4;

    public Context context;
    /** The live room fragment that shows the PK. */
    public Object fragment;
    /** The call that links the two rooms (the room fragment's side of it). */
    public Object vcallControl;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public RendaBexInfoData rendaBexInfo;
    public PkHostView pkPanel;
    public PkStateView stateView;
    public ThemeView themeView;
    /** The PK theme's data, shown by {@link #themeView} and {@link #pkPanel}. */
    public RoomInfo resultHandler;
    public FollowController followController;
    public MatchCallback matchCallback;
    public int state = STATE_IDLE;
    /** The PK runs while the room's screen is not shown (the host left the room's page). */
    public boolean nonscreen;
    /** A request of this PK is under way (the room shows its progress). */
    public boolean inProgress;

    /** The PK season that the room shows (RoomStateHandler's updateInfo and updateState). */
    public String seasonTitle;
    public String seasonStatus;
    public String seasonTag;
    public String seasonTime;
    public List<String> announcements = new ArrayList<>();
    public boolean seasonOpen;
    public boolean seasonInProgress;
    public long seasonStart;
    public long seasonEnd;

    public RendaBexControl(Context context, Object fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public boolean isActive() {
        return state == STATE_PLAYING || state == STATE_PUNISH;
    }

    public boolean isMatching() {
        return state == STATE_MATCHING;
    }

    public boolean isInvited() {
        return state == STATE_INVITED;
    }

    public boolean isNonscreenRunning() {
        return nonscreen && state != STATE_IDLE;
    }

    public void hideProgress() {
        inProgress = false;
    }

    /**
     * Brings the control back to the room's present state once a PK is over: clearInfo forgets the match data,
     * resetPanel resets the PK panel.
     */
    public void refresh(boolean clearInfo, boolean resetPanel) {
        if (clearInfo) {
            rendaBexInfo = null;
        }
        if (resetPanel && pkPanel != null) {
            pkPanel.reset();
        }
        state = STATE_IDLE;
        nonscreen = false;
        inProgress = false;
    }

    /**
     * Ends the PK: the state goes back to idle and, with resetPanel, the panel is reset; byUser and notify say
     * whether the host ended it and whether the room is told (its fragment gets no status line any more).
     */
    public void endPk(boolean byUser, boolean notify, boolean resetPanel) {
        refresh(true, resetPanel);
    }

    /**
     * Leaves the PK; callback hears the result (1: left).
     */
    public void exitPk(boolean byUser, boolean notify, boolean resetPanel, boolean keepLink, Callback callback) {
        endPk(byUser, notify, resetPanel);
        if (callback != null) {
            callback.onResult(1, null);
        }
    }

    /** The season's texts and announcements. */
    public void updateInfo(String title, String status, String tag, String time, List<String> announcements) {
        this.seasonTitle = title;
        this.seasonStatus = status;
        this.seasonTag = tag;
        this.seasonTime = time;
        this.announcements = announcements != null ? announcements : new ArrayList<String>();
    }

    /** Whether a season is open, whether it is under way, and its start and end times. */
    public void updateState(boolean open, boolean inProgress, long startTime, long endTime) {
        this.seasonOpen = open;
        this.seasonInProgress = inProgress;
        this.seasonStart = startTime;
        this.seasonEnd = endTime;
    }

    /** Told how a match ended: its result, the PK type and the reason (PkNotStartReason's codes). */
    public interface MatchCallback {
        void notifyPkResult(int result, int type, int reason);
    }

    /** Hears the PK control's requests (the room's dispatcher). */
    public interface PkCallback {
    }

    /** The other room of the PK, as the call's events see it: its side of the call. */
    public interface PkHostAdapter extends PkMatchSession.PkHost {
        BaseVcallControl.ControlListener getVcallControl();
    }

    /** Run when the link between the rooms is not made in time: the PK ends on the main thread (SwitchRunnable's job 17). */
    public static class TimeoutListener implements Runnable {
        public final RendaBexControl outer;

        public TimeoutListener(RendaBexControl outer) {
            this.outer = outer;
        }

        public RendaBexControl getOuter() {
            return outer;
        }

        @Override
        public void run() {
            outer.uiHandler.post(new SwitchRunnable(this, 17));
        }
    }
}
