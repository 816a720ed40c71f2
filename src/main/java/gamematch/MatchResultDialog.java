/*
 * Shows a finished match's outcome in a bottom dialog built the same way as the hint dialog.
 * Callers set matchResult and clickListener, and may call setMatchState, before the view is
 * created. onCreateView then picks the title, title color, badge and radial color from resultType,
 * writes both scores, styles the confirm button, and binds player1 and player2 into the self and
 * opponent cards with fixed ring colors. If show throws and a callback is set, the
 * MatchGameActivity behind it is flagged with pendingShow true and dialogShown false.
 */
package gamematch;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.net3.RoomInfo;
import app.net3.UserManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.highlive.live.R;
import com.hl.game.match.message.GameMatchConstants;
import com.hl.game.match.widget.RadialView;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.live.ui3.PrivatePayLiveDialogFragment;

import app.widget5.BitmapSafeImageView;

import app.util8.DisplayUtils;

import app.ui.dialog.SafeDialog;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

public class MatchResultDialog extends PrivatePayLiveDialogFragment {
    /**
     * Indexed by resultType + 1, so resultType must be -1 (lose), 0 (draw) or 1 (win); any other
     * value is out of bounds here and in statusIcons.
     */
    public static final int[] statusTextIds = new int[]{R.string.match_result_lose, R.string.match_result_draw, R.string.match_result_win};
    /**
     * Only two entries: index 0 is used for resultType 1, index 1 for every other type.
     */
    public static final int[] statusColors = new int[]{-13421773, -738560};
    public static final int[] statusIcons = new int[]{R.drawable.match_result_badge_lose, R.drawable.match_result_badge_draw, R.drawable.match_result_badge_win};

    public LMTextView titleText;
    public LMTextView confirmButton;

    public LMTextView selfScoreText;

    public BitmapSafeImageView badgeImage;
    /**
     * Must be a MatchGameActivity when set, because show casts it to one on failure.
     */
    public MatchResultDialog.Callback callback;
    public GameMatchConstants.MatchSuccessBean matchResult;
    public int resultType;

    public int selfScore;
    public int opponentScore;
    public int textResId;
    public int backgroundResId;
    public boolean enableButton = false;
    /**
     * Gates the confirm-button styling in onCreateView. Without a prior setMatchState call,
     * resultType and both scores stay 0, so the draw title and badge are shown with scores of 0.
     */
    public boolean stateSet = false;
    public RadialView radialView;
    public LMTextView opponentScoreText;
    public View.OnClickListener clickListener;

    /**
     * Only stores values. They take effect the next time onCreateView runs, so call this before
     * the dialog is shown.
     */
    public void setMatchState(int type, int selfScore, int opponentScore, int bgResId, int bgTextResId, boolean isEnable) {
        this.resultType = type;
        this.selfScore = selfScore;
        this.opponentScore = opponentScore;
        this.backgroundResId = bgResId;
        this.textResId = bgTextResId;
        this.enableButton = isEnable;
        this.stateSet = true;
    }

    /**
     * Works like the card binding in GameDetailActivity, and also reveals avatar_ring and tints
     * its background with color using SRC_IN. SRC_IN keeps the ring's shape and replaces its
     * pixels with that color. The name and signature texts get fixed colors for the result layout.
     */
    public final void bindUserCard(View card, GameMatchConstants.User info, int color) {

        SimpleDraweeView draweeView = (SimpleDraweeView) card.findViewById(R.id.avatar_image);
        draweeView.setImageURI(info.userId);

        RoomInfo roomInfo = UserManager.instance.getUser();
        boolean hideUserInfo = roomInfo.allowMic;

        if (info.level <= 0 || info.gender < 0 || hideUserInfo) {
            card.findViewById(R.id.level_layout).setVisibility(View.GONE);
        } else {
            LMTextView levelText = (LMTextView) card.findViewById(R.id.level_text);
            levelText.setText(String.valueOf(info.level));
            if (info.gender == 1) {
                card.findViewById(R.id.level_layout).setBackgroundResource(R.drawable.bg_level_gender_1);
                BitmapSafeImageView genderImage = card.findViewById(R.id.gender_icon);
                genderImage.setImageResource(R.drawable.ic_gender_1);
            } else if (info.gender == 0) {
                card.findViewById(R.id.level_layout).setBackgroundResource(R.drawable.bg_level_gender_0);
                BitmapSafeImageView genderImage = card.findViewById(R.id.gender_icon);
                genderImage.setImageResource(R.drawable.ic_gender_0);
            }
        }

        card.findViewById(R.id.avatar_ring).setVisibility(View.VISIBLE);
        Drawable drawable = card.findViewById(R.id.avatar_ring).getBackground();
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));

        LMTextView userNameView = card.findViewById(R.id.name_text);
        userNameView.setTextColor(ResourceHelper.getInstance().getColor(R.color.user_name_color));
        userNameView.setText(info.avatar);

        userNameView = card.findViewById(R.id.signature_text);
        userNameView.setTextColor(-6710887);
        userNameView.setText(info.signature);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.getDialog().getWindow().setLayout(-1, -1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SafeDialog dialog = new SafeDialog(this.getActivity(), R.style.match_dialog_style) {
            @Override
            public void onBackPressed() {
                MatchResultDialog.this.getActivity().onBackPressed();
            }
        };
        dialog.dismissPending = true;
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DisplayUtils.getScreenWidth();
            window.setAttributes(params);
            window.getDecorView().setPaddingRelative(0, 0, 0, 0);
            window.setGravity(80);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setWindowAnimations(R.style.match_dialog_animation);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.contentView = inflater.inflate(R.layout.dialog_match_result, container, false);
        this.badgeImage = this.contentView.findViewById(R.id.result_badge);
        this.titleText = this.contentView.findViewById(R.id.result_title);
        this.radialView = this.contentView.findViewById(R.id.radial_view);
        this.confirmButton = this.contentView.findViewById(R.id.confirm_button);
        this.opponentScoreText = this.contentView.findViewById(R.id.opponent_score_text);
        this.selfScoreText = this.contentView.findViewById(R.id.self_score_text);
        this.confirmButton.setOnClickListener(this.clickListener);
        this.contentView.findViewById(R.id.result_close_button).setOnClickListener(this.clickListener);
        this.contentView.findViewById(R.id.result_back_button).setOnClickListener(this.clickListener);

        if (stateSet) {
            if (enableButton) {
                this.confirmButton.setAppText(textResId);
                this.confirmButton.setBackgroundResource(backgroundResId);
                this.confirmButton.setEnabled(true);
                // enableButton is cleared after use, so a recreated view shows the button disabled
                // unless setMatchState is called again.
                enableButton = false;
            } else {
                this.confirmButton.setAppText(textResId);
                this.confirmButton.setBackgroundResource(backgroundResId);
                this.confirmButton.setEnabled(false);
            }
        }

        // resultType 1 uses statusColors[0] and RadialView.colors[0]; 0 and -1 share index 1.
        this.titleText.setAppText(statusTextIds[this.resultType + 1]);
        this.titleText.setTextColor(resultType == 1 ? statusColors[0] : statusColors[1]);
        this.badgeImage.setImageResource(statusIcons[this.resultType + 1]);
        this.radialView.setRadialColor(resultType == 1 ? RadialView.colors[0] : RadialView.colors[1]);

        // matchResult must be set before this runs. When the current user's nickname matches
        // player1, the two scores are written crosswise: with selfScore 3 and opponentScore 1,
        // self_score_text shows 1 and opponent_score_text shows 3.
        if (UserManager.instance.getUser().nickname.equals(matchResult.player1.nickname)) {
            this.opponentScoreText.setAppText(String.valueOf(selfScore));
            this.selfScoreText.setAppText(String.valueOf(opponentScore));
        } else {
            this.selfScoreText.setAppText(String.valueOf(selfScore));
            this.opponentScoreText.setAppText(String.valueOf(opponentScore));
        }

        // player1 always fills self_card and player2 always fills opponent_card, whichever of them
        // is the current user.
        bindUserCard(this.contentView.findViewById(R.id.self_card), matchResult.player1, -16736513);
        bindUserCard(this.contentView.findViewById(R.id.opponent_card), matchResult.player2, -45313);
        return this.contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            StringDecoder.decode("", "");
            e.toString();
            // Only when callback is set is the activity flagged, so it can try showing the dialog
            // again later; without a callback the failure is silent.
            if (this.callback != null) {
                MatchGameActivity activity = (MatchGameActivity) this.callback;
                activity.pendingShow = true;
                activity.dialogShown = false;
            }
        }

    }

    /**
     * Declares no methods. It serves only as the type of callback, which show casts to
     * MatchGameActivity.
     */
    public interface Callback {
    }
}
