package app.brirera;

import android.view.View;

import com.valnelor.video.chat.presenter.brirera.LiveBrireRaPresenter;

/**
 * Button on the confirm dialog: turns notification tips off, clears the tip
 * queue and cancels the presenter's show animator.
 */
public class BrireRaCancelClickListener implements View.OnClickListener {
    public final LiveBrireRaPresenter presenter;

    public BrireRaCancelClickListener(LiveBrireRaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.tipEnabled = false;
        if (presenter.tipQueue != null) {
            presenter.tipQueue.clear();
        }
        if (presenter.showAnimator != null) {
            presenter.showAnimator.cancel();
        }
    }
}
