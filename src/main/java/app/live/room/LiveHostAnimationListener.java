/*
 * Animator listener for the host fragment's announcement image. On each repeat it lowers the
 * fragment's retryCount and shows the drawable that matches the new count. When the animation
 * ends, it hides the image and counts one event. Start and cancel do nothing.
 */
package app.live.room;

import android.animation.Animator;
import android.view.View;

import com.highlive.live.R;

import app.AppRuntime;
import util.strings.StringDecoder;
import app.util2.EventCounter;

public class LiveHostAnimationListener implements Animator.AnimatorListener {
    public final LiveHostFragment owner;

    public LiveHostAnimationListener(LiveHostFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.announceView.setVisibility(View.GONE);
        EventCounter.getInstance(AppRuntime.application.getApplicationContext()).reportAtCount(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 1L);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Starting from 4, successive repeats show the drawables for 3, 2 and 1 in turn. Any other
        // count leaves the current image.
        owner.retryCount = owner.retryCount - 1;
        if (owner.retryCount == 1) {
            owner.announceView.setImageResource(R.drawable.ccrrhh);
        } else if (owner.retryCount == 2) {
            owner.announceView.setImageResource(R.drawable.ccrrii);
        } else if (owner.retryCount == 3) {
            owner.announceView.setImageResource(R.drawable.ccrrjj);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
