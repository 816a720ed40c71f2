package app.dialog14;

import android.view.View;
import android.view.animation.LinearInterpolator;

import app.util2.Rotate3dAnimation;

import com.hl.live.activity.dialog.UploadCoverDialog;

/**
 * The cover dialog's closers: kind 1 (the rule page's close button) turns the rule page back to the
 * dialog's content (CoverFadeListener2 fades them over); kind 0 (the countdown label) closes the dialog.
 */
public class UploadCoverCloseListener implements View.OnClickListener {
    public final UploadCoverDialog dialog;
    public final int kind;

    public UploadCoverCloseListener(UploadCoverDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            if (dialog.headerLayout == null) {
                return;
            }
            if (dialog.exitAnimation == null) {
                Rotate3dAnimation animation = new Rotate3dAnimation();
                animation.setDuration(500L);
                animation.setInterpolator(new LinearInterpolator());
                animation.setAnimationListener(new CoverFadeListener2(dialog));
                dialog.exitAnimation = animation;
            }
            dialog.headerLayout.startAnimation(dialog.exitAnimation);
            return;
        }
        dialog.cancelCountdown();
        dialog.dismiss();
    }
}
