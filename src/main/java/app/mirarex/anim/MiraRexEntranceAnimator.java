/*
 * Plays a one-time slide-and-fade banner on a view when the view is about to be drawn, then hides
 * the view and resumes a SerialPostQueue. On the first pre-draw pass the listener removes itself
 * and reads the view's laid-out width. It then builds an entrance that slides in from one width to
 * the right while fading in over 800 ms, holds for 2500 ms, then slides back out and fades over
 * another 800 ms. Whether the run ends or is cancelled, the queue is resumed and the view is set
 * to GONE. The presenter passed to the constructor is not kept.
 */
package app.mirarex.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valnelor.video.chat.presenter.mirarex.LiveMiraRexPresenter;

import app.report4.SerialPostQueue;

public class MiraRexEntranceAnimator implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final SerialPostQueue callback;

    public MiraRexEntranceAnimator(LiveMiraRexPresenter miraRexPresenter, View view, SerialPostQueue serialPostQueue) {
        this.view = view;
        this.callback = serialPostQueue;
    }

    @Override
    public boolean onPreDraw() {
        // Removing the listener first keeps later draw passes from starting the animation again.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Width is read here because it is only known after layout; a zero width makes the slide
        // distance zero, so only the fades would show.
        int screenWidth = this.view.getWidth();
        ObjectAnimator inMotion = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_X, new float[]{(float) screenWidth, 0.0f});
        inMotion.setDuration(800);
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(this.view, View.ALPHA, new float[]{0.0f, 1.0f});
        showAnim.setDuration(800);
        // A translation from 0 to 0 changes nothing and serves as a 2500 ms pause between the
        // entrance and the exit.
        ObjectAnimator animKeep = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_X, new float[]{0.0f, 0.0f});
        animKeep.setDuration(2500);
        AnimatorSet aniSetIn = new AnimatorSet();
        aniSetIn.play(inMotion).with(showAnim).before(animKeep);

        ObjectAnimator outMotion = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_X, new float[]{0.0f, (float) screenWidth});
        outMotion.setDuration(800);
        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(this.view, View.ALPHA, new float[]{1.0f, 0.0f});
        hideAnim.setDuration(800);
        AnimatorSet aniSetOut = new AnimatorSet();
        // Starting only aniSetOut is enough, because after(aniSetIn) makes the entrance set play
        // first; the whole sequence runs about 800 + 2500 + 800 = 4100 ms.
        aniSetOut.play(outMotion).with(hideAnim).after(aniSetIn);
        aniSetOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
                MiraRexEntranceAnimator.this.callback.resume();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                MiraRexEntranceAnimator.this.callback.resume();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // The view is made visible as the sequence starts; the end and cancel callbacks
                // hide it again.
                view.setVisibility(View.VISIBLE);
            }
        });
        aniSetOut.start();
        // Returning false cancels this one draw pass; the next frame draws the view with the
        // animated values.
        return false;
    }
}
