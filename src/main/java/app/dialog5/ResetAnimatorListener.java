/*
 * End hook for the record icon's hide set. After the icon has faded and shrunk, it swaps in
 * another image with no padding and starts the controller's show set so the new image grows back.
 */
package app.dialog5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.highlive.live.R;

public class ResetAnimatorListener extends AnimatorListenerAdapter  {
    public final RecordController controller;

    public ResetAnimatorListener(RecordController controller) {
        this.controller = controller;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animation)
    {
        controller.iconView.setImageResource(R.drawable.ddffyy);
        controller.iconView.setPaddingRelative(0, 0, 0, 0);

        if (controller.showAnimator != null) {
            controller.showAnimator.start();
        }
    }
}
