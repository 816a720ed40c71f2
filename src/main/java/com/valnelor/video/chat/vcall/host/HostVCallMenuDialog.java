/*
 * Builds and shows a menu for one vcall user and routes its buttons to a HostVCallMenuCallback.
 * showMenu creates a BaseDialog whose view binder looks up the views, fills the avatar, name,
 * level and two state icons, and sets which action buttons are visible from mode and hideActions.
 * onClick calls the matching callback method and then dismisses the dialog. The dismiss, close and
 * hide listeners each clear pending handler work, drop the dialog reference and call
 * callback.dismiss(). The view fields are assigned only inside the binder, so they stay null until
 * showMenu has built the dialog.
 */
package com.valnelor.video.chat.vcall.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.bridge2.FollowConstants;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

/**
 * Menu dialog for a host vcall user.
 *
 * <p>In mode 1 only the remove action is offered; otherwise the block and report actions are
 * shown too, unless they are hidden. The dialog is dismissed after any action or by the close
 * button.
 */
public class HostVCallMenuDialog implements View.OnClickListener {

    public LabelImageView avatar;
    public LMTextView nameText;
    public BitmapSafeImageView levelBadge;

    public View actionB;
    public View toggleButton;
    public View actionC;
    public View actionD;
    public View cancelButton;
    public View bottomLayout;
    public BitmapSafeImageView genderIcon;
    public BitmapSafeImageView statusIcon;

    public Handler handler = new Handler(Looper.getMainLooper());
    public BaseDialog dialog;
    public Context context;

    /**
     * Two-entry icon tables indexed by a boolean: statusIconsA by !user.muted and statusIconsB by
     * user.blocked, so index 1 means not muted or blocked respectively.
     */
    public static final int[] statusIconsA = {R.drawable.ccrrvv, R.drawable.ccrrww};
    public static final int[] statusIconsB = {R.drawable.ccrrqq, R.drawable.ccrrrr};

    public boolean hideActions = false;
    public VCallUser user;
    public HostVCallMenuCallback callback;
    public int mode;

    public HostVCallMenuDialog(Context context, VCallUser user, boolean hideActions, int mode, HostVCallMenuCallback callback) {
        this.context = context;
        this.callback = callback;
        this.user = user;
        this.hideActions = hideActions;
        this.mode = mode;
    }

    /**
     * Does nothing when no dialog is held, so repeated calls are harmless.
     */
    public void dismissMenu() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void showMenu() {
        // Without a context no dialog is built, and dialog keeps its previous value.
        if (context == null) {
            return;
        }
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        String title = StringDecoder.decode("", "");
        builder.title = title;
        int width = -1;
        int height = -2;
        builder.setLayout(R.layout.ttmm, width, height);
        BaseDialog.DialogParams config = new BaseDialog.DialogParams(builder, 2);
        config.dimAmount = 0.0f;
        config.viewBinder = new BaseDialog.ViewBinder() {
            @Override
            public void bindView(BaseDialog dialog, View view) {
                bottomLayout = view.findViewById(R.id.ll_bottom);

                avatar = view.findViewById(R.id.ddaabb);
                avatar.setOnClickListener(HostVCallMenuDialog.this);
                nameText = view.findViewById(R.id.jjhhjj);
                nameText.setOnClickListener(HostVCallMenuDialog.this);
                levelBadge = view.findViewById(R.id.ccxxpp);
                toggleButton = view.findViewById(R.id.ddxxpp);
                toggleButton.setOnClickListener(HostVCallMenuDialog.this);
                actionB = view.findViewById(R.id.eeeeuu);
                actionB.setOnClickListener(HostVCallMenuDialog.this);
                actionC = view.findViewById(R.id.eeddaa);
                actionC.setOnClickListener(HostVCallMenuDialog.this);
                actionD = view.findViewById(R.id.eebbtt);
                actionD.setOnClickListener(HostVCallMenuDialog.this);
                cancelButton = view.findViewById(R.id.ccvvjj);
                cancelButton.setOnClickListener(HostVCallMenuDialog.this);

                genderIcon = view.findViewById(R.id.ccyyaa);
                statusIcon = view.findViewById(R.id.ccvvii);
                // user must be non-null here, and user.level must be a numeric string, or
                // Integer.valueOf throws NumberFormatException.
                avatar.loadImage(user.avatarUrl, R.drawable.aawwnn, null);
                VcallUtils.setColor("", "", avatar, 1);
                nameText.setAppText(user.nickname);
                FollowConstants.setLevelIcon(levelBadge, Integer.valueOf(user.level));
                // Example: blocked true picks statusIconsB[1]; muted false makes !muted true and
                // picks statusIconsA[1].
                statusIcon.setImageResource(statusIconsB[user.blocked ? 1 : 0]);
                genderIcon.setImageResource(statusIconsA[!user.muted ? 1 : 0]);

                // actionC, which triggers removal, is visible in both branches and actionD is
                // hidden in both, so mode only decides toggleButton and actionB.
                if (mode == 1) {
                    actionC.setVisibility(View.VISIBLE);
                    actionD.setVisibility(View.GONE);
                    toggleButton.setVisibility(View.GONE);
                    actionB.setVisibility(View.GONE);
                } else {
                    actionC.setVisibility(View.VISIBLE);
                    actionD.setVisibility(View.GONE);
                    toggleButton.setVisibility(View.VISIBLE);
                    actionB.setVisibility(View.VISIBLE);
                }
                // hideActions is applied after the mode check so it overrides the else branch; in
                // mode 1 both views are already gone.
                if (hideActions) {
                    toggleButton.setVisibility(View.GONE);
                    actionB.setVisibility(View.GONE);
                }
            }
        };
        config.dismissListener = new BaseDialog.DismissListener() {
            @Override
            public void onDismiss(BaseDialog dialog) {
                // All three listeners run the same cleanup, so the menu resets and the callback is
                // told whichever way the dialog goes away.
                handler.removeCallbacksAndMessages(null);
                HostVCallMenuDialog.this.dialog = null;
                if (callback != null) {
                    callback.dismiss();
                }
            }
        };
        config.closeListener = new BaseDialog.CloseListener() {
            @Override
            public void onClose(BaseDialog dialog) {
                handler.removeCallbacksAndMessages(null);
                HostVCallMenuDialog.this.dialog = null;
                if (callback != null) {
                    callback.dismiss();
                }
            }
        };
        config.hideListener = new BaseDialog.HideListener() {
            @Override
            public void onHide(BaseDialog dialog) {
                handler.removeCallbacksAndMessages(null);
                HostVCallMenuDialog.this.dialog = null;
                if (callback != null) {
                    callback.dismiss();
                }
            }
        };
        dialog = config.build();
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each action hands the callback the inverted flag or the user; this class never writes
        // user.blocked or user.muted itself.
        if (id == R.id.ddxxpp) {
            if (callback != null) {
                callback.setBlocked(!user.blocked);
            }
            // The isShow check skips dismissing a dialog that is not showing.
            if (dialog != null && dialog.isShow()) {
                dialog.dismiss();
            }
        } else if (id == R.id.eeeeuu) {
            if (callback != null) {
                callback.onReport();
            }
            if (dialog != null && dialog.isShow()) {
                dialog.dismiss();
            }
        } else if (id == R.id.eeddaa) {
            if (callback != null) {
                callback.onRemoveUser(user);
            }
            if (dialog != null && dialog.isShow()) {
                dialog.dismiss();
            }
        } else if (id == R.id.eebbtt) {
            if (callback != null) {
                callback.setUserMuted(user.userId, !user.muted);
            }
            if (dialog != null && dialog.isShow()) {
                dialog.dismiss();
            }
        } else if (id != R.id.jjhhjj && id != R.id.ddaabb && id == R.id.ccvvjj) {
            if (dialog != null && dialog.isShow()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Receives the menu's actions; dismiss() is called from each of the dialog's dismiss, close
     * and hide listeners.
     */
    public interface HostVCallMenuCallback {
        void setUserMuted(String audienceId, boolean mute);

        void onReport();

        void dismiss();

        void setBlocked(boolean blocked);

        void onRemoveUser(VCallUser user);
    }
}
