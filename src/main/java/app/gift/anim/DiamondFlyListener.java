/*
 * Runs when the gift fly animation ends. It clears the fly container, removes the badge from the
 * anchor view, then plays a short burst over the live diamond view if the anchor contains one. The
 * burst adds an inflated overlay that reaches 100dp past the diamond view on each side, plus a new
 * 11dp icon placed over the diamond view's own icon. It hides the counter and plays scale and
 * alpha animators together; GiftRemoveListener receives the new icon and the counter for the end
 * of that set.
 */
package app.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.highlive.live.R;

import app.AppRuntime;
import app.dispatch.ChatHelper;
import util.strings.StringDecoder;
import app.util8.DisplayUtils;
import widget.IconView;

public class DiamondFlyListener extends AnimatorListenerAdapter {
    public final GiftFlyController host;
    public final ViewGroup container;
    public final View badge;

    public DiamondFlyListener(GiftFlyController controller, ViewGroup view, View bar) {
        host = controller;
        container = view;
        badge = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        container.removeAllViews();
        ((ViewGroup) host.anchorView).removeView(badge);
        GiftFlyController host = this.host;
        // If the anchor has no diamond view, only the removals above take effect and no burst is
        // played.
        View diamondView = host.anchorView.findViewById(R.id.liveDiamondView);
        if (diamondView == null) {
            return;
        }
        IconView icon = diamondView.findViewById(R.id.dduuuu);
        View counter = diamondView.findViewById(R.id.dduutt);
        LayoutInflater inflater = (LayoutInflater) AppRuntime.application.getSystemService(StringDecoder.decode("", ""));

        // Inflated with no parent, so its layout params come from addView on the anchor. The
        // ConstraintLayout.LayoutParams cast below therefore needs anchorView to be a
        // ConstraintLayout.
        host.relativeLayout = (RelativeLayout) inflater.inflate(R.layout.bbxxee, null);
        View indicator = host.relativeLayout.findViewById(R.id.aalloo);
        View background = host.relativeLayout.findViewById(R.id.aallnn);
        ((ViewGroup) host.anchorView).addView(host.relativeLayout);
        int[] location = new int[2];
        // Window coordinates of the diamond view. The margins below subtract
        // getInternalDimenHeight from y to place views in the anchor.
        diamondView.getLocationInWindow(location);
        counter.setVisibility(View.INVISIBLE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) host.relativeLayout.getLayoutParams();
        params.topToTop = ConstraintSet.PARENT_ID;
        params.startToStart = ConstraintSet.PARENT_ID;
        // Shifting 100dp left and up and widening by 200dp centres the overlay on the diamond
        // view. For example, a diamond view at window x 500 on a 3x display gets leftMargin 500 -
        // 300 = 200.
        params.leftMargin = location[0] - DisplayUtils.dpToPx(100);
        params.topMargin = location[1] - DisplayUtils.getInternalDimenHeight() - DisplayUtils.dpToPx(100);
        params.width = diamondView.getMeasuredWidth() + DisplayUtils.dpToPx(200);
        params.height = diamondView.getMeasuredHeight() + DisplayUtils.dpToPx(200);
        host.relativeLayout.setLayoutParams(params);
        RelativeLayout.LayoutParams backgroundParams = (RelativeLayout.LayoutParams) background.getLayoutParams();
        // The background starts exactly the size of the diamond view, then grows through the scale
        // animators.
        backgroundParams.width = diamondView.getMeasuredWidth();
        backgroundParams.height = diamondView.getMeasuredHeight();
        background.setLayoutParams(backgroundParams);
        // A fresh array is read from the layout's icon before the local variable is reassigned to
        // the new IconView on the next steps.
        location = new int[2];
        icon.getLocationInWindow(location);
        icon = new IconView(host.context);
        icon.setImageResource(R.drawable.ccttzz);
        ((ViewGroup) host.anchorView).addView(icon);
        params = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
        params.topToTop = ConstraintSet.PARENT_ID;
        params.startToStart = ConstraintSet.PARENT_ID;
        params.width = DisplayUtils.dpToPx(11);
        params.height = DisplayUtils.dpToPx(11);
        params.leftMargin = location[0];
        params.topMargin = location[1] - DisplayUtils.getInternalDimenHeight();

        icon.setLayoutParams(params);
        // The icon pulses 1 to 3 to 1 and the indicator pulses 1 to 1.5 to 1. The background fades
        // in and out while the diamond view fades out and back. The background ends scaled 2x wide
        // and 3x tall instead of returning to 1.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(icon, View.SCALE_X, 1, 3, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(icon, View.SCALE_Y, 1, 3, 1);
        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(background, View.ALPHA, 0, 1, 0);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(diamondView, View.ALPHA, 1, 0, 1);
        ObjectAnimator scale1 = ObjectAnimator.ofFloat(background, View.SCALE_X, 1, 1.5f, 2);
        ObjectAnimator scale2 = ObjectAnimator.ofFloat(background, View.SCALE_Y, 1, 1.5f, 3);
        ObjectAnimator scale3 = ObjectAnimator.ofFloat(indicator, View.SCALE_X, 1, 1.5f, 1);
        ObjectAnimator scale4 = ObjectAnimator.ofFloat(indicator, View.SCALE_Y, 1, 1.5f, 1);
        AnimatorSet set = ChatHelper.createAnimatorSet(300);
        set.addListener(new GiftRemoveListener(host, icon, counter));
        // All eight animators run in one set built by ChatHelper.createAnimatorSet with 300.
        set.playTogether(scaleX, scaleY, scale3, scale4, alpha1, alpha2, scale1, scale2);
        set.start();
    }
}
