/*
 * Tracks whether a view animation is running on the shared FloatingActionButtonBehavior: hidden
 * becomes true when the animation starts and false when it ends or is cancelled, so it reads true
 * only while an animation runs.
 */
package app.behavior;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import com.app.behavior.FloatingActionButtonBehavior;

public class BehaviorAnimatorListener implements ViewPropertyAnimatorListener {
    public final FloatingActionButtonBehavior behavior;

    public BehaviorAnimatorListener(FloatingActionButtonBehavior floatingActionButtonBehavior) {
        this.behavior = floatingActionButtonBehavior;
    }

    @Override
    public void onAnimationCancel(View view) {
        // Cancellation clears the flag too, so a cancelled animation does not leave hidden stuck
        // at true.
        this.behavior.hidden = false;
    }

    @Override
    public void onAnimationEnd(View view) {
        this.behavior.hidden = false;
    }

    @Override
    public void onAnimationStart(View view) {
        this.behavior.hidden = true;
    }
}
