package com.valnelor.video.chat.vcall.host;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import app.net3.RoomInfo;
import app.net3.UserManager;

/**
 * The host's video-call hints in a live room: the hint dialog about an applicant (apply, hang up, refused,
 * timed out), shown for the user that the apply/invite panels hand over (message {@link #MSG_SHOW_USER} on
 * {@link #handler}), and the state of the call (inviting, in call) that the room's menu reads.
 */
public class HostVCallHintManage {

    /** The hints the host is shown about an applicant. */
    public enum HostVCallHintType {
        SQ_HOST_APPLY,
        SQ_HOST_APPLY_HANGP,
        SQ_HOST_APPLY_OTHER_HANGP,
        SQ_HOST_APPLY_AUDIENCE_DISACCEPT,
        SQ_HOST_APPLY_TIMEOUT
    }

    /** The room page that shows the hints' text. */
    public interface HintListener {
        void onHintText(String text);
    }

    /** A hint shown over the seats that can be hidden. */
    public interface HintManager {
        void hide();
    }

    /** Message on {@link #handler}: show the apply hint for the user in {@code obj} (a {@link VCallUser}). */
    public static final int MSG_SHOW_USER = 2;

    public final boolean linkMode;
    public boolean enabled;
    public boolean inCall;
    public boolean inviting;
    public boolean hintVisible;
    public boolean panelShowing;
    public boolean dialogShowing;
    public String anchorName = "";
    public String roomId;

    public Activity activity;
    public HostVCallApplyHintView hintView;
    public Object presenter;
    public HintListener listener;
    public View contentView;
    public ViewGroup rightOverlay;
    public ViewGroup leftOverlay;

    // the two users of the call shown in the hint layout, with their mute icons
    public View hintLayout;
    public VCallUser firstUser;
    public VCallUser secondUser;
    public View firstMuteIcon;
    public View secondMuteIcon;

    public VCallUser currentUser;
    public HostVCallHintType currentType;

    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_USER && msg.obj instanceof VCallUser) {
                currentUser = (VCallUser) msg.obj;
                showHint(HostVCallHintType.SQ_HOST_APPLY);
                return true;
            }
            return false;
        }
    });

    public HostVCallHintManage(boolean linkMode) {
        this.linkMode = linkMode;
    }

    public void init(Activity activity, HostVCallApplyHintView hintView, Object presenter, String roomId,
                     HintListener listener, View contentView, ViewGroup rightOverlay, ViewGroup leftOverlay) {
        this.activity = activity;
        this.hintView = hintView;
        this.presenter = presenter;
        this.roomId = roomId;
        this.listener = listener;
        this.contentView = contentView;
        this.rightOverlay = rightOverlay;
        this.leftOverlay = leftOverlay;
        RoomInfo self = UserManager.instance.getUser();
        if (self != null && self.nickname != null) {
            anchorName = self.nickname;
        }
        enabled = true;
    }

    /** Shows the hint of the given kind about the current user. */
    public void showHint(HostVCallHintType type) {
        currentType = type;
        if (hintView == null || currentUser == null) {
            return;
        }
        hintView.bindUser(currentUser, type);
        setHintVisible(true);
    }

    public boolean isShowingHint() {
        return hintVisible;
    }

    /** A button of the hint: applying invites the user; hanging up ends the call; each closes the hint. */
    public void onHintAction(HostVCallHintType type) {
        if (type == HostVCallHintType.SQ_HOST_APPLY) {
            inviting = true;
        } else {
            inviting = false;
            inCall = false;
        }
        setHintVisible(false);
    }

    public void toggleHint() {
        if (hintVisible) {
            setHintVisible(false);
        } else if (currentType != null) {
            showHint(currentType);
        }
    }

    /** Binds the shown hint again to its user. */
    public void refresh() {
        if (hintVisible && hintView != null && currentUser != null && currentType != null) {
            hintView.bindUser(currentUser, currentType);
        }
    }

    public void setHintVisible(boolean visible) {
        hintVisible = visible;
        if (hintView != null) {
            hintView.toggleDialog(visible);
        }
    }

    /** The hint dialog tells that it shows or went away. */
    public void setHintShowing(boolean showing) {
        hintVisible = showing;
    }

    public void setHintShown(boolean shown) {
        setHintShowing(shown);
    }

    public void setPanelShowing(boolean showing) {
        panelShowing = showing;
    }

    public void setDialogShowing(boolean showing) {
        dialogShowing = showing;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        setHintVisible(false);
        enabled = false;
        activity = null;
        listener = null;
        hintView = null;
    }
}
