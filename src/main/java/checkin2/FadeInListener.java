/*
 * When the animation it listens to ends, fades the dialog's guideFirstText to full opacity over
 * 300 ms after a 500 ms delay.
 */
package checkin2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.hl.user.task.DailyCheckInLMDialogForAR;

public class FadeInListener extends AnimatorListenerAdapter {
    public final DailyCheckInLMDialogForAR dialog;

    public FadeInListener(DailyCheckInLMDialogForAR dailyCheckInLMDialogForAR) {
        this.dialog = dailyCheckInLMDialogForAR;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.dialog.guideFirstText.animate().alpha(1.0f).setDuration(300).setStartDelay(500).start();
    }
}
