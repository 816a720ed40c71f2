/*
 * When the primary gift card's animation ends, hides that card and then either prepares the
 * secondary card or, if there is none, schedules a delayed message to the overlay. Preparing the
 * card reveals one child, shows the user's gold-coin balance as an int, pops in another child with
 * GiftEffectEndListener attached, and starts a scroll step on the label image view.
 */
package gift.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.net3.UserManager;
import app.dispatch.ChatHelper;
import app.widget5.LabelImageView;
import app.widget5.ScrollStepRunnable;

public class GiftAnimEndListener extends AnimatorListenerAdapter {

    public final GiftOverlay overlay;

    public GiftAnimEndListener(GiftOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.overlay.primaryCard.setVisibility(View.GONE);
        if (this.overlay.secondaryCard != null) {
            this.overlay.secondaryCard.findViewById(R.id.ggjj).setVisibility(View.VISIBLE);
            final View other = this.overlay.secondaryCard.findViewById(R.id.bbaaff);
            final View bg = this.overlay.secondaryCard.findViewById(R.id.bbaagg);
            ((LMTextView) this.overlay.secondaryCard.findViewById(R.id.hhuuzz))
                    .setText("" + (int) UserManager.instance.getUser().goldCoin);
            final LabelImageView labelImageView =
                    (LabelImageView) this.overlay.secondaryCard.findViewById(R.id.iiyy);

            View[] views = {other};
            // The one-element array means the pop animation runs only when the bbaaff view was
            // found; if that view is missing, the animation is skipped.
            boolean allHidden = true;
            for (View v : views) {
                if (v != null) {
                    allHidden = false;
                    break;
                }
            }
            if (!allHidden) {
                // Both axes go from 0.4 to 1.2 to 1.0, so the view overshoots by 20% and then
                // settles at its normal size.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(other, View.SCALE_X, 0.4f, 1.2f, 1.0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(other, View.SCALE_Y, 0.4f, 1.2f, 1.0f);
                AnimatorSet set = ChatHelper.createAnimatorSet(500L);
                set.playTogether(scaleX, scaleY);
                set.addListener(new GiftEffectEndListener(this.overlay, bg));
                set.start();
            }

            // Posted with zero delay whether or not the pop animation ran.
            labelImageView.handler.postDelayed(new ScrollStepRunnable(labelImageView), 0L);
        } else {
            // With no secondary card, message 1001 reaches the overlay's UI handler after 10000
            // ms, that is 10 seconds.
            this.overlay.uiHandler.sendEmptyMessageDelayed(1001, 10000L);
        }
    }
}
