/*
 * Hides the presenter's message bar when an animation ends; setVisibility(8) is View.GONE, so the
 * bar also stops taking layout space.
 */
package animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valnelor.video.chat.presenter.livereturn.LiveReturnPreviousPresenter;

public class PreviousHideListener extends AnimatorListenerAdapter {
    public final LiveReturnPreviousPresenter presenter;

    public PreviousHideListener(LiveReturnPreviousPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.presenter.messageBar.setVisibility(8);
    }
}
