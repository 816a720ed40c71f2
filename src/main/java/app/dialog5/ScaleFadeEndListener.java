/*
 * When an animation on the gift entry ends, this waits one second and then shrinks and fades the
 * entry's cover view over 300 ms. The end of that animation goes to HideAnimationListener. Nothing
 * happens if the entry is not visible, either at the end callback or when the delay runs out.
 */
package app.dialog5;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class ScaleFadeEndListener implements Animation.AnimationListener  {
    public final GiftEntryView view;

    public ScaleFadeEndListener(GiftEntryView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Checked here and again after the delay, since the entry may be hidden during that
        // second.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.postDelayed(new Runnable() {
  	  @Override // java.lang.Runnable
  	  public void run()
  	  {
                if (view.getVisibility() != View.VISIBLE) {
                    return;
                }
                AnimationSet animationSet = new AnimationSet(false);
                // Scales from full size to 30 percent around the horizontal center and top edge,
                // so the cover shrinks toward its top middle.
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        1.0f, 0.3f, 1.0f, 0.3f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                scaleAnimation.setDuration(300L);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(300L);
                animationSet.addAnimation(alphaAnimation);
                animationSet.addAnimation(scaleAnimation);
                // Clearing first replaces any animation still attached to the cover.
                view.coverView.clearAnimation();
                view.coverView.setAnimation(animationSet);
                animationSet.startNow();
                // The listener is set after startNow but still receives the end callback, which
                // comes once the 300 ms have run on the drawn cover.
                animationSet.setAnimationListener(
                        new HideAnimationListener(view));
  	  }
  }, 1000L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
