/*
 * Animation listener that locks an LMViewWindowView while its window animation runs. The animation
 * block is set when the animation starts and cleared when it ends. Views of any other type are
 * left untouched by both callbacks.
 */
package app.window;

import android.view.View;
import android.view.animation.Animation;

import com.lorbenix.lmdialogcomponent.window.impl.view.LMViewWindowView;
import com.lorbenix.lmdialogcomponent.window.impl.view.LMViewWindowViewParent;

public class ViewAnimationListener implements Animation.AnimationListener {
    public final View view;

    public ViewAnimationListener(LMViewWindowViewParent parent, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (this.view instanceof LMViewWindowView) {
            ((LMViewWindowView) view).setAnimationBlock(true);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.view instanceof LMViewWindowView) {
            ((LMViewWindowView) view).setAnimationBlock(false);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
