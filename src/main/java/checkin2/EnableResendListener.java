/*
 * Chains the second guide text after an earlier animation ends. It fades guideSecondText to full
 * opacity over 300 ms after a 500 ms delay, then clears the dialog's guideAnimating flag and posts
 * message 1 to the dialog's handler five seconds later.
 */
package checkin2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.hl.user.task.DailyCheckInLMDialogForAR;

public class EnableResendListener extends AnimatorListenerAdapter {
    public final DailyCheckInLMDialogForAR dialog;

    public EnableResendListener(DailyCheckInLMDialogForAR dailyCheckInLMDialogForAR) {
        this.dialog = dailyCheckInLMDialogForAR;
    }

    @Override
    public void onAnimationEnd(Animator animation1) {
        super.onAnimationEnd(animation1);
        this.dialog.guideSecondText.animate().alpha(1.0f).setDuration(300).setStartDelay(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Clearing the flag lets RetryClickListener restart the guide; until this
                        // point its clicks are ignored.
                        dialog.guideAnimating = false;
                        dialog.handler.sendEmptyMessageDelayed(1, 5000L);
                    }
                }).start();
    }
}
