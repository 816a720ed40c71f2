/*
 * Animator listener that, when the gift effect animation ends, sets the target view's background
 * to the end drawable and asks the host's uiHandler to deliver message 1001 ten seconds later.
 */
package gift.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.highlive.live.R;

public class GiftEffectEndListener extends AnimatorListenerAdapter {
    public final GiftOverlay host;
    public final View targetView;

    public GiftEffectEndListener(GiftOverlay host, View targetView) {
        this.host = host;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.targetView.setBackgroundResource(R.drawable.bg_gift_effect_end);
        this.host.uiHandler.sendEmptyMessageDelayed(1001, 10000);
    }
}
