/*
 * Each animator frame writes its Integer value into the held params' width and applies them again,
 * so the status text resizes frame by frame.
 */
package app.dialog3;

import android.animation.ValueAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Gives the profile header's live status text the width that its collapse animator has reached. */
public class AnimationHost implements ValueAnimator.AnimatorUpdateListener {
    public final ProfileHeaderView view;
    public final ConstraintLayout.LayoutParams layoutParams;

    public AnimationHost(ProfileHeaderView view, ConstraintLayout.LayoutParams layoutParams) {
        this.view = view;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Frames are ignored while the status text is null.
        if (view.liveStatusText == null) {
            return;
        }
        layoutParams.width = (Integer) animation.getAnimatedValue();
        // The params must be set again; changing the width field alone does not ask for a new
        // layout.
        view.liveStatusText.setLayoutParams(layoutParams);
    }
}
