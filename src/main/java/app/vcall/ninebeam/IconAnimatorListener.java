/*
 * Drives a countdown image on an AudienceSeatView's animationView. Each animation repeat
 * decrements the seat's displayLimit and shows the drawable for the new value, and the end of the
 * animation hides the view.
 */
package app.vcall.ninebeam;

import android.animation.Animator;
import android.view.View;

import app.homepage.card.AudienceSeatView;

import com.highlive.live.R;

public class IconAnimatorListener implements Animator.AnimatorListener {
    public final AudienceSeatView owner;

    public IconAnimatorListener(AudienceSeatView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // INVISIBLE hides the view but keeps its layout space, unlike GONE.
        this.owner.animationView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // The decrement comes before the switch, so a limit of 4 shows the image for 3 on the
        // first repeat, then 2, then 1. A result of 0, or any value outside 1..3, leaves the
        // current image unchanged.
        --owner.displayLimit;
        switch(owner.displayLimit) {
            case 0: {
                break;
            }
            case 1: {
                owner.animationView.setImageResource(R.drawable.ccrrhh);
                break;
            }
            case 2: {
                owner.animationView.setImageResource(R.drawable.ccrrii);
                break;
            }
            case 3: {
                owner.animationView.setImageResource(R.drawable.ccrrjj);
                break;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
