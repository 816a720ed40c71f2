/*
 * Step of the box's reveal that runs when an animation ends: it hides the icon, amount and slide
 * view, shows the container, and scales it from half to full size around its centre over 200 ms.
 * It then attaches SlideInListener for the next step.
 */
package app.ui.treasure;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ContainerScaleListener extends TreasureBoxView.BaseAnimationListener2 {
    public final TreasureBoxView box;
    public ContainerScaleListener(TreasureBoxView paramFrameLayout) {
        super();
        this.box = paramFrameLayout;
    }

    @Override
    public void onAnimationEnd(Animation paramAnimation) {
        TreasureBoxView rc = this.box;

        rc.iconView.setVisibility(View.GONE);
        rc.amountText.setVisibility(View.GONE);
        rc.container.setVisibility(View.VISIBLE);
        rc.slideView.setVisibility(View.GONE);
        ScaleAnimation scale = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scale.setDuration(200L);
        rc.container.clearAnimation();
        rc.container.setAnimation(scale);
        scale.startNow();
        // The listener is attached right after startNow but before the 200 ms run ends, so
        // SlideInListener still receives the end event.
        scale.setAnimationListener(new SlideInListener(rc));
    }
}
