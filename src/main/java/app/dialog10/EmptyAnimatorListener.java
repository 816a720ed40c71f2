/*
 * Animator listener whose constructor ignores its VipLevelUpDialog argument and whose
 * animation-end hook does nothing.
 */
package app.dialog10;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.hl.user.dialog.VipLevelUpDialog;

public class EmptyAnimatorListener extends AnimatorListenerAdapter {

    public EmptyAnimatorListener(VipLevelUpDialog dialog) {

    }

    public void onAnimationEnd(Animator animation)
    {
    }
}
