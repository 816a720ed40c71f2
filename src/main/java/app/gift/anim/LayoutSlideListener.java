/*
 * Runs the award background stage of the gift animation chain: when the layout's animation ends,
 * the background is shown, faded from 0.2 to full alpha while sliding in from the left, and
 * ScaleInListener takes over when that set ends.
 */
package app.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import com.highlive.live.R;

import app.dispatch.ChatHelper;
import app.util8.DisplayUtils;

public class LayoutSlideListener extends AnimatorListenerAdapter {

    public final GiftFlyController owner;

    public final RelativeLayout layout;

    public LayoutSlideListener(GiftFlyController c0, RelativeLayout r0) {
        owner = c0;
        layout = r0;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // A null result here would throw on the next line, so the layout must contain this view.
        View awardLayoutBg = layout.findViewById(R.id.ccbbpp);
        awardLayoutBg.setVisibility(View.VISIBLE);

        // The background starts 183 dp left of its laid-out position (translationX -offset) and
        // ends at translationX 0.
        float offset = DisplayUtils.dpToPx(183);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(awardLayoutBg,
                View.ALPHA, 0.2f, 1.0f);
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(awardLayoutBg,
                View.TRANSLATION_X, -offset, 0);
        AnimatorSet animatorSet = ChatHelper.createAnimatorSet(200);

        animatorSet.addListener(new ScaleInListener(owner, layout));
        animatorSet.playTogether(alphaAnimator, translationAnimator);
        animatorSet.start();
    }
}
