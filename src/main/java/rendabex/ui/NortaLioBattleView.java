/*
 * Shows a ranked PK card in one of two modes chosen by setNortaLioActiveData: a grading panel with
 * a level and score, or an active panel comparing the current user with an opponent. The panel
 * data, the buttons' click wiring and the bounty banner data all arrive from outside after
 * construction. Clicks go to onClick, which reaches the room through the BattleClickHandler set
 * with setOnBattleClickListener. From there it goes through the controller's RendaBexListener to
 * the PK presenter to open a dialog, open the game panel or send the bounty command. Every click
 * path depends on that listener being a BattleClickHandler.
 */
package rendabex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.net3.UserManager;
import app.assets.ResourceHelper;
import app.banner3.ScoreBanner;
import bounty.BountyData;
import app.dialog10.DialogCallback;
import util.strings.StringDecoder;
import net.sydalor.UserConfigParser;
import app.format.TextHelper;
import app.dispatch.ChatHelper;
import pkroom.PkRoomInfo;
import pkroom.PkStyleUtils;
import app.settings3.PrefsStore;
import app.dialog.presenter.RendaBexListener;
import app.util2.Analytics;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.widget5.LabelImageView;
import app.widget5.ServerImageView;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;
import com.valnelor.video.chat.presenter.nortalio.uplive.PkResultListener;
import com.valnelor.video.chat.presenter.nortalio.uplive.UpNortaLioPresenter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NortaLioBattleView extends FrameLayout implements View.OnClickListener {

    /**
     * Handler bound to the main looper, created once in the constructor.
     */
    public Handler mainHandler;
    public static final int ZERO = 0;

    public ServerImageView rightImage;
    /**
     * Stored as a DialogCallback, but onClick casts it to BattleClickHandler, so only that type
     * can be passed in.
     */
    public DialogCallback battleClickListener;

    public TextView hintText;
    public TextView leftName;
    public LinearLayoutCompat rankBadge;
    public TextView rankTitle;
    public LinearLayoutCompat detailButton;
    public LinearLayoutCompat pkButton;
    public ServerImageView pkAvatar;

    public ConstraintLayout gradingParent;
    public TextView gradingText;
    public TextView scoreText;

    public ConstraintLayout activeParent;
    public TextView scoreDiffText;
    public TextView leftPercentText;
    public TextView ratioText;
    public TextView countText;
    public TextView rightPercentText;
    public LabelImageView leftAvatar;
    public LabelImageView rightAvatar;
    public LinearLayoutCompat infoButton;
    public ScoreBanner bountyBanner;
    /**
     * Last bounty set through setBountyData; the banner click sends its command.
     */
    public BountyData bountyData;

    public NortaLioBattleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NortaLioBattleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        this.mainHandler = new Handler(Looper.getMainLooper());

        // The layout is inflated without a parent and then added as this frame's child.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_rank_pk_battle, null);
        addView(inflate);

        gradingParent = findViewById(R.id.rank_pk_grading_parent_cl);
        gradingText = findViewById(R.id.rank_pk_grading_tv);
        pkButton = findViewById(R.id.rank_pk_btn_ll);
        pkAvatar = findViewById(R.id.rank_pk_avatar_iv);
        scoreText = findViewById(R.id.rank_pk_score_tv);

        activeParent = findViewById(R.id.rank_pk_parent_cl);
        detailButton = findViewById(R.id.rank_pk_detail_ll);
        leftAvatar = findViewById(R.id.rank_pk_left_avatar);
        leftName = findViewById(R.id.rank_pk_left_name_tv);
        rankBadge = findViewById(R.id.rank_pk_badge_ll);
        rightAvatar = findViewById(R.id.rank_pk_right_avatar);
        rankTitle = findViewById(R.id.rank_pk_rank_title_tv);

        scoreDiffText = findViewById(R.id.rank_pk_score_diff_tv);
        leftPercentText = findViewById(R.id.rank_pk_left_percent_tv);
        rightPercentText = findViewById(R.id.rank_pk_right_percent_tv);
        ratioText = findViewById(R.id.rank_pk_ratio_tv);
        countText = findViewById(R.id.rank_pk_count_tv);
        rightImage = findViewById(R.id.rank_pk_right_image);
        infoButton = findViewById(R.id.rank_pk_info_ll);
        TextView hintView = findViewById(R.id.rank_pk_hint_view_tv);
        hintText = findViewById(R.id.rank_pk_hint_tv);
        bountyBanner = findViewById(R.id.bounty_banner);
        // Only the banner is wired here; the PK, detail and info buttons get their listener when
        // panel data arrives.
        bountyBanner.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        String tabInfo;
        // The PK button in grading mode and the detail button in active mode share this path.
        if (v.getId() == R.id.rank_pk_btn_ll || v.getId() == R.id.rank_pk_detail_ll) {
            if (battleClickListener != null) {
                RendaBexListener listener = (RendaBexListener) ((BattleClickHandler) battleClickListener).battleController.callback;
                if (listener != null) {
                    // The opponent view is hidden before the dialog is built, and this happens
                    // even when the room info or its detail turns out to be null.
                    listener.owner.opponentUser.hide();
                    PkRoomInfo mPkRoomInfo = listener.owner.fetchPositionTask;
                    if(mPkRoomInfo != null) {
                        PkRoomInfo.PkRoomDetail listener2 = mPkRoomInfo.detail;
                        if(listener2 != null) {
                            // The room detail must be a PkResultListener for the cast to succeed;
                            // its presenter shows the dialog.
                            PkResultListener presenter = (PkResultListener) listener2;
                            UpNortaLioPresenter pkPresenter = presenter.presenter;
                            String loginTitle = UpNortaLioPresenter.loginTitle;
                            tabInfo = ChatHelper.appendStringsAndSuffix(new StringBuilder(), UpNortaLioPresenter.loggedInTitle, "", "");
                            String message = StringDecoder.decode("", "");
                            androidx.constraintlayout.core.state.h_2 mDialogHelper =
                                    new androidx.constraintlayout.core.state.h_2(pkPresenter, 19);
                            pkPresenter.showPkDialog(tabInfo, message, mDialogHelper);
                        }
                    }
                }
            }
        } else if (v.getId() == R.id.rank_pk_info_ll) {
            // Reported before any listener check, so the event counts even when nothing else
            // happens.
            Analytics.report(3003);
            if (battleClickListener != null) {
                BattleClickHandler handler = (BattleClickHandler) battleClickListener;
                if (!PkStateView.isActive(handler.battleController)) {
                    ToastCompat.showResToast(handler.battleController.context, R.string.pk_not_available, 0);
                } else {
                    PkStateView.StateCallback stateCallback = handler.battleController.callback;
                    if (stateCallback != null) {
                        RendaBexListener listener = (RendaBexListener) stateCallback;
                        listener.owner.opponentUser.hide();
                        PkRoomInfo mPkRoomInfo = listener.owner.fetchPositionTask;
                        if(mPkRoomInfo != null) {
                            PkRoomInfo.PkRoomDetail listener2 = mPkRoomInfo.detail;
                            if(listener2 != null) {
                                PkResultListener presenter = (PkResultListener) listener2;
                                // When the stored preference is enabled for the logged-in user's
                                // id, the PK controller is reset before the game panel opens;
                                // otherwise the panel opens on its current state.
                                if (PrefsStore.getInstance(presenter.presenter.view.getContext())
                                        .isEnabledFor(UserManager.instance.getUserId())) {
                                    presenter.presenter.pkController.reset();
                                }
                                presenter.presenter.openGamePanel();
                            }
                        }
                    }
                }
            }
        } else if (v.getId() == R.id.bounty_banner){
            // Both the handler and bounty data must be present; the report follows only a sent
            // command.
            if (battleClickListener != null && bountyData != null) {
                String command = bountyData.command;
                ((BattleClickHandler) battleClickListener).sendMessage(command);
                Analytics.report(3006);
            }
        }
    }

    /**
     * Keeps the data for later banner clicks and pushes it to the banner at once.
     */
    public void setBountyData(BountyData bountyData) {
        this.bountyData = bountyData;
        if (bountyBanner != null) {
            bountyBanner.setData(bountyData);
        }
    }



    public void setOnBattleClickListener(DialogCallback listener) {
        this.battleClickListener = listener;
    }

    /**
     * A null config returns early and leaves the current panel and listeners as they were.
     */
    @SuppressLint("WrongConstant")
    public void setNortaLioActiveData(UserConfigParser.ParsedConfig data) {

        if (data == null) {
            return;
        }

        // autoPlay selects the grading panel; the two panels are always toggled as a pair, so
        // exactly one stays visible.
        if (data.autoPlay) {
            gradingParent.setVisibility(View.VISIBLE);
            activeParent.setVisibility(View.GONE);

            ResourceHelper resources = ResourceHelper.getInstance();
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            // The level and the status are joined between decoded fragments to build the grading
            // description.
            twitter4j.c_2.r(builder, data.level, "", "");
            String gradingDesc = builder.append(data.status).append(StringDecoder.decode("", "")).toString();
            gradingText.setText(resources.getFormattedString(R.string.rank_pk_grading_desc, gradingDesc));
            scoreText.setText(ResourceHelper.getInstance().getFormattedString(R.string.rank_pk_grading_score, data.status));

            ViewGroup.LayoutParams lp = pkAvatar.getLayoutParams();
            // The avatar spans the screen width at a 345:128 ratio with integer division, so for
            // 1080 pixels the height is 1080 * 128 / 345 = 400.
            lp.width = DisplayUtils.metrics.widthPixels;
            lp.height = (DisplayUtils.metrics.widthPixels * 128) / 345;
            String imageUrl = data.iconUrl;
            // A URL that is non-empty and already cached is loaded at once; anything else,
            // including an empty URL, goes through download with a callback on this view.
            if (!TextUtils.isEmpty(imageUrl) && ImageUtils.isCached(imageUrl)) {
                pkAvatar.loadImageFromString(imageUrl, 0, null, false);
            } else {
                ImageUtils.download(
                        imageUrl,
                        new com.facebook.appevents.codeless.c_2(this, imageUrl, 15));
            }

            // In grading mode the PK and info buttons become clickable; detailButton is not wired
            // in this branch.
            pkButton.setOnClickListener(this);
            infoButton.setOnClickListener(this);

        } else {
            gradingParent.setVisibility(View.GONE);
            activeParent.setVisibility(View.VISIBLE);

            //自己头像
            leftAvatar.loadWithCallback(UserManager.instance.getUser().note, 0, null);
            rightImage.loadImage(data.title, 0);

            //自己昵称
            leftName.setText(UserManager.instance.getUser().nickname);
            // Badge background, title and title colour all derive from duration; the title also
            // uses limit.
            int badgeRes = PkStyleUtils.getBadgeBackground(data.duration);
            rankBadge.setBackgroundResource(badgeRes);
            rightAvatar.loadWithCallback(data.description, 0, null);
            String title = PkStyleUtils.getGroupTitle(data.duration, data.limit);
            String acceptTitle = title;
            rankTitle.setText(acceptTitle);

            int titleColor = PkStyleUtils.getTitleColor(data.duration);
            rankTitle.setTextColor(titleColor);

            // Shown as a plain signed integer, so rank 120 and count 80 display "40", and a lower
            // rank gives a negative value.
            int diff = data.rank - data.count;
            scoreDiffText.setText("" + diff);

            TextHelper.appendAndSetText(new StringBuilder(), data.type, "", leftPercentText);
            TextHelper.appendAndSetText(new StringBuilder(), data.coins, "", rightPercentText);

            String ratio = StringDecoder.decode("", "");
            // The ratio is computed only for a positive level, which avoids dividing by zero;
            // otherwise the decoded default text stays. For example, coins 30 and level 120 give
            // 30 / 120 * 100 = 25.0 before formatting.
            if (data.level > 0) {
                double percent = (double) data.coins / data.level * 100.0;
                DecimalFormat format = new DecimalFormat(StringDecoder.decode("", ""));
                // US symbols keep the decimal separator a period whatever the device locale.
                format.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                ratio = format.format(percent);
            }
            ratioText.setText(ratio);

            String pkCount;

            // Scores from 1000 up are shown in thousands, using a double division so the fraction
            // survives: 2500 becomes 2.5 before formatting and the suffix; lower scores are shown
            // whole.
            if (data.score >= 1000) {
                DecimalFormat format = new DecimalFormat(StringDecoder.decode("", ""));
                format.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                pkCount = ChatHelper.appendStringsAndSuffix(new StringBuilder(), format.format(data.score / 1000d), "", "");
            } else {
                pkCount = TextHelper.appendLongAndString(new StringBuilder(), data.score, "");
            }

            countText.setText(pkCount);

            // In active mode the detail and info buttons are wired; pkButton is not.
            detailButton.setOnClickListener(this);
            infoButton.setOnClickListener(this);

        }

    }
}
