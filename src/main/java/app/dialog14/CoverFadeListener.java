package app.dialog14;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;

import com.hl.live.activity.dialog.UploadCoverDialog;

/** Turns the cover dialog's content over to its rule page (the way back is CoverFadeListener2). */
public class CoverFadeListener implements Animation.AnimationListener {
    public final UploadCoverDialog coverDialog;

    public CoverFadeListener(UploadCoverDialog dialog) {
        coverDialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(coverDialog.headerLayout, View.ALPHA, 0f, 1f);
        animator.setDuration(250);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(coverDialog.contentLayout, View.ALPHA, 1f, 0f);
        animator1.setDuration(250);
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                View header = coverDialog.headerLayout;
                if ((header != null) && (coverDialog.contentLayout != null)) {
                    header.setVisibility(View.VISIBLE);
                    coverDialog.contentLayout.setVisibility(View.GONE);
                }
            }
        });
        AnimatorSet as = new AnimatorSet();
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
