/*
 * Copies each animated float value from a ValueAnimator onto a view's alpha, so the animator's
 * value range becomes the view's transparency range.
 */
package live.background;

import android.animation.ValueAnimator;
import android.view.View;

import com.valnelor.video.chat.presenter.livebackground.LiveBackgroundPresenter;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public AlphaUpdateListener(LiveBackgroundPresenter presenter, View view) { this.view = view; }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the animator to produce Float values; an animator built from int
        // values would throw ClassCastException here.
        float value = (float) animation.getAnimatedValue();
        // With a null view, updates are ignored.
        if (view != null) {
            view.setAlpha(value);
        }
    }
}
