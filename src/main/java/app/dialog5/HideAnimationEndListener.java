/*
 * Runs the gold card's playScaleIn when the animation it listens to ends; ScaleFadeLoopListener
 * attaches it to the cover's shrink-and-fade.
 */
package app.dialog5;

import android.view.animation.Animation;

public class HideAnimationEndListener implements Animation.AnimationListener  {
    public final GoldCardView timerView;

    public HideAnimationEndListener(GoldCardView timerView) {
        this.timerView = timerView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        timerView.playScaleIn();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
