/*
 * After the action panel's own animation ends, this shows its confirm button and message text and
 * slides both up into place over 200 ms. Nothing happens if the panel was hidden meanwhile.
 */
package app.dialog5;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class SlideInAnimationListener implements Animation.AnimationListener  {
    public final ActionPanelView panel;

    public SlideInAnimationListener(ActionPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (panel.getVisibility() != View.VISIBLE) {
  	return;
        }
        panel.confirmButton.setVisibility(View.VISIBLE);
        panel.messageText.setVisibility(View.VISIBLE);
        // One animation object drives both views so they move together; the y offset goes from 400
        // px to 0 in absolute pixels.
        TranslateAnimation slideIn = new TranslateAnimation(
  	      0, 0, 400, 0);
        slideIn.setDuration(200L);
        panel.confirmButton.setAnimation(slideIn);
        panel.messageText.setAnimation(slideIn);
        slideIn.startNow();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
