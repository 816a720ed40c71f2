/*
 * Ends a result animation either way it stops: on a normal end or a cancel it hides the given view
 * with GONE and dismisses the SignInResultLMDialog. With a null view both steps are skipped and
 * the dialog stays open.
 */
package checkin2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.hl.user.task.SignInResultLMDialog;

public class HideOnEndListener extends AnimatorListenerAdapter {
    public final SignInResultLMDialog dialog;
    public final View view;

    public HideOnEndListener(SignInResultLMDialog signInResultLMDialog, View view) {
        this.dialog = signInResultLMDialog;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (this.view != null) {
            this.view.setVisibility(View.GONE);
            this.dialog.dismiss();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // An Animator that is cancelled also reports onAnimationEnd afterwards, so in that case
        // the hide and dismiss steps run a second time.
        super.onAnimationCancel(animation);
        if (this.view != null) {
            this.view.setVisibility(View.GONE);
            this.dialog.dismiss();
        }
    }
}
