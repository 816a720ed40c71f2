/*
 * Tears down the presenter's effect overlay once a hide animation stops: the container is set GONE
 * and stripped of its child views, then the presenter's queue is reset.
 */
package app.join.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valnelor.video.chat.presenter.join.JoinPresenter;

public class JoinHideListener extends AnimatorListenerAdapter {
    public final JoinPresenter presenter;

    public JoinHideListener(JoinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (presenter.effectContainer != null) {
            presenter.effectContainer.setVisibility(View.GONE);
            presenter.effectContainer.removeAllViews();
        }
        if (presenter.queue != null) {
            presenter.queue.reset();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (presenter.effectContainer != null) {
            presenter.effectContainer.setVisibility(View.GONE);
            presenter.effectContainer.removeAllViews();
        }
        if (presenter.queue != null) {
            presenter.queue.reset();
        }
    }
}
