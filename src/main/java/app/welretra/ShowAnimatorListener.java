/*
 * Handles the start and end of the opening slide. The web panel becomes visible as the animation
 * starts; at the end the close button appears, the status text switches to its resource string and
 * the panel's view animation is cleared.
 */
package app.welretra;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.highlive.live.R;

public class ShowAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final TreasureBoxDialog dialog;

    public ShowAnimatorListener(TreasureBoxDialog dialog, View webView) {
        super();
        this.dialog = dialog;
        this.view = webView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.dialog.closeView.setVisibility(View.VISIBLE);
        this.dialog.statusText.setAppText(R.string.aaffyy);
        this.view.clearAnimation();
    }
}
