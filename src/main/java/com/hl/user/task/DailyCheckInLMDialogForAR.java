/*
 * Shows a full-screen daily check-in dialog with a horizontal list of one day's rewards, a
 * seven-step day strip and a countdown. onCreate2 binds the views and then calls onItemSelected,
 * which fills all three from a CheckinInfo. When privacy is accepted and a per-user preference
 * flag is unset, a three-step guide overlay is drawn on top. Its first two images fade in on timed
 * view animations, and the third fades in through a main-thread Handler and a shared
 * ObjectAnimator. onStart stops the countdown and any running fade, and onDismiss passes the
 * check-in and guide flags to the registered callback.
 */
package com.hl.user.task;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.settings3.PrefsStore;
import app.format.TextHelper;
import app.text.KeyDecoder;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util2.ActivityLifecycleTracker2;
import app.util2.CountdownTimer;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.RoundedImageView;

import checkin.reward.data.CheckinInfo;
import checkin.reward.data.CheckinRewardGroup;

import checkin2.AlphaAnimationListener;
import checkin2.CheckInCallback;
import checkin2.ClickProxyListener;
import checkin2.CheckInCountdownListener;
import checkin2.DialogResultCallback;
import checkin2.DismissClickListener;
import checkin2.EnableResendListener;
import checkin2.FadeInListener;
import checkin2.FinishListener;
import checkin2.LinearSpacingDecoration;
import checkin2.RetryClickListener;
import checkin2.ShowRewardClickListener;
import checkin2.SpacingDecoration;

import com.highlive.live.R;
import com.hl.user.task.adapter.CheckInAdapterForAR;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmdialogcomponent.LMDialogWindow;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

public class DailyCheckInLMDialogForAR extends LMDialogProxy implements BaseDialog.DismissListener, CheckInCallback {

    /**
     * Seven labels resolved from string resources. The array length sets both the day strip's item
     * count and its last index, which is 6.
     */
    public static final String[] DAY_LABELS;
    public View overlayView;
    public DialogResultCallback callback;
    public CheckInResultLMDialog resultDialog;
    public CountdownTimer countdownTimer;
    public ObjectAnimator fadeAnimator;
    public BitmapSafeImageView guideBackground;
    public ConstraintLayout guideFirstLayout;
    public RecyclerView guideRewardList;
    public BitmapSafeImageView guideFirstImage;
    public LMTextView guideFirstText;
    public ConstraintLayout guideSecondLayout;
    public RecyclerView guideDayList;
    public BitmapSafeImageView guideSecondImage;
    public LMTextView guideSecondText;
    public ConstraintLayout guideThirdLayout;
    public LMTextView guideButton;
    public BitmapSafeImageView guideThirdImage;
    public LMTextView guideThirdText;
    /**
     * Set to true only when onItemSelected builds the guide overlay. It gates guide cleanup in
     * onDismiss and is reported to the callback.
     */
    public boolean showGuide;
    public BitmapSafeImageView closeButton;
    public LMTextView titleText;
    public LMTextView descText;
    public RecyclerView rewardList;
    public RecyclerView dayList;
    public LMTextView checkInButton;
    public View decorView;
    /**
     * Passed to the callback on dismiss as the check-in outcome.
     */
    public boolean checkedIn = false;
    /**
     * Set to true once the timed fade-ins of the first two guide images have been started.
     */
    public boolean guideAnimating = false;
    /**
     * Any message delivered here runs on the main thread and starts the fade-in of the third guide
     * image.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            DailyCheckInLMDialogForAR.startFadeInAnimation(DailyCheckInLMDialogForAR.this);
        }
    };
    public Context context;
    public CheckinInfo checkinInfo;
    public FinishListener finishListener;

    static {
        StringDecoder.decode("", "");
        // Filled once when the class loads, in display order, so the strip shows these labels left
        // to right by index.
        DAY_LABELS = new String[]{
                ResourceHelper.getInstance().getString(R.string.aaqqpp),
                ResourceHelper.getInstance().getString(R.string.aaqqqq),
                ResourceHelper.getInstance().getString(R.string.aaqqrr),
                ResourceHelper.getInstance().getString(R.string.aaqqss),
                ResourceHelper.getInstance().getString(R.string.aaqqtt),
                ResourceHelper.getInstance().getString(R.string.aaqquu),
                ResourceHelper.getInstance().getString(R.string.aaqqvv)
        };
    }

    /**
     * Only stores its arguments. Views are looked up later in onCreate2, so no view field is
     * usable before then.
     */
    public DailyCheckInLMDialogForAR(@NonNull Context context, FinishListener finishListener, CheckinInfo mReward) {
        super(context);
        this.context = context;
        this.checkinInfo = mReward;
        this.finishListener = finishListener;
    }

    /**
     * Static helper that acts on the given dialog. It does nothing unless all three guide layouts
     * and the third image and text have been bound by the guide branch of onItemSelected.
     */
    public static void startFadeInAnimation(DailyCheckInLMDialogForAR dialog) {
        if (dialog.guideFirstLayout != null && dialog.guideSecondLayout != null && dialog.guideThirdLayout != null) {
            BitmapSafeImageView thirdImage = dialog.guideThirdImage;
            // The null check on fadeAnimator lets only one fade run at a time. onStart clears the
            // field after cancelling, which allows a new fade.
            if (thirdImage != null && dialog.guideThirdText != null && dialog.fadeAnimator == null) {
                // Animates the third image's alpha from 0 to 1 over 300 ms.
                dialog.fadeAnimator = ObjectAnimator.ofFloat(thirdImage, View.ALPHA, 0.0f, 1.0f);
                dialog.fadeAnimator.setDuration(300L);
                dialog.fadeAnimator.addListener(new AlphaAnimationListener(dialog));
                dialog.fadeAnimator.start();
            }
        }
    }

    @Override
    public BaseDialog createDialog(Context context) {
        // Builds the underlying dialog from the layout and theme and registers this object as the
        // dismiss listener.
        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder<>(context);
        dialogBuilder.tag = StringDecoder.decode("", "");
        dialogBuilder.setLayout(R.layout.nnvv, -1, -1);
        // Because the dialog is not cancelable, it closes only through its own controls, such as
        // the close button's DismissClickListener.
        dialogBuilder.setCancelable(false);
        dialogBuilder.theme = R.style.aaeeff;
        // Without this assignment, onDismiss would not run and the callback would never get the
        // result.
        dialogBuilder.dismissListener = this;
        return dialogBuilder.build();
    }

    @Override
    public void onCreate2() {
        // The window may be null, in which case the size is left to the builder's layout settings.
        LMDialogWindow dialogWindow = getDialogWindow();
        if (dialogWindow != null) {
            ((DialogHolder) dialogWindow).setSize(-1, -1);
        }
        closeButton = (BitmapSafeImageView) findViewById2(R.id.aahhgg);
        titleText = (LMTextView) findViewById2(R.id.aahhpp);
        descText = (LMTextView) findViewById2(R.id.aahhhh);
        rewardList = (RecyclerView) findViewById2(R.id.aahhii);
        dayList = (RecyclerView) findViewById2(R.id.aahhoo);
        checkInButton = (LMTextView) findViewById2(R.id.aahhnn);
        decorView = findViewById2(R.id.aaeenn);
        overlayView = findViewById2(R.id.aaeemm);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the rewards scroll sideways. The day
        // list below uses the same setting.
        linearLayoutManager.setOrientation(0);
        this.rewardList.setLayoutManager(linearLayoutManager);
        // Only the reward list gets a spacing decoration; the day strip has none.
        this.rewardList.addItemDecoration(new LinearSpacingDecoration(this));
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this.context);
        linearLayoutManager2.setOrientation(0);
        this.dayList.setLayoutManager(linearLayoutManager2);
        this.closeButton.setOnClickListener(new DismissClickListener(this));
        this.checkInButton.setOnClickListener(new ShowRewardClickListener(this));
        // Must come after the lookups above, because onItemSelected treats a null closeButton as
        // "views not bound yet" and then does nothing.
        onItemSelected(this.checkinInfo);
    }

    @Override
    public void onItemSelected(CheckinInfo mReward) {
        if (mReward != null) {
            ArrayList<CheckinRewardGroup> mRewardList = mReward.groups;
            // Input that is null, has no groups, or arrives before onCreate2 is ignored, and the
            // previous checkinInfo is kept.
            if (mRewardList != null && !mRewardList.isEmpty() && this.closeButton != null) {
                this.checkinInfo = mReward;
                this.titleText.setAppText(mReward.title);
                this.descText.setAppText(mReward.description);
                int count = mReward.count;
                // A count outside 0..7 updates the title and description only: no lists, countdown
                // or guide are set up.
                if (count >= 0 && count <= 7) {
                    // The seventh day maps to the last reward group
                    if (count == 7) {
                        // For example, with seven groups a count of 7 becomes index 6; counts 0 to
                        // 6 are used as indexes directly.
                        count = mReward.groups.size() - 1;
                    }
                    CheckinRewardGroup checkinRewardGroup = mReward.groups.get(count);
                    CheckInAdapterForAR checkInAdapter = new CheckInAdapterForAR(this.context, checkinRewardGroup.rewards);
                    this.rewardList.setAdapter(checkInAdapter);
                    DayAdapter dayAdapter = new DayAdapter();
                    // The day strip highlights the mapped index, so day 7 marks the last of the
                    // seven labels.
                    dayAdapter.currentDay = count;
                    dayAdapter.showMarker = true;
                    this.dayList.setAdapter(dayAdapter);
                    long timestamp = this.checkinInfo.timestamp;
                    // A timestamp of zero or less means no countdown is started.
                    if (timestamp > 0) {
                        CheckInCountdownListener countdownListener = new CheckInCountdownListener(this);
                        // Cancels any earlier timer first so two timers never tick at once.
                        cancelCountDown();
                        // The timestamp is taken as seconds and converted to milliseconds, ticking
                        // every second. For example, 90 gives a 90000 ms countdown with 90 ticks.
                        CountdownTimer timer = new CountdownTimer(timestamp * 1000, 1000);
                        this.countdownTimer = timer;
                        timer.listener = countdownListener;
                        timer.start();
                    }
                    // Guide overlay, shown while the per-user flag is not set
                    if (((ActivityLifecycleTracker2) AppRuntime.tracker).isPrivacyAccepted()
                            && !PrefsStore.getInstance(AppRuntime.application).getBoolean(KeyDecoder.decode("", "") + UserManager.instance.getUserId(), false)) {
                        LMDialogWindow dialogWindow = getDialogWindow();
                        if (dialogWindow != null) {
                            ((DialogHolder) dialogWindow).setDimAmount(0);
                        }
                        this.showGuide = true;
                        this.guideBackground = (BitmapSafeImageView) findViewById2(R.id.ccllhh);
                        this.guideFirstLayout = (ConstraintLayout) findViewById2(R.id.ccllee);
                        LMTextView guideFirstTitle = (LMTextView) findViewById2(R.id.cckkyy);
                        this.guideRewardList = (RecyclerView) findViewById2(R.id.ccllll);
                        this.guideDayList = (RecyclerView) findViewById2(R.id.ccllmm);
                        this.guideFirstImage = (BitmapSafeImageView) findViewById2(R.id.ccllbb);
                        this.guideFirstText = (LMTextView) findViewById2(R.id.ccllii);
                        this.guideSecondLayout = (ConstraintLayout) findViewById2(R.id.ccllff);
                        LMTextView guideSecondTitle = (LMTextView) findViewById2(R.id.cckkzz);
                        this.guideSecondImage = (BitmapSafeImageView) findViewById2(R.id.ccllcc);
                        this.guideSecondText = (LMTextView) findViewById2(R.id.cclljj);
                        this.guideThirdLayout = (ConstraintLayout) findViewById2(R.id.ccllgg);
                        this.guideButton = (LMTextView) findViewById2(R.id.ccllaa);
                        this.guideThirdImage = (BitmapSafeImageView) findViewById2(R.id.cclldd);
                        this.guideThirdText = (LMTextView) findViewById2(R.id.ccllkk);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
                        linearLayoutManager.setOrientation(0);
                        this.guideRewardList.setLayoutManager(linearLayoutManager);
                        this.guideRewardList.addItemDecoration(new SpacingDecoration(this));
                        CheckinRewardGroup guideRewardGroup = this.checkinInfo.groups.get(this.checkinInfo.count);
                        CheckInAdapterForAR guideAdapter = new CheckInAdapterForAR(this.context, guideRewardGroup.rewards);
                        guideAdapter.visible = false;
                        this.guideRewardList.setAdapter(guideAdapter);
                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this.context);
                        linearLayoutManager2.setOrientation(0);
                        this.guideDayList.setLayoutManager(linearLayoutManager2);
                        DayAdapter guideDayAdapter = new DayAdapter();
                        guideDayAdapter.currentDay = this.checkinInfo.count;
                        // The guide's day strip hides the current-day marker that the main strip
                        // shows.
                        guideDayAdapter.showMarker = false;
                        this.guideDayList.setAdapter(guideDayAdapter);
                        // Visibility 0 is View.VISIBLE. The third guide layout is not shown here;
                        // it is revealed later in the sequence.
                        this.guideBackground.setVisibility(0);
                        this.guideFirstLayout.setVisibility(0);
                        this.guideSecondLayout.setVisibility(0);
                        this.guideBackground.setOnClickListener(new RetryClickListener(this));
                        this.guideButton.setOnClickListener(new ClickProxyListener(this));
                        if (this.showGuide) {
                            if (this.guideFirstImage != null && this.guideFirstText != null && this.guideSecondImage != null
                                    && this.guideSecondText != null && this.guideThirdImage != null && this.guideThirdText != null) {
                                this.guideAnimating = true;
                                // The first image becomes fully visible between 500 and 800 ms
                                // after this call, and its FadeInListener runs when that fade
                                // ends.
                                this.guideFirstImage.animate().alpha(1.0f).setDuration(300).setStartDelay(500).setListener(new FadeInListener(this)).start();
                                // The second image fades between 2100 and 2400 ms, so the two
                                // steps appear about 1.6 s apart.
                                this.guideSecondImage.animate().alpha(1.0f).setDuration(300).setStartDelay(2100).setListener(new EnableResendListener(this)).start();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Must be set before the dialog is dismissed, or onDismiss has no one to report to.
     */
    public void setCallback(DialogResultCallback dialogResultCallback) {
        this.callback = dialogResultCallback;
    }

    /**
     * Binds the seven-day strip: days up to currentDay get the reached colour, currentDay gets the
     * marker, and the ends drop their outer connector lines.
     */
    public class DayAdapter extends RecyclerView.Adapter {
        public int currentDay;
        public boolean showMarker;

        @Override
        public int getItemCount() {
            return DAY_LABELS.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            DayViewHolder dayViewHolder = (DayViewHolder) viewHolder;
            // Views are recycled, so the marker is hidden first and shown again only for the
            // current day.
            dayViewHolder.marker.setVisibility(View.GONE);
            // With currentDay 2, positions 0, 1 and 2 get the reached line colour and icon.
            if (i <= this.currentDay) {
                ResourceHelper instance = ResourceHelper.getInstance();
                int colorRes = R.color.iiyy;
                dayViewHolder.leftLine.setBackgroundColor(instance.getColor(colorRes));
                dayViewHolder.rightLine.setBackgroundColor(ResourceHelper.getInstance().getColor(colorRes));
                LabelImageView labelImageView = dayViewHolder.dayIcon;
                String str = StringDecoder.decode("", "");
                RoundedImageView roundedImageView = labelImageView.labelConfig;
                if (roundedImageView != null) {
                    labelImageView.loadLabelImage(roundedImageView.getText(), str, 0);
                }
            }

            // Set in both branches so that a recycled view from position 0 does not keep its left
            // line hidden.
            if (i == 0) {
                dayViewHolder.leftLine.setVisibility(View.GONE);
            } else {
                dayViewHolder.leftLine.setVisibility(View.VISIBLE);
            }

            // Runs after the block above, so the current day's icon and right line replace the
            // colours just applied.
            if (i == this.currentDay) {
                dayViewHolder.marker.setVisibility(View.VISIBLE);
                LabelImageView labelImageView = dayViewHolder.dayIcon;
                String str = StringDecoder.decode("", "");
                RoundedImageView roundedImageView = labelImageView.labelConfig;
                if (roundedImageView != null) {
                    labelImageView.loadLabelImage(roundedImageView.getText(), str, 0);
                }
                dayViewHolder.rightLine.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")));
                TextHelper.setTextColorRes(R.color.iiyy, dayViewHolder.dayText);
            }

            // The last position has no right neighbour, so its right connector is removed.
            if (i == DAY_LABELS.length - 1) {
                dayViewHolder.rightLine.setVisibility(View.GONE);
                LabelImageView labelImageView = dayViewHolder.dayIcon;
                String str = StringDecoder.decode("", "");
                RoundedImageView roundedImageView = labelImageView.labelConfig;
                if (roundedImageView != null) {
                    labelImageView.loadLabelImage(roundedImageView.getText(), str, 0);
                }
            }

            // Runs last among the icon loads, so when the final day is also the current day this
            // image is the one that stays.
            if (i == DAY_LABELS.length - 1 && i == this.currentDay) {
                LabelImageView labelImageView = dayViewHolder.dayIcon;
                String str = StringDecoder.decode("", "");
                RoundedImageView roundedImageView = labelImageView.labelConfig;
                if (roundedImageView != null) {
                    labelImageView.loadLabelImage(roundedImageView.getText(), str, 0);
                }
            }
            // Guide strips set showMarker to false; this overrides the marker shown for the
            // current day.
            if (!this.showMarker) {
                dayViewHolder.marker.setVisibility(View.GONE);
            }
            dayViewHolder.dayText.setAppText(DAY_LABELS[i]);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with a null parent, so the root view's layout params come from the
            // RecyclerView rather than from the item XML.
            View inflate = View.inflate(DailyCheckInLMDialogForAR.this.context, R.layout.aammkk, null);
            return new DayViewHolder(inflate);
        }

        public class DayViewHolder extends RecyclerView.ViewHolder {
            public LabelImageView marker;
            public View leftLine;
            public View rightLine;
            public LabelImageView dayIcon;
            public LMTextView dayText;

            public DayViewHolder(View view) {
                super(view);
                this.marker = (LabelImageView) view.findViewById(R.id.aahhqq);
                this.leftLine = view.findViewById(R.id.aahhtt);
                this.rightLine = view.findViewById(R.id.aahhxx);
                this.dayIcon = (LabelImageView) view.findViewById(R.id.aahhrr);
                this.dayText = (LMTextView) view.findViewById(R.id.aahhss);
            }
        }
    }

    @Override
    public void onStart() {
        cancelCountDown();
        ObjectAnimator objectAnimator = this.fadeAnimator;
        if (objectAnimator != null && objectAnimator.isRunning()) {
            this.fadeAnimator.cancel();
            this.fadeAnimator = null;
        }
    }

    /**
     * Detaches the listener before cancelling so the old listener is no longer referenced by the
     * timer. Clearing the field lets a later call skip the timer.
     */
    public final void cancelCountDown() {
        CountdownTimer timer = this.countdownTimer;
        if (timer != null) {
            timer.listener = null;
            timer.cancel();
            this.countdownTimer = null;
        }
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        if (this.showGuide) {
            BitmapSafeImageView bitmapSafeImageView = this.guideBackground;
            if (bitmapSafeImageView != null) {
                bitmapSafeImageView.setBackgroundColor(0);
            }
        }
        DialogResultCallback dialogResultCallback = this.callback;
        if (dialogResultCallback != null) {
            dialogResultCallback.onDialogResult(this, this.checkedIn, this.showGuide);
        }
    }
}
