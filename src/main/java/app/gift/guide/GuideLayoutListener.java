/*
 * Waits for the dialog's first global layout pass and only then runs its motion layout to the end
 * state, so the transition starts after views are laid out.
 */
package app.gift.guide;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.valnelor.video.chat.guide.NewUserShowGiftFraGuideDialog;

public class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NewUserShowGiftFraGuideDialog dialog;

    public GuideLayoutListener(NewUserShowGiftFraGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        ViewGroup viewGroup = dialog.motionLayout;
        if (viewGroup != null) {
            // Unregisters itself first so the transition is started once, not again on every later
            // layout pass the animation causes.
            viewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        dialog.motionLayout.transitionToEnd();
    }
}
