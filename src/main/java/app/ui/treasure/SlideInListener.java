/*
 * Last step of the box's reveal: if the box is still visible, it shows the icon and amount and
 * slides both up over 100 ms from 400 px below into place. The two views share one animation
 * object.
 */
package app.ui.treasure;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class SlideInListener extends TreasureBoxView.BaseAnimationListener2 {
    public final TreasureBoxView box;
    public SlideInListener(TreasureBoxView paramFrameLayout) {
        super();
        this.box = paramFrameLayout;
    }

    @Override
    public void onAnimationEnd(Animation paramAnimation) {
        TreasureBoxView lp = this.box;

        if (lp.getVisibility() == View.VISIBLE) {
            lp.iconView.setVisibility(View.VISIBLE);
            lp.amountText.setVisibility(View.VISIBLE);
            // Y goes from 400 to 0, so both views start 400 px lower and end at their layout
            // position.
            TranslateAnimation translate = new TranslateAnimation(0.0F, 0.0F, 400.0F, 0.0F);
            translate.setDuration(100L);
            lp.iconView.setAnimation(translate);
            lp.amountText.setAnimation(translate);
            translate.startNow();
        }
    }
}
