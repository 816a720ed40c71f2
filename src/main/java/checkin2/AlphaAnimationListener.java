/*
 * Drives the switch to the third guide step of the AR daily check-in dialog. When the attached
 * animation starts, the first and second guide layouts are hidden and the third is shown. When it
 * ends, the third guide text fades in.
 */
package checkin2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.hl.user.task.DailyCheckInLMDialogForAR;

public class AlphaAnimationListener extends AnimatorListenerAdapter {

    public final DailyCheckInLMDialogForAR dialog;

    public AlphaAnimationListener(DailyCheckInLMDialogForAR dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The text fades from fully transparent to opaque over 300 ms after a 500 ms pause, so it
        // is fully visible 800 ms after the triggering animation ends.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(dialog.guideThirdText, View.ALPHA, new float[]{0.0F, 1.0F});
        fadeIn.setDuration(300L);
        fadeIn.setStartDelay(500L);
        fadeIn.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // INVISIBLE (value 4) keeps each hidden layout's space, so the third layout, shown with
        // value 0, does not shift.
        dialog.guideFirstLayout.setVisibility(View.INVISIBLE);
        dialog.guideSecondLayout.setVisibility(4);
        dialog.guideThirdLayout.setVisibility(0);
    }
}
