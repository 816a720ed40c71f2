/*
 * Shows a full-screen sign-in result dialog that lists up to three rewards and then animates each
 * reward icon flying to a target point. onCreate2 binds the three parallel slot arrays (slot,
 * icon, name, count, fly view) by index and fills them from checkInResult. It also copies
 * savedRewardPositions into rewardPositions. onShow schedules message 0x12 on flyHandler three
 * seconds later. That message hides the reward panel and starts a curved, shrinking 700 ms flight
 * for each reward from its icon's window position toward rewardPositions. onStart cancels a
 * running flight, drops pending messages and nulls the handler, after which onShow no longer
 * schedules the flight.
 */
package com.hl.user.task;

import app.format.TextHelper;
import app.handlers.ClickDispatcher;
import app.util8.DisplayUtils;
import widget.AvatarView2;
import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import util.strings.StringDecoder;

import checkin2.BezierEvaluator;
import checkin2.HideOnEndListener;
import checkin2.SignInPositionListener;

import com.highlive.live.R;
import com.hl.user.checkin.presenter.info.CheckInResult;
import com.hl.user.checkin.presenter.info.RewardItem;
import com.hl.user.checkin.presenter.utils.CheckInUtil;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmdialogcomponent.LMDialogWindow;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

/**
 * Dialog proxy that registers itself as the dialog's show listener, so onShow below runs when the
 * window appears.
 */
public class SignInResultLMDialog extends LMDialogProxy implements BaseDialog.ShowListener {

    @Override
    public BaseDialog createDialog(Context context) {
        // Builds a match-parent window with dragging turned off and this object as show listener;
        // the show listener is what later triggers the reward flight.
        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder<>(context);
        dialogBuilder.tag = StringDecoder.decode("", "");
        dialogBuilder.setLayout(R.layout.nnxx, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialogBuilder.setWindowDrag(false);
        dialogBuilder.showListener = this;
        dialogBuilder.theme = R.style.aaeeff;
        return dialogBuilder.create();
    }

    /**
     * Main-looper handler that runs the reward flight when message 0x12 arrives, which onShow
     * posts with a 3000 ms delay; the code runs on the UI thread, so it can read view locations
     * and start animators directly.
     */
    public Handler flyHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x12) { // 18
                int rewardPositionsLen;
                // A null rewardContainer or rewardPositions is treated as a zero-length target,
                // which makes the check below skip the whole flight.
                if (rewardContainer == null || rewardPositions == null) {
                    rewardPositionsLen = 0;
                } else {
                    rewardPositionsLen = rewardPositions.length;
                }
                // The flight needs a target, fly views, at least one reward and a dialog that is
                // still showing; otherwise the message does nothing.
                if (rewardPositionsLen != 0 && rewardFlyViews != null &&
                        (rewardItems != null && !rewardItems.isEmpty()) && isShowing()) {
                    // The static reward panel is hidden so only the flying copies stay visible;
                    // the panel is not shown again here.
                    rewardContainer.setVisibility(View.INVISIBLE);
                    StringDecoder.decode("", "");
                    //数值下标从0,1,2,3...
                    final int REWARD_VIEWS_MAX = rewardFlyViews.length;
                    final int rewardItemsMax = rewardItems.size();
                    // The loop stops at the shorter of the fly-view array and the reward list, so
                    // with 3 fly views and 5 rewards only indices 0 to 2 fly.
                    for (int i = 0; i < REWARD_VIEWS_MAX && i < rewardItemsMax; i++) {
                        final ImageView castView = rewardFlyViews[i];
                        if (castView != null) {
                            castView.setVisibility(View.VISIBLE);
                            int[] girlPos = new int[2];
                            {
                                // The start point is the matching icon's position in window
                                // coordinates; if that icon slot is missing, this reward is
                                // skipped after its fly view has already been made visible.
                                if (i < rewardIconViews.length && rewardIconViews[i] != null) {
                                    rewardIconViews[i].getLocationInWindow(girlPos);
                                } else {
                                    continue;
                                }
                            }
                            // rewardPositions holds the target as {x, y} in window coordinates,
                            // matching the coordinate space of girlPos.
                            int[] soldierPos = rewardPositions;
                            final String msglog = StringDecoder.decode("", "") + castView
                                    + StringDecoder.decode("", "") + girlPos[0]
                                    + StringDecoder.decode("", "") + girlPos[1]
                                    + StringDecoder.decode("", "") + soldierPos[0]
                                    + StringDecoder.decode("", "") + soldierPos[1];
                            if (soldierPos.length == 0) {
                                dismiss();
                            } else {
                                //定义Bezier曲线的起点、终点、控制点（曲度）
                                final PointF startP = new PointF();
                                final PointF endP = new PointF();
                                final PointF controlP = new PointF();
                                //起点
                                startP.x = girlPos[0];
                                startP.y = girlPos[1];
                                //终点
                                endP.x = soldierPos[0] - DisplayUtils.dpToPx(20);
                                endP.y = soldierPos[1] - DisplayUtils.dpToPx(40);
                                //控制点
                                controlP.x = startP.x + 300;
                                controlP.y = startP.y - 500;

                                //改变castView大小
                                ObjectAnimator scaleAnimationX = ObjectAnimator.ofFloat(castView,
                                        View.SCALE_X, 1.0f, 0.1f);
                                ObjectAnimator scaleAnimationY = ObjectAnimator.ofFloat(castView,
                                        View.SCALE_Y, 1.0f, 0.1f);
                                //AnimatorSet 同时执行三个动画
                                ValueAnimator bezierAnimator = ValueAnimator.ofObject(
                                        new BezierEvaluator(controlP), startP, endP);
                                bezierAnimator.addUpdateListener(new SignInPositionListener(SignInResultLMDialog.this, castView));
                                // A new AnimatorSet is created for each reward and stored in the
                                // shared flyAnimator field, so with several rewards the field ends
                                // up holding the last one started; onStart only checks that one.
                                flyAnimator = new AnimatorSet();
                                flyAnimator.setDuration(700);
                                flyAnimator.playTogether(scaleAnimationX, scaleAnimationY, bezierAnimator);
                                flyAnimator.start();
                                // The end listener is added after start(); it still receives
                                // onAnimationEnd because the set ends 700 ms later on this thread.
                                flyAnimator.addListener(new HideOnEndListener(SignInResultLMDialog.this, castView));
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Sets every slot view in the four parallel arrays to GONE. Each array element must already be
     * bound by onCreate2, because every element is dereferenced without a null check.
     */
    public final void hideRewardViews() {
        StringDecoder.decode("", "");
        for (LoadingImageView iconView : rewardIconViews) {
            iconView.setVisibility(View.GONE);
        }
        for (TextView countView : rewardCountViews) {
            countView.setVisibility(View.GONE);
        }
        for (TextView nameView : rewardNameViews) {
            nameView.setVisibility(View.GONE);
        }
        for (ViewGroup slotView : rewardSlotViews) {
            slotView.setVisibility(View.GONE);
        }
    }

    /**
     * Target {x, y} of the flight in window coordinates; onShow only schedules the flight when
     * this is non-null and non-empty.
     */
    public int[] rewardPositions;

    /**
     * Parallel three-element arrays: index i of each array belongs to the same reward slot, filled
     * in onCreate2 from the i-th reward.
     */
    public final TextView[] rewardCountViews = new TextView[3];
    public final TextView[] rewardNameViews = new TextView[3];
    public final LoadingImageView[] rewardIconViews = new LoadingImageView[3];
    public final ViewGroup[] rewardSlotViews = new ViewGroup[3];
    public final AvatarView2[] rewardFlyViews = new AvatarView2[3];
    public ConstraintLayout rewardContainer;

    /**
     * Most recently started flight set; onStart cancels it if it is still running.
     */
    public AnimatorSet flyAnimator;
    /**
     * Source of the rewards shown; onCreate2 reads it, so it has to be assigned before the dialog
     * is created.
     */
    public CheckInResult checkInResult;

    public ArrayList<RewardItem> rewardItems;

    /**
     * Target coordinates supplied from outside; onCreate2 copies them into rewardPositions only
     * when the result has at least one reward.
     */
    public int[] savedRewardPositions;

    public SignInResultLMDialog(Context context) {
        super(context);
    }

    @Override
    public void onShow(BaseDialog dialog) {
        // The delayed message is the only thing that starts the flight, so without a target
        // nothing is scheduled and the rewards just stay in place.
        if (rewardPositions != null && rewardPositions.length > 0 && flyHandler != null) {
            //发送延迟任务才会开始动画
            flyHandler.sendEmptyMessageDelayed(0x12, 3000);// 18
        }
    }

    @Override
    public void onCreate2() {
        // -1 is the MATCH_PARENT value, so the window fills the screen in both directions.
        LMDialogWindow dialogWindow = getDialogWindow();
        if (dialogWindow != null) {
            final int w = -1;//ViewGroup.LayoutParams.MATCH_PARENT;
            final int h = -1;//ViewGroup.LayoutParams.MATCH_PARENT;
            ((DialogHolder) dialogWindow).setLayout(w, h);
        }
        LMTextView evaluationGoToProfit = (LMTextView) findViewById2(R.id.aaggtt);
        ImageView imageButton = (BitmapSafeImageView) findViewById2(R.id.aaggkk);

        // Each group of four lookups binds one reward slot: icon, name, count and the container
        // for that index.
        rewardIconViews[0] = (LoadingImageView) findViewById2(R.id.aaggpp);
        rewardNameViews[0] = (LMTextView) findViewById2(R.id.ggvvtt);
        rewardCountViews[0] = (LMTextView) findViewById2(R.id.aaggmm);
        rewardSlotViews[0] = (ViewGroup) findViewById2(R.id.aaiizz);

        rewardIconViews[1] = (LoadingImageView) findViewById2(R.id.aaggqq);
        rewardNameViews[1] = (LMTextView) findViewById2(R.id.ggvvuu);
        rewardCountViews[1] = (LMTextView) findViewById2(R.id.aaggnn);
        rewardSlotViews[1] = (ViewGroup) findViewById2(R.id.aajjaa);

        rewardIconViews[2] = (LoadingImageView) findViewById2(R.id.aaggrr);
        rewardNameViews[2] = (LMTextView) findViewById2(R.id.ggvvvv);
        rewardCountViews[2] = (LMTextView) findViewById2(R.id.aaggoo);
        rewardSlotViews[2] = (ViewGroup) findViewById2(R.id.aajjbb);

        rewardContainer = (ConstraintLayout) findViewById2(R.id.aappvv);

        LMTextView backpack = (LMTextView) findViewById2(R.id.aaggii);

        if (CheckInUtil.useAlternateText()) backpack.setAppText(R.string.aassuu);

        // Click dispatchers are given this dialog and a fixed action code (28 for the backpack
        // text, 2 for the image button) to tell the handlers apart.
        backpack.setOnClickListener(
                new ClickDispatcher(this, 28)
        );
        imageButton.setOnClickListener(
                new app.banner4.ClickDispatcher(this, 2)
        );

        // All slots start hidden, and only the slots that receive a reward are shown again by the
        // loop below.
        hideRewardViews();

        rewardFlyViews[0] = (AvatarView2) findViewById2(R.id.aaffii);
        rewardFlyViews[1] = (AvatarView2) findViewById2(R.id.aaffjj);
        rewardFlyViews[2] = (AvatarView2) findViewById2(R.id.aaffkk);

        // With no result, or an empty reward list, the dialog keeps every slot hidden and
        // rewardPositions keeps whatever value it had before.
        if (checkInResult != null) {
            ArrayList<RewardItem> rewards = checkInResult.rewards;
            boolean empty = rewards.isEmpty();
            if (!empty) {
                if (savedRewardPositions != null) {
                    this.rewardPositions = savedRewardPositions;
                }
            } else {
                return;
            }
            if (rewards.isEmpty()) {
                hideRewardViews();
                return;
            }
            // rewardItems is shared with flyHandler, which reads it to decide how many icons fly.
            rewardItems = rewards;

            //三个奖励的Icon、数量和名称
            final int REWARD_SLOT_MAX = rewardSlotViews.length;
            //数值下标从0,1,2,...
            final int CHAMP = rewards.size();
            // Rewards past the third index fail every bounds check and show nothing. A null view
            // stops the rest of that reward's views because of continue, so a missing icon view
            // also leaves its fly view, count and name unfilled.
            for (int i = 0; i < CHAMP; ++i) {
                RewardItem reward = rewards.get(i);
                if (reward == null) continue;
                if (i < REWARD_SLOT_MAX) {
                    ViewGroup slotView = rewardSlotViews[i];
                    if (slotView == null) continue;
                    slotView.setVisibility(View.VISIBLE);
                }
                if (i < rewardIconViews.length) {
                    LoadingImageView iconView = rewardIconViews[i];
                    if (iconView == null) continue;
                    iconView.setVisibility(View.VISIBLE);
                    // The icon is loaded into both the visible slot icon and the matching fly
                    // view, so the flying copy shows the same image.
                    iconView.loadWithCallback(reward.icon, 0, null);
                }
                if (i < rewardFlyViews.length) {
                    AvatarView2 flyView = rewardFlyViews[i];
                    if (flyView == null) continue;
                    flyView.loadWithCallback(reward.icon, 0, null);
                }
                if (i < rewardCountViews.length) {
                    TextView countView = rewardCountViews[i];
                    if (countView == null) continue;
                    countView.setVisibility(View.VISIBLE);
                    // The count text is built from a decoded prefix followed by reward.count.
                    TextHelper.setTextFromBuilder(new StringBuilder().append(
                            StringDecoder.decode("", "")), reward.count, countView);
                }
                if (i < rewardNameViews.length) {
                    TextView nameView = rewardNameViews[i];
                    if (nameView == null) continue;
                    nameView.setVisibility(View.VISIBLE);
                    // The name label is filled from reward.url as it is.
                    nameView.setText(reward.url);
                }
            }
        }
    }

    @Override
    public void onStart() {
        // Stops a flight still in progress and removes any pending 0x12 message. Because
        // flyHandler is then null, a later onShow schedules nothing.
        if (flyAnimator != null && flyAnimator.isRunning()) {
            flyAnimator.cancel();
            flyAnimator = null;
        }
        if (flyHandler != null) {
            flyHandler.removeCallbacksAndMessages(null);
            flyHandler = null;
        }
    }


    /**
     * Constant 0, assigned in the static block rather than inline.
     */
    public static final int NO_VALUE;

    static {
        NO_VALUE = 0;
        StringDecoder.decode("", "");
    }
}
