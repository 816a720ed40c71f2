/*
 * Shows a bottom sheet for one GroupAudioUser with an avatar, title, level icon, optional badge,
 * and share, like and close buttons. Share, like and profile clicks go to a Listener along with
 * the room id. showDialog builds the dialog at most once while it is open. The dismiss and cancel
 * handlers clear the dialog field and the handler queue, so a later show builds a fresh sheet. The
 * view fields stay null until showDialog has run, so refreshLikeState and onClick depend on it
 * having run first.
 */
package app.sheet;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.security.util.CustomAlertDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.bridge3.AppBridge;

import app.assets.ResourceHelper;

import app.bridge2.FollowConstants;

import app.util2.BackgroundUtils;

import app.vcall.ninebeam.VcallUtils;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import eldenia.GroupAudioUser;

public class PlayerActionSheet implements View.OnClickListener {

    public Listener listener;

    public CustomAlertDialog dialog;
    public Context context;
    public String roomId = "";
    public int type, status;

    public boolean hideShare = false;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean hideReport = false;
    public GroupAudioUser item;

    /**
     * roomId and status are copied from item here, so later changes to item.volume do not affect
     * isLikeAllowed, while item.liked is read each time it is used. item must be non-null.
     */
    public PlayerActionSheet(Context context,
                             GroupAudioUser item,
                             int type,
                             boolean hideShare,
                             Listener listener) {
        this.context = context;
        this.listener = listener;
        this.item = item;
        this.type = type;
        this.roomId = item.roomId;
        this.status = item.volume;
        this.hideShare = hideShare;
    }

    public LabelImageView avatarView;
    public LMTextView titleView;
    public BitmapSafeImageView leftIcon;
    public BitmapSafeImageView badgeView;
    public LMTextView subtitleView;
    public View shareButton;
    public View likeButton;
    public BitmapSafeImageView likeIcon;
    public View closeButton;
    public View bottomBar;

    public static final int[] ICONS = new int[]{
            R.drawable.ccrrvv, R.drawable.ccrrww
    };

    public static final int[] BACKGROUNDS = new int[]{
            R.drawable.oopp, R.drawable.oorr
    };

    public static final float[] ALPHAS = new float[]{
            1, 0.4f
    };

    /**
     * For type 1 the allowed statuses are 0 and 2; for any other type they are 0 and 1. For
     * example, type 1 with status 1 gives false, and type 2 with status 1 gives true.
     */
    public final boolean isLikeAllowed() {
        if (type == 1) {
            return status == 0 || status == 2;
        } else {
            return status == 0 || status == 1;
        }
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        showDialog();
    }

    public void showDialog() {
        // Returns early while a dialog already exists, so repeated calls do not stack sheets, and
        // does nothing without a context.
        if (dialog != null) return;

        if (this.context == null) return;

        CustomAlertDialog.Builder mEditBuilder = new CustomAlertDialog.Builder(this.context, R.style.aaffuu);

        FrameLayout editLayout = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.qqdd, null);

        mEditBuilder.setView(editLayout, true);

        mEditBuilder.setView(editLayout, 0, 0, 0, 0);

        dialog = mEditBuilder.create();

        // 80 is the value of Gravity.BOTTOM.
        dialog.controller.gravity = 80;

        dialog.setCanceledOnTouchOutside(true);
        // Both dismissal paths drop pending handler work and null the dialog field, which is what
        // allows showDialog to run again.
        dialog.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacksAndMessages(null);
                PlayerActionSheet.this.dialog = null;
            }
        };
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                handler.removeCallbacksAndMessages(null);
                PlayerActionSheet.this.dialog = null;
            }
        });

        dialog.show();

        // After show is called, the window is sized to the full display width and pinned to the
        // bottom.
        Window dw = dialog.getWindow();
        WindowManager.LayoutParams lp;
        lp = dw.getAttributes();
        lp.width = ResourceHelper.getInstance().getDisplayMetrics2().widthPixels;
        dw.setGravity(Gravity.BOTTOM);
        dw.setAttributes(lp);

        dw.setWindowAnimations(R.style.aaddzz);

        bottomBar = dialog.findViewById(R.id.ll_bottom);

        avatarView = dialog.findViewById(R.id.ddaabb);
        avatarView.setOnClickListener(this);

        titleView = dialog.findViewById(R.id.jjhhjj);
        titleView.setOnClickListener(this);

        leftIcon = dialog.findViewById(R.id.ccxxpp);

        badgeView = dialog.findViewById(R.id.ccuuss);

        subtitleView = dialog.findViewById(R.id.jjccww);

        shareButton = dialog.findViewById(R.id.eeddaa);
        shareButton.setOnClickListener(this);
        // Either flag hides the share button; hideReport is false unless it is set from outside.
        if (hideShare || hideReport) {
            shareButton.setVisibility(View.GONE);
        }

        likeButton = dialog.findViewById(R.id.eebbtt);
        likeButton.setOnClickListener(this);

        closeButton = dialog.findViewById(R.id.ccvvjj);
        closeButton.setOnClickListener(this);

        likeIcon = dialog.findViewById(R.id.ccyyaa);

        // Must run after likeIcon and likeButton are looked up above, because it uses both.
        refreshLikeState();

        // initialize
        avatarView.loadWithCallback(item.avatarUrl, R.drawable.aawwnn, null);
        VcallUtils.setColor("", "", avatarView, 1);

        titleView.setAppText(item.title);

        FollowConstants.setLevelIcon(leftIcon, BackgroundUtils.Parsers.parseIntOrZero(item.iconValue));

        // The badge and its text appear only when AppBridge.isAnchor is true, and all three values
        // come from item.badgeType; otherwise both views are hidden.
        if (AppBridge.isAnchor()) {
            badgeView.setBackgroundResource(FollowConstants.getLevelBackground(item.badgeType));
            badgeView.setImageResource(FollowConstants.getLevelIcon(item.badgeType));
            subtitleView.setAppText(FollowConstants.getLevelText(item.badgeType));
            badgeView.setVisibility(View.VISIBLE);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
            subtitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Index 0 of ICONS is used when liked, and index 0 of ALPHAS and BACKGROUNDS is used when
     * liking is allowed. For example, liked true with a disallowed status gives ICONS[0], alpha
     * 0.4 and BACKGROUNDS[1].
     */
    public final void refreshLikeState() {
        likeIcon.setImageResource(ICONS[item.liked ? 0 : 1]);
        likeIcon.setAlpha(ALPHAS[isLikeAllowed() ? 0 : 1]);
        likeButton.setBackgroundResource(BACKGROUNDS[isLikeAllowed() ? 0 : 1]);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.eeddaa) {
            // Share and profile clicks are ignored when CommonsSDK.w returns true for the last
            // recorded click time; otherwise the current time is stored before the listener runs.
            if (CommonsSDK.w(lastClickTime)) return;
            lastClickTime = System.currentTimeMillis();

            listener.onShare(roomId);
        } else if (v.getId() == R.id.eebbtt) {
            // With a disallowed status the like click does nothing. Otherwise the button is
            // disabled before the listener is asked for the opposite of item.liked; nothing here
            // changes item.liked or calls refreshLikeState.
            if (!isLikeAllowed()) return;

            likeButton.setEnabled(false);
            listener.onLikeToggled(roomId, !item.liked);
        } else if (v.getId() == R.id.jjhhjj || v.getId() == R.id.ddaabb) {
            if (CommonsSDK.w(lastClickTime)) return;
            lastClickTime = System.currentTimeMillis();

            listener.onOpenProfile(this.roomId);
        } else if (v.getId() == R.id.ccvvjj) {
            // Close sends nothing to the listener and only dismisses the dialog.
            dialog.dismiss();
        }
    }

    public long lastClickTime;

    public interface Listener {
        void onOpenProfile(String roomId);

        void onLikeToggled(String roomId, boolean nextLiked);

        void onShare(String roomId);
    }
}
