/*
 * Drives the presenter's effect container from one animated float that serves as alpha and as both
 * scale factors, so the container grows and fades in step; nothing happens while the container is
 * null.
 */
package app.join.anim;

import android.animation.ValueAnimator;

import com.valnelor.video.chat.presenter.join.JoinPresenter;

public class JoinAlphaScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final JoinPresenter presenter;

    public JoinAlphaScaleListener(JoinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // One value feeds all three properties: at 0.5 the container is half transparent and half
        // size on each axis.
        float scale = (float) animation.getAnimatedValue();
        if (presenter.effectContainer != null) {
            presenter.effectContainer.setAlpha(scale);
            presenter.effectContainer.setScaleX(scale);
            presenter.effectContainer.setScaleY(scale);
        }
    }
}
