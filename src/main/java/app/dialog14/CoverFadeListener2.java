/*
 * Runs a cross-fade when the cover dialog's view animation starts. The header fades from opaque to
 * transparent over 250 ms. When that ends, the content layout is made visible and the header is
 * hidden. The content's alpha then goes from 0 to 1 over another 250 ms.
 */
package app.dialog14;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.hl.live.activity.dialog.UploadCoverDialog;

public class CoverFadeListener2 implements Animation.AnimationListener {
    public final UploadCoverDialog coverDialog;

    public CoverFadeListener2(UploadCoverDialog dialog) {
        coverDialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(coverDialog.contentLayout, View.ALPHA, 0f, 1f);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

            }
        });
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(coverDialog.headerLayout, View.ALPHA, 1f, 0f);
        animator1.setDuration(250);
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup group = coverDialog.contentLayout;
                // Visibility is swapped only when both layouts exist; otherwise both keep their
                // current visibility.
                if ((group != null) && (coverDialog.headerLayout != null)) {
                    group.setVisibility(View.VISIBLE);
                    coverDialog.headerLayout.setVisibility(View.GONE);
                }
            }
        });
        AnimatorSet as = new AnimatorSet();
        // playSequentially starts animator1 first, so the header is gone before the content fades
        // in, 500 ms in total.
        as.playSequentially(animator1, animator);
        as.start();
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
