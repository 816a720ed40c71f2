/*
 * Watches the dialog's motion layout and dismisses the dialog directly once a transition has
 * played back to its start. Only completion is handled; the change, start and trigger callbacks do
 * nothing.
 */
package app.gift.guide;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.highlive.live.R;
import com.valnelor.video.chat.guide.NewUserShowGiftFraGuideDialog;

public class GuideTransitionWatcher implements MotionLayout.TransitionListener {

    public final NewUserShowGiftFraGuideDialog dialog;

    public GuideTransitionWatcher(NewUserShowGiftFraGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override // androidx.constraintlayout.motion.widget.MotionLayout.TransitionListener
    public void onTransitionCompleted(MotionLayout motionLayout, int i) {
        // Both checks are needed: progress 0 means the transition sits at its start, and the
        // completed state must be R.id.ffsstt; finishing the forward run at progress 1 leaves the
        // dialog open.
        if (motionLayout.getProgress() == 0.0f && i == R.id.ffsstt) {
            NewUserShowGiftFraGuideDialog.dismissDirectly(dialog);
        }
    }

    @Override // androidx.constraintlayout.motion.widget.MotionLayout.TransitionListener
    public void onTransitionChange(MotionLayout motionLayout, int i, int i2, float f) {
    }

    @Override // androidx.constraintlayout.motion.widget.MotionLayout.TransitionListener
    public void onTransitionStarted(MotionLayout motionLayout, int i, int i2) {
    }

    @Override // androidx.constraintlayout.motion.widget.MotionLayout.TransitionListener
    public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean z, float f) {
    }
}
