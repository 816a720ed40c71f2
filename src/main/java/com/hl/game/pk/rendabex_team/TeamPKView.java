/*
 * Builds and drives a two-team PK panel. initViews inflates one layout, caches its child views and
 * wires the tap handlers. showInContainer attaches that content to a host container and fills it
 * from a TeamPkInfo. The update methods then refresh score, timer, state images, mute icons and
 * the invite banner. Every tap handler casts listener to TeamPKBaseControl.ConfirmListener to
 * reach its control, and most methods use the cached views without null checks, so initViews must
 * run before showInContainer or any update.
 */
package com.hl.game.pk.rendabex_team;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.ChatHelper;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.vcall.ninebeam.VcallUtils;

import rendabex.ui.PkWinResultTextView;

import app.pet.listener.TeamPkMemberItemView;

import java.util.HashMap;

import app.widget5.LabelImageView;
import app.widget5.SafeImageView;
import app.widget5.LoadingImageView;

import app.util8.ToastCompat;
import app.util8.DisplayUtils;
import app.AppRuntime;
import app.report4.AppUtils;
import layout.PanelRects;
import layout.PanelHelper;
import dialog.VisibilityCallback;
import app.dialog10.HttpRequester;
import pk.rentarex.TeamJoinRequest;
import util.strings.StringDecoder;

public class TeamPKView {
    /**
     * Set through setListener. The tap handlers in initViews cast it to
     * TeamPKBaseControl.ConfirmListener, so a listener of any other TeamPKListener type throws on
     * the first tap.
     */
    public TeamPKListener listener;
    public LMTextView titleText;
    public LMTextView leftScoreText;
    public LMTextView rightScoreText;

    public LoadingImageView rewardView;

    public LinearLayout timerLayout;
    public LMTextView timerText;

    public View vsIcon;
    public ConstraintLayout rootLayout;
    public View contentView = null;

    /**
     * Only read by updateMute, where it decides whether slots 2 and 3 always show their mute icon.
     */
    public boolean isAnchorSide = false;
    public Context context;
    public LoadingImageView statusView = null;

    public ProgressBar progressBar = null;

    public RelativeLayout startPanel = null;
    public RelativeLayout endPanel = null;

    public PkWinResultTextView inviteView;

    /**
     * Three avatar and name slots per side, filled in initViews. updateAvatars indexes them by
     * reserve position, so a reserve array longer than three overruns them.
     */
    public final LabelImageView[] avatars = new LabelImageView[3];
    public final TextView[] nameTexts = new TextView[3];
    public final LabelImageView[] avatars2 = new LabelImageView[3];
    public final TextView[] nameTexts2 = new TextView[3];
    /**
     * Member cards under keys 0 to 3, filled in initViews. setUserInfoCallback and showInContainer
     * loop i from 0 to size()-1 and call get(i), so the keys must stay contiguous from 0.
     */
    public final HashMap<Integer, TeamPkMemberItemView> userInfoViews = new HashMap<>();

    public interface TeamPKListener {
        void onResult(boolean isAgreed);
    }

    /** Hands the member cards' taps to the view's listener. */
    public static class UserInfoAdapter implements TeamPkMemberItemView.TeamUserInfoCallback {
        /**
         * Holds the panel whose member cards use this adapter as their tap callback.
         */
        public final TeamPKView view;

        public UserInfoAdapter(TeamPKView view) {
            this.view = view;
        }
    }

    public SafeImageView leftGift = null;
    public SafeImageView rightGift = null;
    public SafeImageView centerGift = null;

    public View toastAnchor;
    public ViewGroup container;
    /**
     * Image sources that updateState hands to the gift views; the first two swap sides between
     * states 0 and 1.
     */
    public String firstStateText = StringDecoder.decode("",
            "");
    public String secondStateText = StringDecoder.decode("",
            "");
    public String thirdStateText = StringDecoder.decode("",
            "");

    /**
     * Slots 0 and 1 always hide the mute icon. For slots 2 and 3, the anchor side always shows the
     * icon with the current state; other viewers see it only while muted. For example, slot 2 with
     * etMute false on a non-anchor side hides the icon.
     */
    public void updateMute(int position, boolean etMute) {
        if (position >= 4) {
            return;
        }
        // Negative positions pass the check above but find no card here, so they return too.
        if (userInfoViews.get(position) == null) {
            return;
        }

        if (position == 2 || position == 3) {
            if (isAnchorSide) {
                this.userInfoViews.get(position).setMuteVis(true);
                this.userInfoViews.get(position).setMuteRes(etMute);
            } else if (etMute) {
                this.userInfoViews.get(position).setMuteVis(true);
                this.userInfoViews.get(position).setMuteRes(etMute);
            } else {
                this.userInfoViews.get(position).setMuteVis(false);
                this.userInfoViews.get(position).setMuteRes(etMute);
            }
        } else {
            this.userInfoViews.get(position).setMuteVis(false);
        }


    }

    public void hideContainer() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public void initViews() {
        // Inflated with no parent, so the content view gets its layout params only when
        // showInContainer adds it to a container.
        contentView = LayoutInflater.from(context).inflate(R.layout.bbvvtt, null);
        rootLayout = contentView.findViewById(R.id.hhvvhh);
        inviteView = contentView.findViewById(R.id.ggccjj);
        leftScoreText = contentView.findViewById(R.id.ggeegg);
        rightScoreText = contentView.findViewById(R.id.ggffbb);
        userInfoViews.put(0, contentView.findViewById(R.id.ggddtt));
        userInfoViews.put(1, contentView.findViewById(R.id.ggeerr));
        userInfoViews.put(2, contentView.findViewById(R.id.ggeeoo));
        userInfoViews.put(3, contentView.findViewById(R.id.ggccmm));


        avatars[0] = contentView.findViewById(R.id.hhoogg);
        avatars[1] = contentView.findViewById(R.id.hhoohh);
        avatars[2] = contentView.findViewById(R.id.hhooii);
        nameTexts[0] = contentView.findViewById(R.id.hhoocc);
        nameTexts[1] = contentView.findViewById(R.id.hhoodd);
        nameTexts[2] = contentView.findViewById(R.id.hhooee);


        avatars2[0] = contentView.findViewById(R.id.kkccww);
        avatars2[1] = contentView.findViewById(R.id.kkccxx);
        avatars2[2] = contentView.findViewById(R.id.kkccyy);
        nameTexts2[0] = contentView.findViewById(R.id.kkcctt);
        nameTexts2[1] = contentView.findViewById(R.id.kkccuu);
        nameTexts2[2] = contentView.findViewById(R.id.kkccvv);


        leftGift = contentView.findViewById(R.id.ffoooo);
        rightGift = contentView.findViewById(R.id.ffxxyy);
        centerGift = contentView.findViewById(R.id.ffbb);

        progressBar = contentView.findViewById(R.id.ggccii);
        statusView = contentView.findViewById(R.id.iidduu);
        startPanel = contentView.findViewById(R.id.ggeejj);
        endPanel = contentView.findViewById(R.id.ggffdd);
        titleText = contentView.findViewById(R.id.ggddww);
        timerLayout = contentView.findViewById(R.id.ggeepp);
        timerText = contentView.findViewById(R.id.ggiiqq);
        rewardView = contentView.findViewById(R.id.ggccyy);
        SafeImageView smallLogo = contentView.findViewById(R.id.ffaaww);
        LinearLayout infoLayout = contentView.findViewById(R.id.ggddyy);
        smallLogo.loadResourceId(R.drawable.eeddff);

        ViewGroup gameContent = contentView.findViewById(R.id.ggeett);

        ViewGroup.LayoutParams layoutParams = gameContent.getLayoutParams();
        AppRuntime.getContext();
        // Sets the game area to a 3:4 box on half the screen width, in integer math: a width of
        // 1080 gives 1080 / 2 * 4 / 3 = 720 pixels high.
        layoutParams.height = DisplayUtils.metrics.widthPixels / 2 * 4 / 3;

        PanelRects.getSplitRect(0, AppRuntime.appContext);
        PanelRects.getSplitRect(0, AppRuntime.appContext).height();


        container = contentView.findViewById(R.id.ddwwqq);

        toastAnchor = contentView.findViewById(R.id.hhxxpp);
        vsIcon = contentView.findViewById(R.id.ddwwrr);


        // A tap on the end panel reports a refusal to the listener.
        endPanel.setOnClickListener(v -> {
            if (listener != null) {
                ((TeamPKBaseControl.ConfirmListener) listener).onResult(false);
            }
        });

        // 邀请
        inviteView.setOnClickListener(v -> {
            if (listener != null) {
                TeamPKBaseControl control = ((TeamPKBaseControl.ConfirmListener) listener).control;
                // while the flag is set only a hint is shown, otherwise the join request is sent
                if (control.inviteSent) {
                    ToastCompat.show(control.context, R.string.hhyypp, 0);
                } else {
                    TeamJoinRequest request = new TeamJoinRequest(control.roomId, control.teamPkId, new AvatarClickListener(control));
                    HttpManager.getInstance().send(request);
                }
            }
        });

        // A tap on the start panel reports agreement to the listener.
        startPanel.setOnClickListener(v -> {
                    if (listener != null) {
                        ((TeamPKBaseControl.ConfirmListener) listener).onResult(true);
                    }
                }
        );

        // A tap on the overlay container resumes the control first, then fires its action callback
        // with null if one is set.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    final TeamPKBaseControl.ConfirmListener listener2 =
                            ((TeamPKBaseControl.ConfirmListener) listener);
                    listener2.control.resume();

                    TeamPKBaseControl.ActionCallback actionCallback = listener2.control.actionCallback;
                    if (actionCallback != null) {
                        actionCallback.onAction(null);
                    }

                }
            }
        });

    }

    /**
     * Bound to the main looper so the delayed invite hide in showInContainer runs on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());


    /**
     * The adapter installed on every member card while a listener is set.
     */
    public TeamPkMemberItemView.TeamUserInfoCallback userInfoClickCallback = new UserInfoAdapter(this);

    /**
     * Before initViews the map is empty, so this does nothing. A null argument clears the callback
     * on every card.
     */
    public final void setUserInfoCallback(TeamPkMemberItemView.TeamUserInfoCallback userInfoClickCallback2) {
        for (int i = 0; i < userInfoViews.size(); i++) {
            userInfoViews.get(i).setTeamPKUserInfoOnClickCallBack(userInfoClickCallback2);
        }
    }


    public void updateScore(int leftScore, int rightScore) {

        // The overlay container stays visible only while neither side has scored.
        if ((leftScore > 0 || rightScore > 0) && container != null) {

            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);

        }

        ChatHelper.setAppendText(leftScore, "", leftScoreText);
        ChatHelper.setAppendText(rightScore, "", rightScoreText);
        float progress;
        // The bar shows the left side's share of the total, kept between 5 and 95 so both sides
        // stay visible. For example, 30 against 10 gives 75. 1 against 99 gives 1, raised to 5.
        // With no score on either side it shows 50.
        if (leftScore <= 0 && rightScore <= 0) {
            progress = 50;
        } else {
            progress = 100 * ((float) leftScore / (leftScore + rightScore));
        }
        if (progress >= 95) {
            progress = 95;
        }
        if (progress <= 5) {
            progress = 5;
        }
        progressBar.setProgress((int) progress);
    }

    public void updateTimer(long time) {
        // From 15 upward the timer only shows the number, with no animation.
        if (time >= 15) {
            timerLayout.setVisibility(View.VISIBLE);
            timerText.setAppText(time + StringDecoder.decode("", ""));
            return;
        }
        // From 14 down to 1 each tick restarts the loaded pulse animation with a repeat count of
        // 2. At 0 or below the text is replaced and the animation stopped.
        if (time > 0) {
            timerText.setAppText(time + StringDecoder.decode("", ""));
            timerText.clearAnimation();
            AnimationSet scaleAnim = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.ccxx);
            scaleAnim.setRepeatCount(2);
            timerText.startAnimation(scaleAnim);
        } else {
            timerText.setAppText(StringDecoder.decode("", ""));
            timerText.clearAnimation();
        }
    }

    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setAppText(title);
        }
    }

    /**
     * States 0 and 1 show the side images with the first and second sources swapped between left
     * and right. State 2 shows only the center image. Any other value leaves the views unchanged.
     */
    public void updateState(int eventStatus) {

        switch (eventStatus) {
            case 0:
                leftGift.setVisibility(View.VISIBLE);
                rightGift.setVisibility(View.VISIBLE);
                centerGift.setVisibility(View.GONE);

                rightGift.loadImage(firstStateText, -1);
                leftGift.loadImage(secondStateText, -1);
                break;

            case 1:
                leftGift.setVisibility(View.VISIBLE);
                rightGift.setVisibility(View.VISIBLE);
                centerGift.setVisibility(View.GONE);

                leftGift.loadImage(firstStateText, -1);
                rightGift.loadImage(secondStateText, -1);

                break;
            case 2:


                leftGift.setVisibility(View.GONE);
                rightGift.setVisibility(View.GONE);
                centerGift.setVisibility(View.VISIBLE);
                centerGift.loadImage(thirdStateText, -1);

                break;
        }
    }

    /**
     * Only stores the side flag and context; no views exist until initViews is called.
     */
    public TeamPKView(boolean isAnchorSide, Context context, String matchTitle) {
        this.isAnchorSide = isAnchorSide;

        this.context = context;

    }


    /**
     * Setting a listener also installs the member card callback, and clearing it removes the
     * callback from every card.
     */
    public void setListener(TeamPKListener listener) {
        this.listener = listener;

        if (listener == null) {
            setUserInfoCallback(null);
        } else {
            setUserInfoCallback(userInfoClickCallback);
        }

    }


    /**
     * Uses the same 0 to 3 bounds as updateMute and toggles only the card's loading layout.
     */
    public void setUserInfoVisible(int position, boolean visible) {
        if (position >= 4) {
            return;
        }
        if (userInfoViews.get(position) == null) {
            return;
        }
        LinearLayout layout = userInfoViews.get(position).loadingLayout;
        if (layout != null) {
            layout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Showing the banner slides it in from one full width to the right over 500 ms and hides the
     * start panel. Hiding it restores the start panel. Without an invite view nothing changes.
     */
    public void showInvite(boolean show) {
        if (inviteView != null) {
            if (show == true) {
                inviteView.setTVString(R.string.hhyyqq);
                FrameLayout layout = this.inviteView;
                layout.clearAnimation();
                layout.setVisibility(View.VISIBLE);

                TranslateAnimation translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f
                        , Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
                );
                translateAnimation.setDuration(500);
                translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                layout.setAnimation(translateAnimation);
                translateAnimation.startNow();

                startPanel.setVisibility(View.GONE);
            } else {
                inviteView.setVisibility(View.GONE);
                startPanel.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Replaces whatever the container held with this panel. The cast of the content view's layout
     * params below requires a FrameLayout container.
     */
    public void showInContainer(ViewGroup container, TeamPkInfo teamPkInfo, boolean isCurrentPK) {
        container.setVisibility(View.VISIBLE);

        container.removeAllViews();
        container.addView(contentView);

        for (int i = 0; i < userInfoViews.size(); i++) {
            TeamPkMemberItemView teamPkMemberItemView = userInfoViews.get(i);
            if (teamPkMemberItemView != null) {
                teamPkMemberItemView.setVisibility(View.VISIBLE);
            }
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // Places the panel 45 dp above the base offset that PanelHelper reports.
        lp.topMargin = PanelHelper.getBaseOffset() - AppUtils.dpToPx(AppRuntime.getContext(), 45);
        // Removes itself on the first layout pass, so it fires only once per attach.
        contentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                contentView.removeOnLayoutChangeListener(this);
            }
        });

        // The fighter array is indexed by member slot and must have at least as many entries as
        // there are cards.
        TeamPkInfo.PlayerInfo[] userInfos = teamPkInfo.getFighters();
        for (int i = 0; i < userInfoViews.size(); i++) {
            TeamPkMemberItemView view = userInfoViews.get(i);
            TeamPkInfo.PlayerInfo userInfo = userInfos[i];
            view.userInfo = userInfo;
            // Slot 0 never shows the invite button; the other slots show it with the player's head
            // image.
            if (i == 0) {
                view.inviteButton.setVisibility(View.GONE);
            } else {
                view.inviteButton.setVisibility(View.VISIBLE);
                view.inviteButton.loadWithCallback(userInfo.headUrl, R.drawable.aawwmm, null);
            }
            view.joinButton.setVisibility(View.GONE);
            // A profile fetch runs for each slot after 0 whose player name differs from the
            // current user id, ignoring case. Its result goes to a VisibilityCallback on that
            // card.
            if (!userInfo.playerName.equalsIgnoreCase(UserManager.instance.getUserId())) {
                if (i != 0) {
                    HttpRequester httpRequester2 = new HttpRequester();
                    httpRequester2.fetch(userInfo.playerName, new VisibilityCallback(view), 1);
                }
            }
            view.setDiamonds(userInfo.deaths);
            // The fighter's online flag is passed as the mute state.
            updateMute(i, userInfos[i].online);
        }

        statusView.setVisibility(View.GONE);
        PanelHelper.playAnimation(startPanel, R.anim.ddbb, null);
        PanelHelper.playAnimation(endPanel, R.anim.dddd, null);
        timerLayout.setVisibility(View.VISIBLE);
        PanelHelper.playAnimation(rewardView, R.anim.ccyy, null);
        updateScore(teamPkInfo.leftScore, teamPkInfo.rightScore);

        TeamPkInfo.TeamInfo[] teams = teamPkInfo.teams;
        // Team 0's reserves fill the top avatar row and team 1's the bottom row.
        TeamPkInfo.PlayerInfo[] topAnchors = teams[0].reserves;
        TeamPkInfo.PlayerInfo[] bottomAnchors = teams[1].reserves;
        updateAvatars(topAnchors, bottomAnchors);


        Animation animation = AnimationUtils.loadAnimation(context, R.anim.ddaa);
        vsIcon.startAnimation(animation);


        // Five seconds after showing, the invite banner is hidden and the start panel returned,
        // even if showInvite(true) ran in between.
        handler.postDelayed(() -> {
            showInvite(false);
        }, 5000);

    }

    /**
     * Null entries keep whatever their slot showed before. Each slot gets the head image and the
     * player's power value as its text.
     */
    public void updateAvatars(TeamPkInfo.PlayerInfo[] topAvatars, TeamPkInfo.PlayerInfo[] bottomAvatars) {
        for (int i = 0; i < topAvatars.length; i++) {
            TeamPkInfo.PlayerInfo fighter = topAvatars[i];
            if (fighter == null) {
                continue;
            }
            LabelImageView imageView = avatars[i];
            imageView.loadWithCallback(fighter.headUrl, R.drawable.aawwnn, null);

            TextView textView = nameTexts[i];
            VcallUtils.setTextWithCount(new StringBuilder(), fighter.power, "", textView);
        }

        // Same as the top row, but writes to the second set of avatar and name views.
        for (int i = 0; i < bottomAvatars.length; i++) {
            TeamPkInfo.PlayerInfo fighter = bottomAvatars[i];
            if (fighter == null) {
                continue;
            }
            LabelImageView imageView = avatars2[i];

            imageView.loadWithCallback(fighter.headUrl, R.drawable.aawwnn, null);
            TextView nameTextView = nameTexts2[i];
            VcallUtils.setTextWithCount(new StringBuilder(), fighter.power, "", nameTextView);
        }
    }
}
