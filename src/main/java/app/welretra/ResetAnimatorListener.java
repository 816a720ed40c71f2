/*
 * Puts the dialog back in its closed state after the closing slide, whether the animation ends or
 * is cancelled. In both cases the close button stays hidden, the content view is laid out again,
 * the status text goes back to its resource string and the web panel's view animation is cleared.
 */
package app.welretra;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.highlive.live.R;

import java.util.Objects;

public class ResetAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final TreasureBoxDialog dialog;

    public ResetAnimatorListener(TreasureBoxDialog dialog, View webView) {
        super();
        this.dialog = dialog;
        this.view = webView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Throws if the dialog reference is null, before any of its views are touched.
        Objects.requireNonNull(dialog);
        this.dialog.closeView.setVisibility(View.INVISIBLE);
        this.dialog.contentView.requestLayout();
        this.dialog.statusText.setAppText(R.string.aahhgg);
        this.view.clearAnimation();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        Objects.requireNonNull(dialog);
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        // Repeats the steps of the cancel path, so ending and cancelling leave the same state.
        Objects.requireNonNull(dialog);
        this.dialog.contentView.requestLayout();
        this.dialog.closeView.setVisibility(View.INVISIBLE);
        this.dialog.statusText.setAppText(R.string.aahhgg);
        this.view.clearAnimation();
    }
}
