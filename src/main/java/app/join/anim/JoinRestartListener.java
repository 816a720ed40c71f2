/*
 * Chains the presenter's hide animation after another animator: whether that animator ends or is
 * cancelled, hideAnimator is started if it is set.
 */
package app.join.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valnelor.video.chat.presenter.join.JoinPresenter;

public class JoinRestartListener extends AnimatorListenerAdapter {
    public final JoinPresenter presenter;

    public JoinRestartListener(JoinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The field is read at callback time, so this starts whichever hide animator the presenter
        // holds at that moment.
        if (presenter.hideAnimator != null) {
            presenter.hideAnimator.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (presenter.hideAnimator != null) {
            presenter.hideAnimator.start();
        }
    }
}
