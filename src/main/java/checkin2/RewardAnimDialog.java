/*
 * Full-screen, undimmed dialog that shows up to three reward slots and, three seconds after it
 * appears, flies each reward's icon along a Bezier curve toward a target point while shrinking it.
 * The caller must set rewardItems and targetLocation before showing, because onShow schedules
 * message 18 only when targetLocation is non-empty. The handler then rechecks views, items and
 * that the dialog is still showing. It builds one AnimatorSet per icon, combining scale animators
 * with a BezierEvaluator-driven translation. Dismissing forwards to dismissListener, cancels the
 * latest set and drops the handler, so no later flight can start.
 */
package checkin2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;
import com.hl.user.checkin.presenter.info.RewardItem;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import util.strings.StringDecoder;

public class RewardAnimDialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    public AnimatorSet animatorSet;
    public ConstraintLayout cancelLayout;
    /**
     * Used as the duration of every per-icon AnimatorSet, so scaling and travel share one length.
     */
    public int animDuration = 700;//总动画时间
    public LabelImageView bonusIcon;
    public BitmapSafeImageView closeButton;
    /**
     * The icons that actually move; index i starts from rewardIcons[i]'s position, so the two
     * arrays line up by index.
     */
    public LabelImageView flyIcons[] = new LabelImageView[3];
    public Context context;
    public Dialog dialog;
    public DialogInterface.OnDismissListener dismissListener;//外部传入的关闭监听器
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs the dialog; only message 18 is handled.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 18) { //启动动画
                // The dialog may have been dismissed during the 3 s delay, so nothing runs without
                // the layout, a target point, the fly icons, at least one reward and a dialog that
                // is still showing.
                if (rewardLayout == null || targetLocation == null || targetLocation.length == 0 || flyIcons == null) {
                    return;
                }
                if (rewardItems == null || rewardItems.isEmpty()) {
                    return;
                }
                if (dialog == null || !dialog.isShowing()) {
                    return;
                }
                // INVISIBLE keeps the reward row's layout space while hiding it, so only the
                // flying copies are seen.
                rewardLayout.setVisibility(View.INVISIBLE);
                StringDecoder.decode("", "");
                int iconLen = flyIcons.length;
                int rewardLen = rewardItems.size();
                int i;
                // Animates min(flyIcons.length, rewardItems.size()) icons; e.g. two rewards with
                // three fly icons animate indices 0 and 1 only.
                for (i = 0; i < iconLen && i < rewardLen; i++) {
                    LabelImageView labelImageView = flyIcons[i];
                    if (labelImageView == null) {
                        continue;
                    }
                    labelImageView.setVisibility(View.VISIBLE);
                    int iconLoc[] = new int[2];
                    // The start point is the matching reward icon's window location; without that
                    // icon the index is skipped and no animation is built for it.
                    if (i < rewardIcons.length && rewardIcons[i] != null) {
                        rewardIcons[i].getLocationInWindow(iconLoc);
                    } else {
                        continue;
                    }
                    // targetLoc refers to the same array as targetLocation, not a copy.
                    int targetLoc[] = targetLocation;
                    StringDecoder.decode("", "");
                    Objects.toString(labelImageView);
                    StringDecoder.decode("", "");
                    iconLoc[0] = iconLoc[0];
                    StringDecoder.decode("", "");
                    iconLoc[1] = iconLoc[1];
                    StringDecoder.decode("", "");
                    targetLoc[0] = targetLoc[0];
                    StringDecoder.decode("", "");
                    targetLoc[1] = targetLoc[1];
                    if (targetLocation.length == 0) {//结束回调
                        dismiss();
                        continue;
                    }
                    //创建3个动画,由这3个动画集合成一个动画
                    //位移动画就是我们用属性动画写的贝塞尔曲线动画
                    //缩放动画
                    PointF startF = new PointF();//起点
                    PointF endF = new PointF();//结束点
                    PointF controlF = new PointF();//控制点
                    startF.x = (float) iconLoc[0];
                    startF.y = (float) iconLoc[1];
                    // The end point sits dpToPx(20) left of and dpToPx(40) above the target; if
                    // those come to 40 and 80 px, target (500, 900) ends at (460, 820).
                    endF.x = (float) (targetLoc[0] - DisplayUtils.dpToPx(20.0f));
                    endF.y = (float) (targetLoc[1] - DisplayUtils.dpToPx(40.0f));
                    controlF.x = startF.x + 300;//这里注意一下，控制点的坐标可以是任意的，控制x坐标和y坐标,就能达到不同的贝塞尔曲线
                    // The control point lies 300 px right of and 500 px above the start, which
                    // bows the path upward; e.g. start (100, 800) gives control (400, 300).
                    controlF.y = startF.y - 500;
                    // Both axes scale from full size to 10%, so each icon shrinks as it nears the
                    // target.
                    ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(labelImageView, View.SCALE_X, new float[]{1.0f, 0.1f});
                    ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(labelImageView, View.SCALE_Y, new float[]{1.0f, 0.1f});
                    BezierEvaluator bezierEvaluator = new BezierEvaluator(controlF); //二阶贝塞尔曲线，两个是端点，一个控制点
                    // ofObject feeds the start and end points through the evaluator, and each
                    // resulting PointF goes to a PointAnimatorUpdater built for this icon.
                    ValueAnimator valueAnimatorTranslate = ValueAnimator.ofObject(bezierEvaluator, startF, endF);
                    valueAnimatorTranslate.addUpdateListener(new PointAnimatorUpdater(RewardAnimDialog.this, labelImageView));
                    // Each icon gets its own set; the field keeps only the most recent one, which
                    // is the set onDismiss can cancel.
                    animatorSet = new AnimatorSet();
                    animatorSet.setDuration((long) animDuration);
                    // playTogether with the shared duration makes shrinking and travel start and
                    // finish at the same moment.
                    animatorSet.playTogether(objectAnimatorScaleX, objectAnimatorScaleY, valueAnimatorTranslate);
                    animatorSet.start();
                    animatorSet.addListener(new HideOnEndListener2(RewardAnimDialog.this, labelImageView));
                }
            }
        }
    };
    /**
     * Reward icons fixed in the layout; their window positions are where the flights start.
     */
    public LoadingImageView rewardIcons[] = new LoadingImageView[3];
    public ConstraintLayout rewardLayout;
    public ArrayList<RewardItem> rewardItems;
    public TextView rewardSubTexts[] = new TextView[3];
    public TextView rewardTexts[] = new TextView[3];
    public LMTextView titleText;
    /**
     * Window coordinates [x, y] the icons fly toward; it must be set before the dialog shows, or
     * onShow schedules nothing.
     */
    public int[] targetLocation;

    static {
        StringDecoder.decode("", "");
    }

    /**
     * Tolerates a null dialog; a real dismiss reaches onDismiss below through the listener
     * registered in the constructor.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Builds the dialog, turns its window into a full-screen, undimmed, centered surface and binds
     * the views; the layout must contain every looked-up id, because hideRewardViews dereferences
     * each slot.
     */
    public RewardAnimDialog(Context cxt) {
        new Handler(Looper.getMainLooper());
        context = cxt;
        dialog = new SafeDialog(cxt, R.style.kkrr);
        // Feature 1 is Window.FEATURE_NO_TITLE.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.nnww);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            // Gravity 17 is CENTER; with -1 (MATCH_PARENT) for width and height and zero offsets,
            // the window covers the screen, and a dim amount of 0 leaves what is behind it
            // undarkened.
            window.setGravity(17);
            attrs.x = 0;
            attrs.y = 0;
            attrs.width = -1;
            attrs.height = -1;
            window.setAttributes(attrs);
            window.setDimAmount(0.0f);
        }
        titleText = (LMTextView) dialog.findViewById(R.id.aaggtt);
        closeButton = (BitmapSafeImageView) dialog.findViewById(R.id.aaggkk);
        rewardIcons[0] = (LoadingImageView) dialog.findViewById(R.id.aaggpp);
        rewardSubTexts[0] = (LMTextView) dialog.findViewById(R.id.ggvvtt);
        rewardTexts[0] = (LMTextView) dialog.findViewById(R.id.aaggmm);
        rewardIcons[1] = (LoadingImageView) dialog.findViewById(R.id.aaggqq);
        rewardSubTexts[1] = (LMTextView) dialog.findViewById(R.id.ggvvuu);
        rewardTexts[1] = (LMTextView) dialog.findViewById(R.id.aaggnn);
        rewardIcons[2] = (LoadingImageView) dialog.findViewById(R.id.aaggrr);
        rewardSubTexts[2] = (LMTextView) dialog.findViewById(R.id.ggvvvv);
        rewardTexts[2] = (LMTextView) dialog.findViewById(R.id.aaggoo);
        rewardLayout = (ConstraintLayout) dialog.findViewById(R.id.aappvv);
        cancelLayout = (ConstraintLayout) dialog.findViewById(R.id.ggvvbb);
        bonusIcon = (LabelImageView) dialog.findViewById(R.id.ggvvdd);
        // A click on cancelLayout only runs a null check and does not close the dialog; closing is
        // wired to closeButton.
        cancelLayout.setOnClickListener(new NullCheckClickListener(this));
        closeButton.setOnClickListener(new DismissClickListener2(this));
        // Runs after the three slots are bound and before the fly icons are looked up; a missing
        // slot view makes it throw.
        hideRewardViews();
        flyIcons[0] = (LabelImageView) dialog.findViewById(R.id.aaffii);
        flyIcons[1] = (LabelImageView) dialog.findViewById(R.id.aaffjj);
        flyIcons[2] = (LabelImageView) dialog.findViewById(R.id.aaffkk);
    }

    /**
     * Hides every reward icon, text and sub text with GONE, so empty slots take no layout space.
     */
    public final void hideRewardViews() {
        StringDecoder.decode("", "");
        for (LoadingImageView icon : rewardIcons) {
            icon.setVisibility(View.GONE);
        }
        for (TextView text : rewardTexts) {
            text.setVisibility(View.GONE);
        }
        for (TextView sub : rewardSubTexts) {
            sub.setVisibility(View.GONE);
        }
    }

    /**
     * Calls the external listener first, then cancels the latest AnimatorSet if it is running and
     * discards the handler. With the handler null, neither onShow nor a queued message 18 can
     * start another flight.
     */
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Schedules the flight 3000 ms after showing, only when a target point exists and no earlier
     * dismiss has discarded the handler.
     */
    public void onShow(DialogInterface dialog) {
        if (targetLocation != null && targetLocation.length > 0 && handler != null) {
            handler.sendEmptyMessageDelayed(18, 3000);
        }
    }
}
