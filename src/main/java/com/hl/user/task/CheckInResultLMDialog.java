/*
 * Shows a full-screen, non-cancelable dialog that lists up to three check-in rewards and can then
 * fly copies of their icons toward a given window point. Callers fill checkInResult, resultType
 * and pendingTargetLocation before onCreate2 runs, because onCreate2 reads them once: it binds the
 * views, hides every reward slot, then fills one slot per reward and copies the pending location
 * into targetLocation. When the dialog is shown, onDialogShown posts message 18 to the handler
 * after 3 seconds, but only if a target location exists. The handler hides the content layout and,
 * for each reward, scales a flying image down while moving it along a curve from its slot to the
 * target. onStart cancels a running fly animation, drops pending messages and nulls the handler so
 * no new fly can be scheduled.
 */
package com.hl.user.task;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.assets.ResourceHelper;

import checkin2.BezierEvaluator;
import checkin2.DismissOnAnimEndListener;
import checkin2.PositionUpdateListener;

import com.highlive.live.R;
import com.hl.user.checkin.presenter.info.CheckInResult;
import com.hl.user.checkin.presenter.info.RewardItem;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmdialogcomponent.LMDialogWindow;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;

import app.util8.DisplayUtils;

import app.format.TextHelper;

import java.util.ArrayList;
import java.util.Objects;

import app.vcall.ninebeam.VcallUtils;

import app.widget5.BitmapSafeImageView;
import app.widget5.RoundedImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

public class CheckInResultLMDialog extends LMDialogProxy implements BaseDialog.ShowListener {
    /**
     * Reassigned once per flying icon in the handler loop, so after it ends this holds the set of
     * the last icon started, and that set is the one onStart can cancel.
     */
    public AnimatorSet flyAnimatorSet;
    /**
     * Set in onCreate2 to the result's reward list; its size bounds how many icons fly.
     */
    public ArrayList<RewardItem> rewardItems;
    public CheckInResult checkInResult;
    /**
     * Window coordinates as {x, y}; copied into targetLocation only when the result has at least
     * one reward.
     */
    public int[] pendingTargetLocation;
    /**
     * 1 swaps the header drawable, 2 loads a label image and sets a different title; any other
     * value keeps the layout's header.
     */
    public int resultType;
    public LMTextView titleText;
    public BitmapSafeImageView closeButton;
    public LabelImageView headerImage;
    public ConstraintLayout contentLayout;
    public int[] targetLocation;
    /**
     * The three arrays below hold one view per reward position (0 to 2), bound in onCreate2 and
     * filled in reward order.
     */
    public TextView[] countTexts = new TextView[3];
    public TextView[] nameTexts = new TextView[3];
    public LoadingImageView[] rewardImages = new LoadingImageView[3];
    /**
     * Duration in milliseconds shared by the scale and move animators of each flying icon.
     */
    public int flyDuration;
    /**
     * Views separate from rewardImages that carry the animation, so the slots inside the hidden
     * content layout are left untouched.
     */
    public LabelImageView[] flyingImages;
    public Handler handler;

    static {
        StringDecoder.decode("", "");
    }

    public CheckInResultLMDialog(Context context) {
        super(context);
        new Handler(Looper.getMainLooper());
        flyDuration = 700;
        flyingImages = new LabelImageView[3];
        // The no-argument Handler binds to the constructing thread's Looper, so the dialog must be
        // built on a thread that has one, such as the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Message 18 starts flying the reward icons towards the target location
                if (message.what == 18) {
                    CheckInResultLMDialog dialog = CheckInResultLMDialog.this;
                    if (dialog.contentLayout != null) {
                        int[] targetLocation = dialog.targetLocation;
                        // Message 18 arrives 3 seconds after showing, so each guard re-checks that
                        // views are bound, a target exists, there are rewards and the dialog is
                        // still on screen.
                        if (targetLocation != null && targetLocation.length != 0 && dialog.flyingImages != null) {
                            ArrayList<RewardItem> list = dialog.rewardItems;
                            if (list != null && !list.isEmpty() && dialog.isShowing()) {
                                // 4 is View.INVISIBLE: the layout keeps its size and position, so
                                // the anchor images still report where each icon starts.
                                dialog.contentLayout.setVisibility(4);
                                StringDecoder.decode("", "");
                                int length = dialog.flyingImages.length;
                                int size = dialog.rewardItems.size();
                                // Runs min(3, rewards) times; with 2 rewards only two icons fly,
                                // with 5 rewards three do.
                                for (int i = 0; i < length && i < size; i++) {
                                    ImageView view = dialog.flyingImages[i];
                                    if (view != null) {
                                        // 0 is View.VISIBLE; the flying copy appears where the
                                        // hidden slot was.
                                        view.setVisibility(0);
                                        int[] location = new int[2];
                                        LoadingImageView[] images = dialog.rewardImages;
                                        if (i < images.length) {
                                            ImageView anchor = images[i];
                                            if (anchor != null) {
                                                // The anchor's top-left corner in window coordinates
                                                // becomes the curve's start point.
                                                anchor.getLocationInWindow(location);
                                                int[] target = dialog.targetLocation;
                                                StringDecoder.decode("", "");
                                                Objects.toString(view);
                                                StringDecoder.decode("", "");
                                                int startX = location[0];
                                                StringDecoder.decode("", "");
                                                int startY = location[1];
                                                StringDecoder.decode("", "");
                                                int targetX = target[0];
                                                StringDecoder.decode("", "");
                                                int targetY = target[1];
                                                if (target.length == 0) {
                                                    dialog.dismiss();
                                                } else {
                                                    PointF start = new PointF();
                                                    PointF end = new PointF();
                                                    PointF control = new PointF();
                                                    start.x = location[0];
                                                    start.y = location[1];
                                                    // The end point sits 20 dp left of and 40 dp above
                                                    // the target; with target (500, 900) at density 2.0
                                                    // it is (460, 820).
                                                    end.x = target[0] - DisplayUtils.dpToPx(20.0F);
                                                    end.y = target[1] - DisplayUtils.dpToPx(40.0F);
                                                    // The control point lies 300 px right of and 500 px
                                                    // above the start, so from (100, 1000) it is (400,
                                                    // 500) and the path bows upward before coming down.
                                                    control.x = start.x + 300.0F;
                                                    control.y = start.y - 500.0F;
                                                    // Both axes shrink from full size to a tenth while
                                                    // the icon travels.
                                                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X,
                                                            new float[]{1.0F, 0.1F});
                                                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(view,
                                                            View.SCALE_Y, new float[]{1.0F, 0.1F});
                                                    // The animated values are PointF objects produced by
                                                    // BezierEvaluator between start and end, bent by the
                                                    // control point.
                                                    ValueAnimator move = ValueAnimator.ofObject(new BezierEvaluator(control), start,
                                                            end);
                                                    // The update listener receives each interpolated
                                                    // point for this particular view.
                                                    move.addUpdateListener(new PositionUpdateListener(dialog, view));
                                                    (dialog.flyAnimatorSet = new AnimatorSet()).setDuration(dialog.flyDuration);
                                                    dialog.flyAnimatorSet.playTogether(scaleX, scaleY, move);
                                                    dialog.flyAnimatorSet.start();
                                                    // The listener is attached right after start;
                                                    // AnimatorSet still delivers the end callback to
                                                    // listeners added while running.
                                                    dialog.flyAnimatorSet.addListener(new DismissOnAnimEndListener(dialog, view));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    @Override
    public BaseDialog createDialog(Context context) {
        // Builds a non-cancelable dialog with a dim amount of 0 and this object as show listener,
        // so onShow can schedule the fly.
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.nnww, -1, -1);
        builder.setCancelable(false);
        builder.showListener = this;
        builder.dimAmount = 0.0F;
        return builder.build();
    }

    @Override
    public void onShow(BaseDialog dialog) {
        onDialogShown(dialog);
    }

    /**
     * Without a target location nothing is scheduled and the dialog stays until the close button
     * dismisses it.
     */
    public void onDialogShown(BaseDialog dialog) {
        int[] targetLocation = this.targetLocation;
        if (targetLocation != null && targetLocation.length > 0) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(18, 3000L);
            }
        }
    }

    @Override
    public void onCreate2() {
        LMDialogWindow window = getDialogWindow();
        if (window != null) {
            ((DialogHolder) window).setSize(-1, -1);
        }
        titleText = (LMTextView) findViewById2(R.id.aaggtt);
        closeButton = (BitmapSafeImageView) findViewById2(R.id.aaggkk);
        this.rewardImages[0] = (LoadingImageView) findViewById2(R.id.aaggpp);
        this.nameTexts[0] = (LMTextView) findViewById2(R.id.ggvvtt);
        this.countTexts[0] = (LMTextView) findViewById2(R.id.aaggmm);
        this.rewardImages[1] = (LoadingImageView) findViewById2(R.id.aaggqq);
        this.nameTexts[1] = (LMTextView) findViewById2(R.id.ggvvuu);
        this.countTexts[1] = (LMTextView) findViewById2(R.id.aaggnn);
        this.rewardImages[2] = (LoadingImageView) findViewById2(R.id.aaggrr);
        this.nameTexts[2] = (LMTextView) findViewById2(R.id.ggvvvv);
        this.countTexts[2] = (LMTextView) findViewById2(R.id.aaggoo);
        contentLayout = (ConstraintLayout) findViewById2(R.id.aappvv);
        this.headerImage = (LabelImageView) findViewById2(R.id.ggvvdd);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckInResultLMDialog.this.dismiss();
            }
        });
        // Hiding all nine slot views first means slots without a reward stay gone: with 2 rewards
        // the third slot stays hidden; it must run after every slot view is bound.
        hideRewardViews();
        flyingImages[0] = (LabelImageView) findViewById2(R.id.aaffii);
        flyingImages[1] = (LabelImageView) findViewById2(R.id.aaffjj);
        flyingImages[2] = (LabelImageView) findViewById2(R.id.aaffkk);
        CheckInResult result = checkInResult;
        if (result != null) {
            ArrayList<RewardItem> rewards = result.rewards;
            // The title formats the result's total into a string resource; nothing below runs for
            // an empty reward list.
            if (!rewards.isEmpty()) {
                titleText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.aassgg, Integer.valueOf(checkInResult.total)));
                int type = resultType;
                if (type == 1) {
                    this.headerImage.setImageResource(R.drawable.lluu);
                } else if (type == 2) {
                    LabelImageView header = this.headerImage;
                    String label = StringDecoder.decode("", "");
                    RoundedImageView config = header.labelConfig;
                    // The label image is loaded only when the header already has a label
                    // configuration.
                    if (config != null) {
                        header.loadLabelImage(config.getText(), label, 0);
                    }
                    VcallUtils.setTextFromId(R.string.aasscc, titleText);
                }
                // The pending location is adopted only on this path, so without rewards no fly is
                // ever scheduled.
                int[] location = pendingTargetLocation;
                if (location != null) {
                    this.targetLocation = location;
                }
                if (rewards.isEmpty()) {
                    hideRewardViews();
                } else {
                    rewardItems = rewards;
                    int size = rewards.size();
                    for (int index = 0; index < size; index++) {
                        RewardItem item = rewards.get(index);
                        if (item != null) {
                            LoadingImageView[] images = this.rewardImages;
                            if (index < images.length) {
                                LoadingImageView image = images[index];
                                // A missing view at this index skips the remaining views of the
                                // same reward through continue.
                                if (image == null) {
                                    continue;
                                }
                                image.setVisibility(0);
                                // The same source is loaded into the static slot and, below, into
                                // its flying copy so both show the same icon.
                                image.loadWithCallback(item.title, 0, null);
                            }
                            LabelImageView[] flying = flyingImages;
                            if (index < flying.length) {
                                LoadingImageView flyingImage = flying[index];
                                if (flyingImage == null) {
                                    continue;
                                }
                                flyingImage.loadWithCallback(item.title, 0, null);
                            }
                            TextView[] countTexts = this.countTexts;
                            if (index < countTexts.length) {
                                TextView view = countTexts[index];
                                if (view == null) {
                                    continue;
                                }
                                view.setVisibility(0);
                                // The count text is built from a decoded prefix followed by the
                                // item's count.
                                TextHelper.setTextFromBuilder(new StringBuilder().append(StringDecoder.decode("", "")), item.count, view);
                            }
                            TextView[] nameTexts = this.nameTexts;
                            if (index < nameTexts.length) {
                                TextView view = nameTexts[index];
                                if (view != null) {
                                    view.setVisibility(0);
                                    view.setText(item.url);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        // Cancels only a set that is still running; a finished one is left referenced.
        AnimatorSet set = flyAnimatorSet;
        if (set != null && set.isRunning()) {
            flyAnimatorSet.cancel();
            flyAnimatorSet = null;
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Nulling the handler after clearing its queue also makes onDialogShown skip
            // scheduling later.
            this.handler = null;
        }
    }

    /**
     * Sets every slot view to 8 (View.GONE); each array entry must be non-null, so this runs only
     * after binding.
     */
    public final void hideRewardViews() {
        StringDecoder.decode("", "");
        int length = rewardImages.length;
        int textIndex = 0;
        for (int index = 0; index < length; index++) {
            rewardImages[index].setVisibility(8);
        }
        int countLength = countTexts.length;
        for (int index = 0; index < countLength; index++) {
            countTexts[index].setVisibility(8);
        }
        int nameLength = nameTexts.length;
        for (; textIndex < nameLength; textIndex++) {
            nameTexts[textIndex].setVisibility(8);
        }
    }
}
