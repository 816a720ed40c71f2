/*
 * Closes a check-in result dialog when an animation finishes, by hiding the given view and
 * dismissing the dialog. End and cancel behave identically, so a cancelled animation still closes
 * the dialog.
 */
package checkin2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.hl.user.task.CheckInResultLMDialog;

public class DismissOnAnimEndListener extends AnimatorListenerAdapter {

    public final CheckInResultLMDialog dialog;
    public final View view;

    public DismissOnAnimEndListener(CheckInResultLMDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // With a null view, the dialog is not dismissed either.
        if (view != null) {
            view.setVisibility(View.GONE);
            dialog.dismiss();
        }

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (view != null) {
            view.setVisibility(View.GONE);
            dialog.dismiss();
        }

    }
}
