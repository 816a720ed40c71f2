/*
 * Fades the presenter's effect container by copying each animation frame's value into its alpha;
 * frames that arrive while the container is null change nothing.
 */
package app.join.anim;

import android.animation.ValueAnimator;

import com.valnelor.video.chat.presenter.join.JoinPresenter;

public class JoinAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final JoinPresenter presenter;

    public JoinAlphaListener(JoinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (Float) animation.getAnimatedValue();
        if (presenter.effectContainer != null) {
            presenter.effectContainer.setAlpha(alpha);
        }
    }
}
