/*
 * Drives the on-screen panel of a two-sided PK match. After bindViews has looked up the views in
 * the host layout, callers push match events into it: score bars, top supporters, host rank
 * flippers, the round countdown, bounty and punishment panels, result animations and banners. A
 * theme (themeInfo together with userRole) decides through isPkThemeActive whether remote images
 * and colours or bundled defaults are shown. State shared across calls includes
 * inPkMode/pendingTitle, which decide who owns the title text. needRefresh/pendingUsers replay
 * supporters once theme borders are set. mainHandler carries delayed work, and reset cancels all
 * of it.
 */
package app.dialog.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.AppRuntime;
import app.banner3.BountyBanner;
import app.banner3.StatusBanner;
import app.bridge2.FollowConstants;
import app.chat6.StateHolder;
import app.dialog3.AvatarView;
import app.dialog5.StrokeTextView;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.gradient.GradientDrawables;
import app.logging.FileLogger;
import app.rendabex.user.RoomInfo;
import app.report4.AppUtils;
import app.report4.EventReporter;
import app.util2.ChatUtils;
import app.util2.ColorUtils2;
import app.util2.CountdownTimer;
import app.config10.RemoteConfig;
import app.util8.DisplayUtils;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;
import app.widget5.ServerImageView;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import layout.PanelRects;
import base.BaseActivity;
import rendabex.ui.BountyButtonLayout;
import rendabex.ui.PkLoadingView;
import rendabex.ui.PkPanelController;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.common.util.ImageUrl;
import com.hl.game.pk.melderix.dialog.H2HBountyAwardDialog;
import com.hl.game.pk.melderix.msg.H2HBountyAwardMsg;
import com.hl.game.pk.melderix.msg.H2HBountyResultMsg;
import com.hl.game.pk.rendabex.data.RendaBexSendUserInfo;
import com.hl.game.pk.rendabex.data.PKPunishGift;
import com.hl.game.pk.rendabex.data.TopUserInfo;
import com.hl.game.pk.rendabex.message.RendaBexHostRankContent;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

/**
 * Every view and flag is a public field, so helper listeners that receive this instance, such as
 * AnimationEndListener or ScaleUpdateListener, can read and change them directly. Most methods
 * dereference view fields without null checks, so bindViews has to run first.
 */
public class PkHostView {

    /**
     * Screen width in pixels as a float, read once when the class loads; updateLayoutWeights
     * splits it between the two video containers.
     */
    public static final float screenWidth;
    /**
     * Split rectangle 0 from PanelRects; its top becomes the constraint top margin and its height
     * becomes the left container height.
     */
    public static final Rect topRect;
    /**
     * Split rectangle 1 from PanelRects; only its height is used, for the right container.
     */
    public static final Rect bottomRect;

    public ViewGroup firstHostGroup;
    public AnimatorSet bountyAnimatorSet;
    public ViewGroup secondHostGroup;
    public LabelImageView rankAvatarView;
    public ViewFlipper firstFlipper;
    public PkLoadingView bountyContainer;
    public ViewFlipper secondFlipper;
    public ServerImageView superScreenImage;
    public LoadingImageView pkAnimImage;
    public View topHostView;
    /**
     * True between showSuperScreen and resetLayout.
     */
    public boolean superScreenVisible;
    public View extraView;
    public LMTextView titleText;
    public SafeImageView leftMarkImage;
    public LoadingImageView scoreIconLeft;
    public SafeImageView rightMarkImage;
    public LoadingImageView scoreIconRight;
    public String extraLabel;
    public LMTextView leftScoreText;
    public View backgroundView;
    public LMTextView rightScoreText;
    /**
     * Last left score passed to layoutScoreBars, kept after the bars are sized.
     */
    public int leftScore;
    public LinearLayout leftRankLayout;
    /**
     * Last right score passed to layoutScoreBars.
     */
    public int rightScore;
    public LinearLayout rightRankLayout;
    public View bountyClickView;
    public AvatarView firstAvatar;
    public View rankClickView;
    public AvatarView secondAvatar;
    public View scoreClickView;
    public AvatarView thirdAvatar;
    public View avatarClickView1;
    public AvatarView firstAvatarAlt;
    public View avatarClickView2;
    public AvatarView secondAvatarAlt;
    public View avatarClickView3;
    public AvatarView thirdAvatarAlt;
    public ConstraintLayout topConstraintLayout;
    public LabelImageView firstNameView;
    public View sendUserContainer;
    public LabelImageView secondNameView;
    public SafeImageView centerHostImage;
    public LabelImageView firstLabelView;
    public TextView remarkText;
    public LabelImageView secondLabelView;
    public SafeImageView leftHostImage;
    public RelativeLayout leftPanel;
    public LabelImageView pkAvatarView;
    public RelativeLayout rightPanel;
    public SafeImageView rightHostImage;
    public BountyButtonLayout bountyButtonView;
    public TextView hostNameText;
    public LMTextView firstScoreView;
    /**
     * showBountyImages reads this together with centerBitmap and rightBitmap and does nothing
     * unless all three are set.
     */
    public Bitmap leftBitmap;
    public LMTextView secondScoreView;
    public Bitmap centerBitmap;
    public BitmapSafeImageView hostListView;
    public LMTextView thirdScoreView;
    public Bitmap rightBitmap;
    public LinearLayout contentLayout;
    public TextView firstTextView;
    public SafeImageView crownImage;
    public TextView secondTextView;
    public SafeImageView topBadgeImage;
    public LMTextView thirdTextView;
    public SafeImageView bottomBadgeImage;
    public LabelImageView avatarLeftView;
    /**
     * Non-null only between startCountdown and stopCountdown; stopCountdown cancels it and drops
     * its listener.
     */
    public CountdownTimer countDownTimer;
    public View dividerView;
    public LMTextView infoText;
    public ProgressBar progressBar;
    public SafeImageView extraBadgeImage;
    public LabelImageView hiddenButton;
    public FrameLayout progressLayout;
    public FrameLayout leftContainer;
    public LoadingImageView progressIcon;
    public BountyBanner awardListener;
    public FrameLayout rightContainer;
    public LMTextView progressText;
    public StatusBanner resultBanner;
    public LMTextView timerText;
    public LoadingImageView toggleImage;
    public LinearLayout backgroundLayout;
    /**
     * Theme data for the current room; null means every themed branch falls back to bundled
     * resources.
     */
    public RoomInfo themeInfo;
    public String leftTitle;
    public PkRoundState hostNotifier;
    public String secondTitle;
    public View rootView;
    public String thirdTitle;
    public LMTextView leftScoreDisplay;
    public ViewGroup leftSlideGroup;
    public String fourthTitle;
    public LMTextView rightScoreDisplay;
    public LabelImageView hostAvatarView;
    /**
     * Set by refreshBackgrounds once avatar borders are applied. While it is true, showTopUsers
     * keeps a copy of the users so they can be re-applied later.
     */
    public boolean needRefresh;
    public LoadingImageView leftAvatarImage;
    public TextView hostTitleText;
    /**
     * Copy of the last supporter list that showTopUsers received while needRefresh was set;
     * refreshBackgrounds replays it and then empties it.
     */
    public ArrayList<TopUserInfo> pendingUsers;
    public LabelImageView rightAvatarImage;
    public BitmapSafeImageView hostCardView;
    /**
     * The isTeamPk flag that goes with pendingUsers, so the replay binds the same avatar row as
     * the original call.
     */
    public boolean reversed;
    public StrokeTextView scoreTextView;
    public ViewGroup rightSlideGroup;
    public View overlayView;
    public LabelImageView crownAvatar;
    public LMTextView countText;
    public TextView crownName;
    public SafeImageView vsImage;
    /**
     * Listener created in bindViews; it is attached only when bountyAnimatorSet is first created,
     * so it is missing if playStartAnimation with a slide runs before bindViews.
     */
    public Animator.AnimatorListener animatorListener;
    public TextView leftTeamLabel = null;
    public TextView rightTeamLabel = null;
    /**
     * Measured width of contentLayout; 0 means not measured yet, in which case setScores waits for
     * a layout pass.
     */
    public int contentWidth = 0;
    public int rankCount = 3;
    /**
     * Set by showScoreAnimation; while it is true, showScoreDelayed postpones the next score
     * animation by 1.5 seconds.
     */
    public boolean animating = false;
    /**
     * The theme applies only for roles 0 and 2, so the default of -1 keeps the theme off until a
     * role is assigned.
     */
    public int userRole = -1;
    public int marginOffset = 0;
    /**
     * Bound to the main looper, so posted work touches views on the UI thread; reset removes all
     * of its callbacks and messages.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public String defaultLeftTitle;
    public String defaultSecondTitle;
    public String defaultThirdTitle;
    public String defaultFourthTitle;
    /**
     * True while a round countdown runs; updateCountdown and setTitleText compare their flag
     * argument with it.
     */
    public boolean inPkMode;
    /**
     * Title text held back while the title belongs to the other mode; stopCountdown restores it.
     */
    public String pendingTitle;
    /**
     * Anchor (broadcaster) mode versus viewer mode; this changes the toggle icon, the start
     * animation, the top-host banner and which result text is shown.
     */
    public boolean anchorMode;
    public View hostView;
    public Context context;
    public View.OnClickListener clickListener;
    public ImageStates dataStore;
    /** The PK stage the controller hands over before applyStage (PkPanelController). */
    public int stage;
    /** The anchor id of the running PK, kept for the image states (PkPanelController). */
    public String pendingText;
    public boolean layoutReady;

    static {
        AppRuntime.getContext();
        screenWidth = DisplayUtils.metrics.widthPixels * 1.0F;
        AppRuntime.getContext();
        int widthPixels = DisplayUtils.metrics.widthPixels;
        topRect = PanelRects.getSplitRect(0, AppRuntime.application);
        bottomRect = PanelRects.getSplitRect(1, AppRuntime.application);
    }

    /**
     * Only stores the collaborators and default titles; no views are looked up here, so bindViews
     * must be called before any view-touching method.
     */
    public PkHostView(boolean isAnchor, View hostView, Context context, Handler handler, View.OnClickListener clickListener) {
        String configValue = RemoteConfig.value;
        defaultLeftTitle = StringDecoder.a("", "");
        defaultSecondTitle = StringDecoder.a("", "");
        defaultThirdTitle = StringDecoder.a("", "");
        defaultFourthTitle = StringDecoder.a("", "");
        inPkMode = false;
        pendingTitle = "";
        // Read by updateToggleImage, playStartAnimation, onBountyAward, onBountyResult and
        // updateTopHostVisibility.
        anchorMode = isAnchor;
        this.hostView = hostView;
        this.context = context;
        this.clickListener = clickListener;
        dataStore = new ImageStates();
    }

    /**
     * Rebuilds one host-rank flipper from scratch: a score line and a rank line with a small icon,
     * alternating every 12 seconds. The container stays hidden while its children are replaced.
     * Afterwards it is shown again with info stored as its tag, so the shared click listener can
     * read the entry. Nothing happens if any argument is null.
     */
    public static void showHostRank(PkHostView host, RendaBexHostRankContent.Info info, ViewFlipper flipper, ViewGroup container) {
        if (info != null && flipper != null && container != null) {
            container.setVisibility(View.GONE);
            flipper.removeAllViews();

            TextView scoreText = new LMTextView(AppRuntime.application.getApplicationContext());
            scoreText.setTextSize(10.0f);
            scoreText.setTextColor(Color.WHITE);
            int score = info.score;
            // Only scores from 1 to 100 are printed as numbers. For example, 42 becomes "42"
            // inside R.string.ggffqq, while 0 or 150 use the fallback string instead.
            String scoreStr = score > 0 && score <= 100 ? TextHelper.concat(new StringBuilder(), info.score, "") : StringDecoder.a("", "");
            scoreText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ggffqq, scoreStr));
            scoreText.setGravity(Gravity.CENTER_VERTICAL);

            LMTextView rankText = new LMTextView(AppRuntime.application.getApplicationContext());
            rankText.setTextSize(10.0f);
            rankText.setMaxLines(1);
            rankText.setSingleLine(true);
            rankText.setTextColor(Color.WHITE);
            Drawable rankDrawable = ResourceHelper.getInstance().getDrawable(R.drawable.eeggpp);
            // The icon is sized to 10sp so it matches the 10sp text. setCompoundDrawables, unlike
            // the intrinsic-bounds variant, draws nothing unless bounds are set first.
            int size = DisplayUtils.spToPxScaled(10.0f);
            rankDrawable.setBounds(0, 0, size, size);
            rankText.setCompoundDrawables(rankDrawable, null, null, null);
            // The leading space separates the rank number from the compound icon.
            rankText.setText(" " + CommonsSDK.formatCount(info.rank));
            rankText.setGravity(Gravity.CENTER_VERTICAL);

            // Alternate between the rank text and the score text
            flipper.addView(scoreText);
            flipper.addView(rankText);
            flipper.setInAnimation(AppRuntime.application, R.anim.eemm);
            flipper.setOutAnimation(AppRuntime.application, R.anim.eenn);
            // The interval is in milliseconds, so each line stays on screen for 12 seconds.
            flipper.setFlipInterval(12000);
            // Stopping first restarts the flip cycle for the new children, in case the flipper was
            // already running from an earlier update.
            if (flipper.isFlipping()) {
                flipper.stopFlipping();
            }
            flipper.startFlipping();
            container.setTag(info);
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the three bounty host images with the ddcc animation, and only when the container and
     * all three bitmaps are present. Otherwise it returns without changing visibility.
     * AnimationEndListener receives the container and handles what happens when the animation
     * ends.
     */
    public static void showBountyImages(PkHostView host, View container) {

        if (container == null || host.leftBitmap == null ) {
            return;
        }
        if (host.centerBitmap == null || host.rightBitmap == null)
        {
            return;
        } else if (host.leftHostImage != null) {
            host.leftHostImage.setImageBitmap(host.centerBitmap);
        }
        if (host.centerHostImage != null) {
            host.centerHostImage.setImageBitmap(host.leftBitmap);
        }
        if (host.rightHostImage != null) {
            host.rightHostImage.setImageBitmap(host.rightBitmap);
        }
        container.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(host.context, R.anim.ddcc);
        anim.setAnimationListener(new AnimationEndListener(host, container));
        container.startAnimation(anim);
    }

    /**
     * Viewers use a single icon and only toggle its visibility. Anchors keep the view's visibility
     * untouched and switch between two icons instead.
     */
    public void updateToggleImage(boolean visible) {
        if (!anchorMode) {
            toggleImage.setImageResource(R.drawable.eeddhh);
            if (visible) {
                toggleImage.setVisibility(View.VISIBLE);
            } else {
                toggleImage.setVisibility(View.GONE);
            }
        } else if (visible) {
            toggleImage.setImageResource(R.drawable.eeddhh);
        } else {
            toggleImage.setImageResource(R.drawable.eeddss);
        }

    }

    /**
     * Stores the theme and restyles at once when it is non-null. A null theme is only stored, and
     * takes effect on the next refreshBackgrounds or themed lookup.
     */
    public void setThemeInfo(RoomInfo info) {
        themeInfo = info;
        if (info != null) {
            refreshBackgrounds();
        }

    }

    /**
     * Restyles everything that depends on the theme. The left side takes its gradient from
     * themeInfo.badge and the right side from themeInfo.rank, with null meaning the fallback
     * colours. Team labels get square corners and score chips get a radius of 6. Then it sets
     * avatar borders, score icons and the background image, updates the titles and placeholder
     * avatars, and replays pending supporters. Each view is skipped when it is not bound.
     */
    public final void refreshBackgrounds() {
        if (leftTeamLabel != null) {
            if (isPkThemeActive()) {
                leftTeamLabel.setBackground(GradientDrawables.createRoundedGradient(themeInfo.badge, 0.0f, GradientDrawable.Orientation.LEFT_RIGHT, StringDecoder.a("", ""), StringDecoder.a("", "")));
            } else {
                leftTeamLabel.setBackground(GradientDrawables.createRoundedGradient(null, 0.0f, GradientDrawable.Orientation.LEFT_RIGHT, StringDecoder.a("", ""), StringDecoder.a("", "")));
            }
        }

        if (rightTeamLabel != null) {
            if (isPkThemeActive()) {
                rightTeamLabel.setBackground(GradientDrawables.createRoundedGradient(themeInfo.rank, 0.0f, GradientDrawable.Orientation.LEFT_RIGHT, StringDecoder.a("", ""), StringDecoder.a("", "")));
            } else {
                rightTeamLabel.setBackground(GradientDrawables.createRoundedGradient(null, 0.0f, GradientDrawable.Orientation.LEFT_RIGHT, StringDecoder.a("", ""), StringDecoder.a("", "")));
            }
        }

        if (secondScoreView != null) {
            if (isPkThemeActive()) {
                secondScoreView.setBackground(GradientDrawables.createRoundedGradient(themeInfo.badge, 6.0f, GradientDrawable.Orientation.LEFT_RIGHT, StringDecoder.a("", ""), StringDecoder.a("", "")));
            } else {
                secondScoreView.setBackground(GradientDrawables.createRoundedGradient(null, 6.0f, GradientDrawable.Orientation.LEFT_RIGHT, StringDecoder.a("", ""), StringDecoder.a("", "")));
            }
        }

        if (firstScoreView != null) {
            if (isPkThemeActive()) {
                firstScoreView.setBackground(GradientDrawables.createRoundedGradient(themeInfo.badge, 6.0f, GradientDrawable.Orientation.LEFT_RIGHT, StringDecoder.a("", ""), StringDecoder.a("", "")));
            } else {
                firstScoreView.setBackground(GradientDrawables.createRoundedGradient(null, 6.0f, GradientDrawable.Orientation.LEFT_RIGHT, StringDecoder.a("", ""), StringDecoder.a("", "")));
            }
        }

        if (thirdScoreView != null) {
            if (isPkThemeActive()) {
                thirdScoreView.setBackground(GradientDrawables.createRoundedGradient(themeInfo.badge, 6.0f, GradientDrawable.Orientation.LEFT_RIGHT, StringDecoder.a("", ""), StringDecoder.a("", "")));
            } else {
                thirdScoreView.setBackground(GradientDrawables.createRoundedGradient(null, 6.0f, GradientDrawable.Orientation.LEFT_RIGHT, StringDecoder.a("", ""), StringDecoder.a("", "")));
            }
        }

        if (firstTextView != null) {
            if (isPkThemeActive()) {
                firstTextView.setBackground(GradientDrawables.createRoundedGradient(themeInfo.rank, 6.0f, GradientDrawable.Orientation.LEFT_RIGHT, StringDecoder.a("", ""), StringDecoder.a("", "")));
            } else {
                firstTextView.setBackground(GradientDrawables.createRoundedGradient(null, 6.0f, GradientDrawable.Orientation.LEFT_RIGHT, StringDecoder.a("", ""), StringDecoder.a("", "")));
            }
        }

        if (secondTextView != null) {
            if (isPkThemeActive()) {
                secondTextView.setBackground(GradientDrawables.createRoundedGradient(themeInfo.rank, 6.0f, GradientDrawable.Orientation.LEFT_RIGHT, StringDecoder.a("", ""), StringDecoder.a("", "")));
            } else {
                secondTextView.setBackground(GradientDrawables.createRoundedGradient(null, 6.0f, GradientDrawable.Orientation.LEFT_RIGHT, StringDecoder.a("", ""), StringDecoder.a("", "")));
            }
        }

        if (thirdTextView != null) {
            if (isPkThemeActive()) {
                thirdTextView.setBackground(GradientDrawables.createRoundedGradient(themeInfo.rank, 6.0f, GradientDrawable.Orientation.LEFT_RIGHT, StringDecoder.a("", ""), StringDecoder.a("", "")));
            } else {
                thirdTextView.setBackground(GradientDrawables.createRoundedGradient(null, 6.0f, GradientDrawable.Orientation.LEFT_RIGHT, StringDecoder.a("", ""), StringDecoder.a("", "")));
            }
        }

        // The border colour is the first segment of the same colour string that feeds the
        // gradients, so borders match the left side's chips.
        String avatarGradientStart;
        if (thirdAvatar != null && secondAvatar != null && firstAvatar != null) {
            avatarGradientStart = GradientDrawables.firstSegment(isPkThemeActive() ? themeInfo.badge : StringDecoder.a("", ""), StringDecoder.a("", ""));
            // Marks borders as applied, so showTopUsers starts keeping copies that the replay at
            // the end of this method can use.
            needRefresh = true;
            thirdAvatar.setBorder(1, ColorUtils2.parseColor(avatarGradientStart));
            secondAvatar.setBorder(1, ColorUtils2.parseColor(avatarGradientStart));
            firstAvatar.setBorder(1, ColorUtils2.parseColor(avatarGradientStart));
        }

        if (scoreIconLeft != null) {
            if (isPkThemeActive()) {
                scoreIconLeft.loadWithCallback(themeInfo.country, R.drawable.eeeeff, null);
            } else {
                scoreIconLeft.loadWithCallback(null, R.drawable.eeeeff, null);
            }
        }

        if (scoreIconRight != null) {
            if (isPkThemeActive()) {
                scoreIconRight.loadWithCallback(themeInfo.sign, R.drawable.eeeegg, null);
            } else {
                scoreIconRight.loadWithCallback(null, R.drawable.eeeegg, null);
            }
        }

        String avatarGradientEnd;
        if (thirdAvatarAlt != null && secondAvatarAlt != null && firstAvatarAlt != null) {
            avatarGradientEnd = GradientDrawables.firstSegment(isPkThemeActive() ? themeInfo.rank : StringDecoder.a("", ""), StringDecoder.a("", ""));
            needRefresh = true;
            thirdAvatarAlt.setBorder(1, ColorUtils2.parseColor(avatarGradientEnd));
            secondAvatarAlt.setBorder(1, ColorUtils2.parseColor(avatarGradientEnd));
            firstAvatarAlt.setBorder(1, ColorUtils2.parseColor(avatarGradientEnd));
        }

        if (backgroundLayout != null) {
            if (isPkThemeActive()) {
                // The remote background loads asynchronously. If it fails, the bundled background
                // is used, the same one used when no theme is active.
                ImageUtils.loadImage(themeInfo.title, -1, -1, new ImageUtils.ImageLoadListener() {

                    @Override
                    public void onLoadFailed(String imageUrl, View view, StateHolder state) {
                        backgroundLayout.setBackgroundResource(R.drawable.eeccpp);
                    }

                    @Override
                    public void onLoadComplete(String imageUrl, View view, Bitmap bitmap) {
                        backgroundLayout.setBackground(new BitmapDrawable(bitmap));
                    }
                });
            } else {
                backgroundLayout.setBackgroundResource(R.drawable.eeccpp);
            }
        }

        // updateTitles has to run before updateAvatarImages, because the latter loads the title
        // images from leftTitle through fourthTitle.
        this.updateTitles();
        this.updateAvatarImages();

        // Re-apply the users that arrived before the theme was known
        if (needRefresh && pendingUsers != null && pendingUsers.size() > 0) {
            // The flag is cleared before the replay, so showTopUsers does not clear pendingUsers
            // and then add it into itself, which would empty the list.
            needRefresh = false;
            showTopUsers(pendingUsers, this.reversed);
            pendingUsers.clear();
        }

    }

    /**
     * Renders remaining time in whole seconds (millis / 1000 truncates). It only acts when the
     * mode flag matches inPkMode, so a tick arriving after stopCountdown is ignored. For example,
     * 20000 gives "20" with no effect, 14500 gives "14" plus the pulse animation, and 0 clears the
     * text.
     */
    public void updateCountdown(long millis, boolean isThemeMode) {
        if (inPkMode == isThemeMode) {
            if (millis >= 15000L) {
                timerText.setAppText(millis / 1000L + StringDecoder.a("", ""));
            } else if (millis > 0L) {
                timerText.setAppText(millis / 1000L + StringDecoder.a("", ""));
                timerText.clearAnimation();
                AnimationSet anim = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.ccxx);
                // Two repeats means the pulse plays three times for each tick in the final 15
                // seconds.
                anim.setRepeatCount(2);
                timerText.startAnimation(anim);
            } else {
                timerText.setAppText(StringDecoder.a("", ""));
                timerText.clearAnimation();
            }
        }

    }

    /**
     * Shows the round result. A draw (both flags equal) gives both sides the same image. Otherwise
     * the winner gets eeggqq and the loser eeggkk, with themed URLs taking priority. A score of
     * zero or less hides that side's number and switches its icon. Both result images then scale
     * from 0 to 1 over 400 ms.
     */
    public void playResultAnimation(boolean leftWins, boolean rightWins, int leftScore, int rightScore) {
        // Both flags true and both false are treated alike, as a draw.
        if (leftWins == rightWins) {
            leftAvatarImage.setImageResource(R.drawable.eeffdd);
            rightAvatarImage.setImageResource(R.drawable.eeffdd);
        } else if (leftWins) {
            if (isPkThemeActive()) {
                leftAvatarImage.loadWithCallback(themeInfo.nickname, R.drawable.eeggqq, null);
                rightAvatarImage.loadWithCallback(themeInfo.avatarUrl, R.drawable.eeggkk, null);
            } else {
                leftAvatarImage.setImageResource(R.drawable.eeggqq);
                rightAvatarImage.setImageResource(R.drawable.eeggkk);
            }
        } else if (isPkThemeActive()) {
            leftAvatarImage.loadWithCallback(themeInfo.avatarUrl, R.drawable.eeggkk, null);
            rightAvatarImage.loadWithCallback(themeInfo.nickname, R.drawable.eeggqq, null);
        } else {
            leftAvatarImage.setImageResource(R.drawable.eeggkk);
            rightAvatarImage.setImageResource(R.drawable.eeggqq);
        }

        // A side with no positive score hides its number and shows the eeeegg icon, the same one
        // refreshBackgrounds uses for the right side.
        if (leftScore <= 0) {
            leftScoreText.setVisibility(View.GONE);
            if (isPkThemeActive()) {
                scoreIconLeft.loadWithCallback(themeInfo.country, R.drawable.eeeegg, null);
            } else {
                scoreIconLeft.setImageResource(R.drawable.eeeegg);
            }
        } else {
            leftScoreText.setVisibility(View.VISIBLE);
            if (isPkThemeActive()) {
                scoreIconLeft.loadWithCallback(themeInfo.country, R.drawable.eeeeff, null);
            } else {
                scoreIconLeft.setImageResource(R.drawable.eeeeff);
            }

            ChatHelper.setAppendText(leftScore, "", leftScoreText);
        }

        if (rightScore <= 0) {
            rightScoreText.setVisibility(View.GONE);
            if (isPkThemeActive()) {
                scoreIconRight.loadWithCallback(themeInfo.sign, R.drawable.eeeegg, null);
            } else {
                scoreIconRight.setImageResource(R.drawable.eeeegg);
            }
        } else {
            rightScoreText.setVisibility(View.VISIBLE);
            if (isPkThemeActive()) {
                scoreIconRight.loadWithCallback(themeInfo.sign, R.drawable.eeeeee, null);
            } else {
                scoreIconRight.setImageResource(R.drawable.eeeeee);
            }

            ChatHelper.setAppendText(rightScore, "", rightScoreText);
        }

        // The VS badge is hidden so it does not overlap the result images.
        vsImage.setVisibility(View.GONE);
        ValueAnimator anim = ValueAnimator.ofFloat(0.0F, 1.0F);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                rightAvatarImage.setScaleX(value);
                rightAvatarImage.setScaleY(value);
                leftAvatarImage.setScaleX(value);
                leftAvatarImage.setScaleY(value);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a left-side win with a score above 1 adds the large score text. The text
                // shrinks from 3x to normal size over 500 ms. leftScore here is the parameter, not
                // the field.
                if (leftScore > 1 && leftWins) {
                    scoreTextView.setAppText(StringDecoder.a("", "") + leftScore);
                    scoreTextView.setVisibility(View.VISIBLE);
                    ValueAnimator textAnim = ValueAnimator.ofFloat(3.0F, 1.0F);
                    textAnim.addUpdateListener(new ScaleUpdateListener(PkHostView.this));
                    textAnim.setDuration(500L);
                    textAnim.start();
                }

            }

            @Override
            public void onAnimationStart(Animator animation) {
                // The images become visible only when scaling starts at 0, so they never flash at
                // full size.
                rightAvatarImage.setVisibility(View.VISIBLE);
                leftAvatarImage.setVisibility(View.VISIBLE);
            }
        });
        anim.setDuration(400L);
        anim.start();
    }

    /**
     * Clones the current constraints before changing them, because applyTo replaces every
     * constraint in the layout. Side 3 is ConstraintSet.TOP, so this sets the top margin of the
     * ggeett child.
     */
    public final void setTopMargin(int marginTop) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(topConstraintLayout);
        constraintSet.setMargin(R.id.ggeett, 3, marginTop);
        constraintSet.applyTo(topConstraintLayout);
    }

    /**
     * Loads the title image onto a supporter's name badge, but only for a user with a uid. The
     * title string is the image source, and -1 means no fallback resource.
     */
    public void setUserName(TopUserInfo userInfo, LabelImageView targetImage, String themeTitle) {
        if (userInfo != null && !ChatUtils.isEmpty(userInfo.uid)) {
            targetImage.loadWithCallback(themeTitle, -1, null);
        }

    }

    /**
     * Binds up to three supporters. isTeamPk picks the first row (firstAvatar/firstScoreView with
     * leftTitle and secondTitle); otherwise the Alt row uses thirdTitle and fourthTitle. One or
     * two users fill those slots only, and three or more fill three slots, ignoring the rest. The
     * third slot gets no name badge. An empty or null list changes nothing.
     */
    public void showTopUsers(ArrayList<TopUserInfo> users, boolean isTeamPk) {
        if (users != null && users.size() > 0) {
            // Refreshes the titles first, so the badges below use the current theme's titles.
            this.updateTitles();

            // While borders are applied, a copy is kept so refreshBackgrounds can re-bind the same
            // users after the next theme change.
            if (needRefresh) {
                if (pendingUsers == null) {
                    pendingUsers = new ArrayList<>();
                }

                pendingUsers.clear();
                pendingUsers.addAll(users);
                reversed = isTeamPk;
            }

            if (users.size() == 1) {
                bindUserAvatar(isTeamPk ? firstAvatar : firstAvatarAlt, isTeamPk ? firstScoreView : firstTextView, users.get(0), R.drawable.aawwnn);
                setUserName(users.get(0), isTeamPk ? firstNameView : firstLabelView, isTeamPk ? leftTitle : thirdTitle);
            } else if (users.size() == 2) {
                bindUserAvatar(isTeamPk ? firstAvatar : firstAvatarAlt, isTeamPk ? firstScoreView : firstTextView, users.get(0), R.drawable.aawwnn);
                setUserName(users.get(0), isTeamPk ? firstNameView : firstLabelView, isTeamPk ? leftTitle : thirdTitle);
                bindUserAvatar(isTeamPk ? secondAvatar : secondAvatarAlt, isTeamPk ? secondScoreView : secondTextView, users.get(1), R.drawable.aawwnn);
                setUserName(users.get(1), isTeamPk ? secondNameView : secondLabelView, isTeamPk ? secondTitle : fourthTitle);
            } else {
                bindUserAvatar(isTeamPk ? firstAvatar : firstAvatarAlt, isTeamPk ? firstScoreView : firstTextView, users.get(0), R.drawable.aawwnn);
                setUserName(users.get(0), isTeamPk ? firstNameView : firstLabelView, isTeamPk ? leftTitle : thirdTitle);
                bindUserAvatar(isTeamPk ? secondAvatar : secondAvatarAlt, isTeamPk ? secondScoreView : secondTextView, users.get(1), R.drawable.aawwnn);
                setUserName(users.get(1), isTeamPk ? secondNameView : secondLabelView, isTeamPk ? secondTitle : fourthTitle);
                bindUserAvatar(isTeamPk ? thirdAvatar : thirdAvatarAlt, isTeamPk ? thirdScoreView : thirdTextView, users.get(2), R.drawable.aawwnn);
            }
        }

    }

    /**
     * Loads the avatar and the formatted score into one slot. Users without a uid leave the slot
     * untouched, so an earlier user's data stays visible. The hiveAvatar flag selects the avatar
     * scene.
     */
    public final void bindUserAvatar(AvatarView targetImage, TextView scoreText, TopUserInfo userInfo, int defaultRes) {
        if (userInfo != null && !ChatUtils.isEmpty(userInfo.uid)) {
            targetImage.loadAvatar(
                    userInfo.avatarUrl,
                    defaultRes,
                    userInfo.hiveAvatar ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT
            );
            scoreText.setText("" + FollowConstants.formatScore(userInfo.score));
        }
    }

    /**
     * Shows the bounty button, sliding it in from one full width to the right (type 1 is relative
     * to self, X from 1.0 to 0) over 500 ms. The right panel always gets the opposite state: gone
     * when the bounty is shown, visible when it is hidden.
     */
    public final void showBountyPanel(boolean show) {
        int rightVisibility = 8;
        if (bountyButtonView != null) {
            // 0 is View.VISIBLE.
            bountyButtonView.setVisibility(show ? 0 : View.GONE);
            if (show) {
                final BountyButtonLayout bountyButton = bountyButtonView;
                bountyButton.clearAnimation();
                bountyButton.setVisibility(View.VISIBLE);
                TranslateAnimation anim = new TranslateAnimation(1, 1.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F);
                anim.setDuration(500L);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                bountyButton.setAnimation(anim);
                anim.startNow();
            }
        }

        if (rightPanel != null) {
            rightPanel.setVisibility(!show ? View.VISIBLE : rightVisibility);
        }
    }

    /**
     * Floats each side's increment over its video container. Only positive amounts are shown, so a
     * zero update shows nothing.
     */
    public void updateScoreBars(int leftScore, int rightScore) {
        if (leftScore > 0) {
            FloatingTextAnimator.showFloatingText(leftContainer, leftScore, ResourceHelper.getInstance().getColor(R.color.jjaa));
        }

        if (rightScore > 0) {
            FloatingTextAnimator.showFloatingText(rightContainer, rightScore, Color.parseColor(StringDecoder.a("", "")));
        }

    }

    /**
     * Shows or hides one of the two rank layouts. It works only when both layouts are bound; 0 is
     * VISIBLE and 8 is GONE.
     */
    public void setRankLayoutVisible(boolean useRightLayout, boolean visible) {
        if (rightRankLayout != null && leftRankLayout != null) {
            int visibility = 0;
            LinearLayout targetLayout;
            targetLayout = useRightLayout ? rightRankLayout : leftRankLayout;
            if (!visible) {
                visibility = 8;
            }
            targetLayout.setVisibility(visibility);
        }
    }

    public void setBountyContainerVisible(boolean visible) {
        if (bountyContainer != null) {
            bountyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Logs the content, then does all work on the main thread. It ignores null content, an empty
     * or excluded type, and lists with fewer than two hosts, and it uses only the first two
     * entries. For example, with hosts [B, A] and ownerId A, the first entry is not the owner, so
     * A goes to the first flipper and B to the second.
     */
    public void updateHostRank(final RendaBexHostRankContent content, final String ownerId) {

        FileLogger.logMessage(LogUtil.logTag, StringDecoder.a("", "") + content);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (content == null) {
                    return;
                }

                if (ChatUtils.isEmpty(content.type) || TextUtils.equals(StringDecoder.a("", ""), content.type)) {
                    return;
                }

                if (content.hosts.size() < 2) {
                    return;
                }

                RendaBexHostRankContent.Info leftInfo = content.hosts.get(0);
                RendaBexHostRankContent.Info rightInfo = content.hosts.get(1);
                // The owner's entry always goes to the first flipper
                if (leftInfo == null || !TextUtils.equals(leftInfo.userId, ownerId)) {
                    showHostRank(PkHostView.this, leftInfo, secondFlipper, secondHostGroup);
                    showHostRank(PkHostView.this, rightInfo, firstFlipper, firstHostGroup);
                } else {
                    showHostRank(PkHostView.this, leftInfo, firstFlipper, firstHostGroup);
                    showHostRank(PkHostView.this, rightInfo, secondFlipper, secondHostGroup);
                }
            }
        });
    }

    /**
     * Nothing changes until the gift image has loaded. If the image fails to load, the progress
     * layout keeps its current state. On success it sets the bar range and value, shows the
     * layout, writes the progress and max label, and pulses the icon.
     */
    public void showPunishGift(final int max, final int progress, PKPunishGift punishGift) {
        if (punishGift == null) {
            return;
        }

        CommonsSDK.loadBitmap(punishGift.giftImageUrl, new ImageUtils.ImageLoadListener() {
            @Override
            public void onLoadComplete(String imageUrl, View view, Bitmap loadedBitmap) {
                progressBar.setMax(max);
                progressBar.setProgress(progress);
                progressLayout.setVisibility(View.VISIBLE);

                StringBuilder sb = new StringBuilder();
                twitter4j.c_2.r(sb, progress, "", "");
                androidx.appcompat.widget.c_2.z(sb, max, progressText);

                progressIcon.setImageBitmap(loadedBitmap);
                progressIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.ddaa));
            }

            @Override
            public void onLoadFailed(String imageUrl, View view, StateHolder state) {
            }
        });
    }

    /**
     * Starts a round. stopCountdown runs first, so any previous timer stops and the held title
     * comes back. Then both panels slide in and rankCount is reset. Anchors also see the
     * pkAnimImage effect: 800 ms, repeated twice, so it plays three times. With withBountySlide,
     * the shared bountyAnimatorSet is cancelled and rebuilt: a 1300 ms scale and two 1000 ms
     * slides run together.
     */
    public final void playStartAnimation(boolean withBountySlide) {
        stopCountdown();
        AnimationSet leftAnim = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.ddbb);
        leftPanel.startAnimation(leftAnim);
        AnimationSet rightAnim = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.dddd);
        rightPanel.startAnimation(rightAnim);
        rankCount = 3;
        if (!anchorMode) {
            pkAnimImage.setVisibility(View.GONE);
        } else {
            pkAnimImage.setVisibility(View.VISIBLE);
            pkAnimImage.setImageResource(R.drawable.ccrrjj);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
            valueAnimator.setTarget(pkAnimImage);
            valueAnimator.setRepeatCount(2);
            valueAnimator.setDuration(800L);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addListener(new FrameAnimatorListener(this));
            valueAnimator.addUpdateListener(new ScaleAnimatorListener2(this));
            valueAnimator.start();
        }

        if (withBountySlide) {
            if (bountyAnimatorSet == null) {
                bountyAnimatorSet = new AnimatorSet();
                if (animatorListener != null) {
                    bountyAnimatorSet.addListener(animatorListener);
                }
            }

            bountyAnimatorSet.cancel();
            // Both property holders follow 2.0 → 0.5 → 0.7 → 0.6, a shrink that overshoots and
            // then settles at 0.6.
            ValueAnimator va = ValueAnimator.ofPropertyValuesHolder(
                    PropertyValuesHolder.ofFloat(StringDecoder.a("", ""), 2.0F, 0.5F, 0.7F, 0.6F),
                    PropertyValuesHolder.ofFloat(StringDecoder.a("", ""), 2.0F, 0.5F, 0.7F, 0.6F)
            );
            va.addUpdateListener(new ScaleAnimatorListener(PkHostView.this));
            va.setInterpolator(new AccelerateInterpolator());
            va.setDuration(1300L);
            AnimatorSet.Builder builder2 = bountyAnimatorSet.play(va);
            int slideDistance = DisplayUtils.dpToPx(200.0f);
            // The left group moves right by 200dp and bounces back 50px before settling. For
            // example, at 3x density it moves to 600, then 550, then 600.
            ObjectAnimator leftSlide = ObjectAnimator.ofFloat(leftSlideGroup, StringDecoder.a("", ""), 0.0f, slideDistance, slideDistance - 50, slideDistance);
            leftSlide.setDuration(1000L);
            AnimatorSet.Builder rightBuilder = builder2.with(leftSlide);
            int rightDistance = DisplayUtils.dpToPx(200.0f);
            // The right group mirrors the left: 0 → -600 → -550 → -600 at 3x density.
            ObjectAnimator rightSlide = ObjectAnimator.ofFloat(rightSlideGroup, StringDecoder.a("", ""), 0.0f, -rightDistance, -rightDistance + 50, -rightDistance);
            rightSlide.setDuration(1000L);
            rightBuilder.with(rightSlide);
            bountyAnimatorSet.start();
        }

    }

    /**
     * inPkMode is set first so the round title goes straight to titleText. The current title is
     * kept in pendingTitle for stopCountdown to restore. The first value is drawn at once instead
     * of waiting a second, and then it ticks once per second. On finish, the zero state is drawn
     * and the countdown shuts itself down.
     */
    public void startCountdown(long durationMs, String roundText) {
        inPkMode = true;
        // An empty title is not saved, so a previously held title survives.
        if (!ChatUtils.isEmpty(titleText.getText().toString())) {
            pendingTitle = titleText.getText().toString();
        }

        setTitleText(ResourceHelper.getInstance().getFormattedString(R.string.ggbbhh, roundText), true);
        updateCountdown(durationMs, true);
        countDownTimer = new CountdownTimer(durationMs, 1000L);
        countDownTimer.listener = new CountdownTimer.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdown(millisUntilFinished, true);
            }

            @Override
            public void onFinish() {
                updateCountdown(0L, true);
                stopCountdown();
            }
        };
        countDownTimer.start();
    }

    /**
     * Clears inPkMode before restoring, so setTitleText with false writes pendingTitle to the view
     * instead of holding it again. The timer listener is dropped so a late tick cannot reach
     * updateCountdown. pendingTitle itself is not cleared.
     */
    public void stopCountdown() {
        inPkMode = false;
        if (!ChatUtils.isEmpty(pendingTitle)) {
            setTitleText(pendingTitle, false);
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.listener = null;
            countDownTimer = null;
        }

    }

    /**
     * Picks the four title image sources. These are themed strings when the theme is active, and
     * otherwise the defaults set in the constructor. showTopUsers and updateAvatarImages read them
     * afterwards.
     */
    public final void updateTitles() {
        if (isPkThemeActive()) {
            leftTitle = themeInfo.tag;
            secondTitle = themeInfo.label;
            thirdTitle = themeInfo.note;
            fourthTitle = themeInfo.owner;
        } else {
            leftTitle = defaultLeftTitle;
            secondTitle = defaultSecondTitle;
            thirdTitle = defaultThirdTitle;
            fourthTitle = defaultFourthTitle;
        }

    }

    /**
     * Passes the award to the bounty banner. A dialog opens only when the message asks for one and
     * the context is a BaseActivity, since the fragment manager comes from there.
     */
    public void onBountyAward(H2HBountyAwardMsg msg) {
        if (awardListener != null) {
            awardListener.bindAward(msg);
        }

        if (msg.isNeedPop() && context instanceof BaseActivity) {
            H2HBountyAwardDialog dialog = new H2HBountyAwardDialog(msg, anchorMode);
            dialog.show2(((BaseActivity) context).getSupportFragmentManager(), StringDecoder.a("", ""));
        }

    }

    /**
     * Anchors need a non-empty snack text and viewers need a non-empty user snack text; otherwise
     * no banner is shown. Status 1 and 2 get their own colours, and every other status uses the
     * colour of 3. A shown banner hides itself after 4 seconds through mainHandler, so reset
     * cancels that hide. The banner handler receives the result in every case.
     */
    public void onBountyResult(H2HBountyResultMsg msg) {
        boolean showBanner = false;
        if (this.resultBanner != null) {
            boolean isAnchor = anchorMode;
            StatusBanner banner = this.resultBanner;
            String snackText = msg.getSnackBarTxt();
            String userSnackText = msg.getSnackBarUserTxt();
            // This reads as: an anchor requires snackText, and a viewer requires userSnackText.
            if ((!isAnchor || !TextUtils.isEmpty(snackText)) && (isAnchor || !TextUtils.isEmpty(userSnackText))) {
                banner.setVisibility(View.VISIBLE);
                if (isAnchor) {
                    banner.titleText.setAppText(msg.getSnackBarTxt());
                } else {
                    banner.titleText.setAppText(msg.getSnackBarUserTxt());
                }

                switch (msg.getPkStatus()) {
                    case 1 -> banner.titleText.setBackgroundColor(ResourceHelper.getInstance().getColor(R.color.ggpp));
                    case 2 -> banner.titleText.setBackgroundColor(ResourceHelper.getInstance().getColor(R.color.ggnn));
                    case 3 -> banner.titleText.setBackgroundColor(ResourceHelper.getInstance().getColor(R.color.ggoo));
                    default -> banner.titleText.setBackgroundColor(ResourceHelper.getInstance().getColor(R.color.ggoo));
                }

                banner.imageView.loadWithCallback(msg.getIcon(), 0, null);
                showBanner = true;
            }

            if (showBanner) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resultBanner.setVisibility(View.GONE);
                    }
                }, 4000L);
            }
        }

        if (awardListener != null) {
            awardListener.bindResult(msg);
        }

    }

    /**
     * Updates only while the progress layout is visible, meaning after showPunishGift succeeded
     * and before reset. The bar max stays at the value from showPunishGift; right appears only in
     * the label.
     */
    public void updateProgress(int left, int right) {
        if (progressBar != null && progressLayout != null && progressLayout.getVisibility() == View.VISIBLE) {
            progressBar.setProgress(left);
            progressText.setAppText(androidx.appcompat.widget.c_2.s(left).append(StringDecoder.a("", "")).append(right).toString());
        }

    }

    /**
     * Splits the screen width as weight to 1 between the left and right containers. For example,
     * at 1080px, weight 1 gives 540/540 and weight 2 gives 720/360. The right container is pushed
     * right by the left width. Heights come from the two split rects, and the top margin from
     * topRect.
     */
    public final void updateLayoutWeights(float weight) {
        if (leftContainer != null && rightContainer != null) {
            float leftWidth = screenWidth * weight / (weight + 1.0F);
            float rightWidth = screenWidth - leftWidth;
            Rect topRect = PkHostView.topRect;
            setTopMargin(topRect.top);
            FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams) leftContainer.getLayoutParams();
            leftParams.height = topRect.height();
            leftParams.width = (int) leftWidth;
            leftParams.setMargins(0, 0, 0, 0);
            leftParams.setMarginStart(0);
            leftParams.setMarginEnd(0);
            leftContainer.setLayoutParams(leftParams);
            FrameLayout.LayoutParams rightParams = (FrameLayout.LayoutParams) rightContainer.getLayoutParams();
            rightParams.height = bottomRect.height();
            rightParams.width = (int) rightWidth;
            rightParams.setMargins((int) leftWidth, 0, 0, 0);
            rightParams.setMarginStart((int) leftWidth);
            rightParams.setMarginEnd(0);
            rightContainer.setLayoutParams(rightParams);
        }

    }

    /**
     * Returns the panel to idle. Removing every mainHandler callback also cancels the banner hide,
     * delayed score animations and pending host-rank updates. stopCountdown runs after the default
     * title is set, so a non-empty pendingTitle replaces it. topHostView is not null-checked, so
     * bindViews must have run.
     */
    public void reset() {
        resetProgress();
        hideRankLayouts();
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }

        if (progressBar != null) {
            progressBar.setProgress(0);
        }

        if (firstFlipper != null && firstFlipper.isFlipping()) {
            firstFlipper.stopFlipping();
        }

        if (secondFlipper != null && secondFlipper.isFlipping()) {
            secondFlipper.stopFlipping();
        }

        if (firstHostGroup != null) {
            firstHostGroup.setVisibility(View.GONE);
        }

        if (secondHostGroup != null) {
            secondHostGroup.setVisibility(View.GONE);
        }

        if (titleText != null) {
            titleText.setAppText(R.string.ggddpp);
        }

        if (pkAnimImage != null) {
            pkAnimImage.clearAnimation();
            pkAnimImage.setVisibility(View.GONE);
        }

        if (bountyButtonView != null) {
            bountyButtonView.setVisibility(View.GONE);
        }

        if (leftMarkImage != null) {
            leftMarkImage.setVisibility(View.GONE);
        }

        if (rightMarkImage != null) {
            rightMarkImage.setVisibility(View.GONE);
        }

        mainHandler.removeCallbacksAndMessages(null);
        setBountyContainerVisible(false);
        resetTexts();
        stopCountdown();
        topHostView.setVisibility(View.GONE);
        logPkClosed();
    }

    /**
     * Always delivers a bitmap. With the theme active it loads themeInfo.extraInfo and falls back
     * to eeeejj if that fails. Otherwise it decodes eeeejj at once. The callback can therefore run
     * synchronously or later, from the image loader.
     */
    public void loadDefaultBitmap(PkHostView.BitmapCallback callback) {
        if (isPkThemeActive()) {
            CommonsSDK.loadBitmap(themeInfo.extraInfo, new ImageUtils.ImageLoadListener() {
                @Override
                public void onLoadComplete(String imageUrl, View view, Bitmap loadedBitmap) {
                    callback.onBitmapLoaded(loadedBitmap);
                }

                @Override
                public void onLoadFailed(String imageUrl, View view, StateHolder state) {
                    Bitmap defaultBitmap = LMBitmapHelper.decodeResource(R.drawable.eeeejj);
                    callback.onBitmapLoaded(defaultBitmap);
                }
            });
        } else {
            Bitmap defaultBitmap = LMBitmapHelper.decodeResource(R.drawable.eeeejj);
            callback.onBitmapLoaded(defaultBitmap);
        }

    }

    /**
     * Zero stays zero; any other offset gets PanelRects.margin added. For example, an offset of 20
     * returns 20 plus that margin.
     */
    public int getMarginOffset() {
        return marginOffset != 0 ? marginOffset + PanelRects.margin : marginOffset;
    }

    public void hideRankLayouts() {
        if (rightRankLayout != null) {
            rightRankLayout.setVisibility(View.GONE);
        }

        if (leftRankLayout != null) {
            leftRankLayout.setVisibility(View.GONE);
        }

    }

    public void setHiddenButtonVisible(boolean visible) {
        if (hiddenButton != null) {
            hiddenButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only progressLayout is null-checked; the bar and text are assumed to be bound with it.
     */
    public void resetProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
            progressBar.setProgress(0);
            progressText.setAppText(StringDecoder.a("", ""));
        }

    }

    /**
     * Looks up every view in the inflated host layout and attaches the shared click listener,
     * which must tell views apart by id. It also sets initial states: the hidden button, toggle
     * and host groups start gone, and the VS badge gets its image. This must run once before the
     * other methods, and a missing id throws here.
     */
    public void bindViews() {
        AppUtils.logErrorWithTag(PkPanelController.logTag, StringDecoder.a("", ""));
        rootView = hostView.findViewById(R.id.ggeehh);
        leftSlideGroup = rootView.findViewById(R.id.ggddkk);
        hostAvatarView = rootView.findViewById(R.id.ggddmm);
        hostTitleText = rootView.findViewById(R.id.ggddoo);
        hostCardView = rootView.findViewById(R.id.ggddpp);
        rightSlideGroup = rootView.findViewById(R.id.ggddgg);
        crownAvatar = rootView.findViewById(R.id.ggddii);
        crownName = rootView.findViewById(R.id.ggddjj);
        rankAvatarView = rootView.findViewById(R.id.ggccxx);
        VcallUtils.setColor("", "", rankAvatarView, 1);
        // A pivot at the top-left corner makes scale animations grow from that corner instead of
        // the centre.
        rankAvatarView.setPivotX(0.0F);
        rankAvatarView.setPivotY(0.0F);
        animatorListener = new ViewVisibilityListener(this);
        topConstraintLayout = hostView.findViewById(R.id.ggzzbb);
        backgroundView = hostView.findViewById(R.id.eeddjj);
        leftMarkImage = hostView.findViewById(R.id.ggddee);
        rightMarkImage = hostView.findViewById(R.id.ggddvv);
        superScreenImage = hostView.findViewById(R.id.ggeekk);
        bountyContainer = hostView.findViewById(R.id.ggddbb);
        hostListView = hostView.findViewById(R.id.ggddxx);
        contentLayout = hostView.findViewById(R.id.ggddyy);
        leftTeamLabel = hostView.findViewById(R.id.hhaaww);
        rightTeamLabel = hostView.findViewById(R.id.kkccnn);
        leftScoreDisplay = hostView.findViewById(R.id.ggeegg);
        rightScoreDisplay = hostView.findViewById(R.id.ggffbb);
        titleText = hostView.findViewById(R.id.ggddww);
        pkAnimImage = hostView.findViewById(R.id.aaqqxx);
        leftAvatarImage = hostView.findViewById(R.id.hhaaxx);
        rightAvatarImage = hostView.findViewById(R.id.kkccoo);
        scoreTextView = hostView.findViewById(R.id.iieett);
        overlayView = hostView.findViewById(R.id.ddyyff);
        countText = hostView.findViewById(R.id.iiiirr);
        avatarLeftView = hostView.findViewById(R.id.ggffee);
        infoText = hostView.findViewById(R.id.ggffhh);
        hiddenButton = hostView.findViewById(R.id.ggffgg);
        hiddenButton.setVisibility(View.GONE);
        hiddenButton.setOnClickListener(clickListener);
        vsImage = hostView.findViewById(R.id.ffaaww);
        vsImage.loadResourceId(R.drawable.eeddff);
        infoText.setOnClickListener(clickListener);
        FrameLayout clickableLayout = hostView.findViewById(R.id.ggeett);
        leftContainer = hostView.findViewById(R.id.ggeell);
        rightContainer = hostView.findViewById(R.id.ggffff);
        leftContainer.setOnClickListener(clickListener);
        rightContainer.setOnClickListener(clickListener);
        toggleImage = hostView.findViewById(R.id.ggddcc);
        toggleImage.setOnClickListener(clickListener);
        toggleImage.setVisibility(View.GONE);
        leftPanel = hostView.findViewById(R.id.ggeejj);
        rightPanel = hostView.findViewById(R.id.ggffdd);
        bountyButtonView = hostView.findViewById(R.id.ggccjj);
        scoreIconLeft = hostView.findViewById(R.id.ggeexx);
        scoreIconRight = hostView.findViewById(R.id.ggeezz);
        leftScoreText = hostView.findViewById(R.id.ggeeyy);
        rightScoreText = hostView.findViewById(R.id.ggffaa);
        firstHostGroup = hostView.findViewById(R.id.ggddzz);
        secondHostGroup = hostView.findViewById(R.id.ggeeaa);
        // Both flippers share one id, so each lookup is scoped to its own host group to get two
        // different flippers.
        firstFlipper = (ViewFlipper) firstHostGroup.findViewById(R.id.ggeecc);
        secondFlipper = (ViewFlipper) secondHostGroup.findViewById(R.id.ggeecc);
        firstHostGroup.setOnClickListener(clickListener);
        firstHostGroup.setBackgroundResource(R.drawable.zztt);
        firstHostGroup.setVisibility(View.GONE);
        secondHostGroup.setOnClickListener(clickListener);
        secondHostGroup.setBackgroundResource(R.drawable.zzuu);
        secondHostGroup.setVisibility(View.GONE);
        timerText = hostView.findViewById(R.id.ggiiqq);
        backgroundLayout = hostView.findViewById(R.id.ggeepp);
        topHostView = hostView.findViewById(R.id.ddwwqq);
        extraView = hostView.findViewById(R.id.ddwwrr);
        topHostView.setOnClickListener(clickListener);
        firstAvatar = hostView.findViewById(R.id.hhoogg);
        secondAvatar = hostView.findViewById(R.id.hhoohh);
        thirdAvatar = hostView.findViewById(R.id.hhooii);
        firstAvatarAlt = hostView.findViewById(R.id.kkccww);
        secondAvatarAlt = hostView.findViewById(R.id.kkccxx);
        thirdAvatarAlt = hostView.findViewById(R.id.kkccyy);
        firstNameView = hostView.findViewById(R.id.lljj);
        secondNameView = hostView.findViewById(R.id.llgg);
        firstLabelView = hostView.findViewById(R.id.llhh);
        secondLabelView = hostView.findViewById(R.id.llii);
        bountyClickView = hostView.findViewById(R.id.kkccss);
        bountyClickView.setOnClickListener(clickListener);
        rankClickView = hostView.findViewById(R.id.kkccrr);
        rankClickView.setOnClickListener(clickListener);
        scoreClickView = hostView.findViewById(R.id.kkccqq);
        scoreClickView.setOnClickListener(clickListener);
        avatarClickView1 = hostView.findViewById(R.id.hhiicc);
        avatarClickView1.setOnClickListener(clickListener);
        avatarClickView2 = hostView.findViewById(R.id.hhiibb);
        avatarClickView2.setOnClickListener(clickListener);
        avatarClickView3 = hostView.findViewById(R.id.hhiiaa);
        avatarClickView3.setOnClickListener(clickListener);
        leftRankLayout = hostView.findViewById(R.id.ggdddd);
        rightRankLayout = hostView.findViewById(R.id.ggdduu);
        firstScoreView = hostView.findViewById(R.id.hhoocc);
        secondScoreView = hostView.findViewById(R.id.hhoodd);
        thirdScoreView = hostView.findViewById(R.id.hhooee);
        firstTextView = hostView.findViewById(R.id.kkcctt);
        secondTextView = hostView.findViewById(R.id.kkccuu);
        thirdTextView = hostView.findViewById(R.id.kkccvv);
        progressBar = hostView.findViewById(R.id.hhggxx);
        progressLayout = hostView.findViewById(R.id.ggeeee);
        progressIcon = hostView.findViewById(R.id.ccccmm);
        progressText = hostView.findViewById(R.id.hhggyy);
        progressLayout.setOnClickListener(clickListener);
        bountyButtonView.setOnClickListener(clickListener);
        sendUserContainer = hostView.findViewById(R.id.ggiipp);
        centerHostImage = hostView.findViewById(R.id.ggccuu);
        remarkText = hostView.findViewById(R.id.ggccvv);
        pkAvatarView = hostView.findViewById(R.id.ggccrr);
        leftHostImage = hostView.findViewById(R.id.ggccss);
        rightHostImage = hostView.findViewById(R.id.ggccoo);
        hostNameText = hostView.findViewById(R.id.ggccpp);
        crownImage = hostView.findViewById(R.id.ggeemm);
        topBadgeImage = hostView.findViewById(R.id.ggffii);
        bottomBadgeImage = hostView.findViewById(R.id.ggeenn);
        dividerView = hostView.findViewById(R.id.ggffkk);
        extraBadgeImage = hostView.findViewById(R.id.ggffjj);
        awardListener = hostView.findViewById(R.id.jjuunn);
        awardListener.setOnClickListener(clickListener);
        resultBanner = hostView.findViewById(R.id.uuoo);
        AppUtils.logErrorWithTag(PkPanelController.logTag, StringDecoder.a("", ""));
    }

    // The theme only applies to roles 0 and 2 when it is switched on
    public final boolean isPkThemeActive() {
        return themeInfo != null && (userRole == 0 || userRole == 2) && themeInfo.level == 1;
    }

    /**
     * Fills the sender card for a punishment or bounty. The container stays gone while the three
     * bitmaps load. The remark string depends on whether this side started the match. The three
     * loads finish independently through their own callbacks.
     */
    public void bindSendUser(RendaBexSendUserInfo userInfo, boolean isInitiator) {
        if (userInfo == null) {
            return;
        }

        sendUserContainer.setVisibility(View.GONE);
        if (remarkText != null) {
            remarkText.setText(isInitiator ? R.string.ggccgg : R.string.ggccbb);
        }

        if (hostNameText != null) {
            hostNameText.setText(userInfo.uid);
        }

        if (pkAvatarView != null) {
            pkAvatarView.loadWithCallback(userInfo.nickname, R.drawable.aawwnn, null);
        }

        String avatarUrl = userInfo.avatarUrl;
        String hostImageUrl = userInfo.country;
        String extraImageUrl = userInfo.city;
        CommonsSDK.loadBitmap(avatarUrl, new PrimaryImageCallback(this));
        CommonsSDK.loadBitmap(hostImageUrl, new SecondaryImageCallback(this));
        CommonsSDK.loadBitmap(extraImageUrl, new ImageLoadCallback(this));
    }

    public void logPkClosed() {
        // The log line always ends in "false".
        String log = StringDecoder.a("", "") + false;
        FileLogger.logMessage(LogUtil.logTag, log);
    }

    public void logPkHidden() {
        String log = StringDecoder.a("", "") + false;
        FileLogger.logMessage(LogUtil.logTag, log);
    }

    /**
     * Hides the super-screen image and restores an even 1:1 container split.
     */
    public void resetLayout() {
        superScreenVisible = false;
        if (superScreenImage != null) {
            superScreenImage.setVisibility(View.GONE);
        }

        updateLayoutWeights(1.0F);
    }

    /**
     * Shows the super-screen image. The width is screen/2*4/3*0.3933518, and a negative start
     * margin of half that width centres it on its anchor. For example, at 1080px the integer part
     * gives 720, so the width is 283 and the margin is -141.
     */
    public void showSuperScreen() {
        superScreenVisible = true;
        if (superScreenImage != null) {
            superScreenImage.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) superScreenImage.getLayoutParams();
            if (lp != null) {
                AppRuntime.getContext();
                int marginWidth = (int) (DisplayUtils.metrics.widthPixels / 2 * 4 / 3 * 0.3933518F);
                lp.width = marginWidth;
                lp.setMarginStart(-marginWidth / 2);
                superScreenImage.setLayoutParams(lp);
            }

            superScreenImage.showImage(ImageUrl.IMAGETYPE.PK_SUPER_SCREEN.getTag());
        }

    }

    /**
     * If an animation is running, it waits 1.5 seconds once and then plays regardless, so two
     * animations can still overlap.
     */
    public void showScoreDelayed(final int score) {
        if (animating) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showScoreAnimation(score);
                }
            }, 1500L);
        } else {
            showScoreAnimation(score);
        }

    }

    /**
     * Fades the overlay in over 500 ms after a 500 ms delay. It then runs a 1500 ms step in which
     * the score text moves up to -180dp, with -108dp at the 0.6 point. HideOnEndListener receives
     * the end of that step.
     */
    public final void showScoreAnimation(int score) {
        animating = true;
        countText.setAppText(StringDecoder.a("", "") + score);
        overlayView.setVisibility(View.VISIBLE);
        ValueAnimator anim = ValueAnimator.ofFloat(0.0F, 1.0F);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                overlayView.setAlpha(value);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                overlayView.setVisibility(View.VISIBLE);
                ValueAnimator textAnim = ValueAnimator.ofFloat(0.0F, 1.0F);
                float translateY = -DisplayUtils.dpToPx(180.0f);
                textAnim.addUpdateListener(new ScaleTranslateAnimatorListener(PkHostView.this, translateY * 0.6F, translateY));
                textAnim.addListener(new HideOnEndListener(PkHostView.this));
                textAnim.setDuration(1500L);
                textAnim.start();
            }
        });
        anim.setDuration(500L);
        anim.setStartDelay(500L);
        anim.start();
    }

    public void setBountyButtonEnabled(boolean enabled) {
        if (bountyButtonView != null) {
            bountyButtonView.setButtonEnable(enabled);
        }

    }

    /**
     * Viewers only. With both scores at 0 and the flag set, it shows the top-host view and records
     * status 16. Any non-zero score hides it, and 0/0 without the flag leaves it unchanged.
     */
    public void updateTopHostVisibility(int leftScore, int rightScore, boolean meldeRix) {
        if (!anchorMode) {
            if (leftScore == 0 && rightScore == 0) {
                if (meldeRix) {
                    topHostView.setVisibility(View.VISIBLE);
                    EventReporter.saveStatus(16, 0, "", 0);
                }
            } else {
                topHostView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Writes the title only when the caller's mode matches the current one; otherwise the text is
     * held in pendingTitle. For example, a normal title update during a countdown is held and
     * appears when stopCountdown runs.
     */
    public void setTitleText(String text, boolean isThemeMode) {
        if (inPkMode == isThemeMode) {
            if (titleText != null) {
                titleText.setAppText(text);
            }
        } else {
            pendingTitle = text;
        }

    }

    /**
     * updateAvatarImages runs before the texts are cleared, so the placeholder choice is based on
     * the old score texts.
     */
    public final void resetTexts() {
        updateAvatarImages();
        firstScoreView.setAppText(StringDecoder.a("", ""));
        secondScoreView.setAppText(StringDecoder.a("", ""));
        thirdScoreView.setAppText(StringDecoder.a("", ""));
        firstTextView.setText(StringDecoder.a("", ""));
        secondTextView.setText(StringDecoder.a("", ""));
        thirdTextView.setAppText(StringDecoder.a("", ""));
    }

    /**
     * Puts placeholder avatars in empty slots and reloads the title badges. With the theme active,
     * only slots whose score text parses to 0 get the themed placeholder. Text that is not a plain
     * integer throws; the exception is caught and the remaining slots in that group are skipped.
     * For example, "0", "12", "" gives the first slot a placeholder, keeps the second, and stops
     * at the third. Without the theme, all six slots are reset.
     */
    public final void updateAvatarImages() {
        if (firstAvatar != null && firstAvatarAlt != null && firstNameView != null && firstLabelView != null && firstScoreView != null && firstTextView != null) {
            String firstScoreStr = firstScoreView.getText().toString();
            String secondScoreStr = secondScoreView.getText().toString();
            String thirdScoreStr = thirdScoreView.getText().toString();
            if (isPkThemeActive()) {
                try {
                    // Empty slots (score 0) show the theme placeholder
                    if (Integer.parseInt(firstScoreStr) == 0) {
                        firstAvatar.loadAvatar(themeInfo.jumpUrl, R.drawable.eeccjj, AvatarView.Scene.DEFAULT);
                    }

                    if (Integer.parseInt(secondScoreStr) == 0) {
                        secondAvatar.loadAvatar(themeInfo.jumpUrl, R.drawable.eeccjj, AvatarView.Scene.DEFAULT);
                    }

                    if (Integer.parseInt(thirdScoreStr) == 0) {
                        thirdAvatar.loadAvatar(themeInfo.jumpUrl, R.drawable.eeccjj, AvatarView.Scene.DEFAULT);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                firstAvatar.loadAvatar("", R.drawable.eeccjj, AvatarView.Scene.DEFAULT);
                secondAvatar.loadAvatar("", R.drawable.eeccjj, AvatarView.Scene.DEFAULT);
                thirdAvatar.loadAvatar("", R.drawable.eeccjj, AvatarView.Scene.DEFAULT);
            }

            String firstCountStr = firstTextView.getText().toString();
            String secondCountStr = secondTextView.getText().toString();
            String thirdCountStr = thirdTextView.getText().toString();
            if (isPkThemeActive()) {
                try {
                    if (Integer.parseInt(firstCountStr) == 0) {
                        firstAvatarAlt.loadAvatar(themeInfo.memo, R.drawable.eeccii, AvatarView.Scene.DEFAULT);
                    }

                    if (Integer.parseInt(secondCountStr) == 0) {
                        secondAvatarAlt.loadAvatar(themeInfo.memo, R.drawable.eeccii, AvatarView.Scene.DEFAULT);
                    }

                    if (Integer.parseInt(thirdCountStr) == 0) {
                        thirdAvatarAlt.loadAvatar(themeInfo.memo, R.drawable.eeccii, AvatarView.Scene.DEFAULT);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                firstAvatarAlt.loadAvatar("", R.drawable.eeccii, AvatarView.Scene.DEFAULT);
                secondAvatarAlt.loadAvatar("", R.drawable.eeccii, AvatarView.Scene.DEFAULT);
                thirdAvatarAlt.loadAvatar("", R.drawable.eeccii, AvatarView.Scene.DEFAULT);
            }

            firstNameView.loadWithCallback(leftTitle, -1, null);
            secondNameView.loadWithCallback(secondTitle, -1, null);
            firstLabelView.loadWithCallback(thirdTitle, -1, null);
            secondLabelView.loadWithCallback(fourthTitle, -1, null);
        }

    }

    /**
     * Scores cannot be laid out until contentLayout has a width. Until then, a one-shot layout
     * listener captures these scores and applies them after the first layout pass, removing itself
     * before doing so.
     */
    public void setScores(final int leftScore, final int rightScore) {
        if (contentWidth == 0) {
            // Wait for the first layout pass to know the available width
            contentLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    contentLayout.removeOnLayoutChangeListener(this);
                    contentWidth = left + right;
                    // The measured width is the value kept for every later call.
                    contentWidth = contentLayout.getMeasuredWidth();
                    layoutScoreBars(leftScore, rightScore);
                }
            });
        } else {
            layoutScoreBars(leftScore, rightScore);
        }

    }

    /**
     * Prints both scores, then sizes the two bars 20dp high. A total of zero or less splits the
     * width in half. Otherwise the left width is proportional, clamped to between 80px and the
     * width minus 80px. The right bar takes the remainder minus a 4dp gap, with a minimum of 80px.
     * The VS badge sits 35dp left of the split.
     */
    public void layoutScoreBars(int leftBarScore, int rightBarScore) {
        ChatHelper.setAppendText(leftBarScore, "", leftScoreDisplay);
        ChatHelper.setAppendText(rightBarScore, "", rightScoreDisplay);
        leftScore = leftBarScore;
        rightScore = rightBarScore;
        int leftBarWidth;
        if (leftBarScore + rightBarScore <= 0) {
            LinearLayout.LayoutParams firstParams = (LinearLayout.LayoutParams) leftTeamLabel.getLayoutParams();
            firstParams.width = contentWidth / 2;
            leftBarWidth = contentWidth / 2;
            firstParams.height = DisplayUtils.dpToPx(20.0f);
            leftTeamLabel.setLayoutParams(firstParams);
            LinearLayout.LayoutParams secondParams = (LinearLayout.LayoutParams) rightTeamLabel.getLayoutParams();
            secondParams.width = contentWidth / 2;
            secondParams.height = DisplayUtils.dpToPx(20.0f);
            rightTeamLabel.setLayoutParams(secondParams);
        } else {
            float leftValue = leftBarScore;
            // For example, with width 1000 and scores 30/70, the left bar is 300. At 3x density
            // the right bar is 1000-300-12 = 688 and the VS margin is 195.
            int leftWidth = (int) (contentWidth * (leftValue / (rightBarScore + leftValue)));
            // Keep at least 80px for each side
            leftWidth = Math.min(leftWidth, contentWidth - 80);
            LinearLayout.LayoutParams firstParams = (LinearLayout.LayoutParams) leftTeamLabel.getLayoutParams();
            if (leftWidth < 80) {
                leftWidth = 80;
            }

            firstParams.width = leftWidth;
            firstParams.height = DisplayUtils.dpToPx(20.0f);
            leftTeamLabel.setLayoutParams(firstParams);
            leftBarWidth = leftWidth;
            LinearLayout.LayoutParams secondParams = (LinearLayout.LayoutParams) rightTeamLabel.getLayoutParams();
            // For example, 99/1 clamps the left bar to 920, which leaves 68 for the right. The
            // max() then raises it to 80, so the bars may overflow slightly.
            int secondWidth = contentWidth - leftWidth - DisplayUtils.dpToPx(4.0f);
            secondParams.width = Math.max(secondWidth, 80);
            secondParams.height = DisplayUtils.dpToPx(20.0f);
            rightTeamLabel.setLayoutParams(secondParams);
        }

        FrameLayout.LayoutParams vsParams = (FrameLayout.LayoutParams) vsImage.getLayoutParams();
        vsParams.setMargins(leftBarWidth - DisplayUtils.dpToPx(35.0f), 0, 0, 0);
        vsParams.setMarginStart(leftBarWidth - DisplayUtils.dpToPx(35.0f));
        vsParams.setMarginEnd(0);
        vsImage.setLayoutParams(vsParams);
    }

    /**
     * Receives the loaded or fallback bitmap from loadDefaultBitmap, either synchronously or from
     * the image loader's callback.
     */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
