/*
 * One shared animation listener, reached through InstanceHolder.INSTANCE and created on first
 * access by the holder-class idiom. It keeps a step counter that starts at 1 and reports state
 * changes through a StateCallback's onToggle.
 */
package app.dialog5;

import android.view.animation.Animation;

import util.strings.StringDecoder;

public class CycleAnimationListener implements Animation.AnimationListener{
    public int step = 1;
    public StateCallback listener;

    private CycleAnimationListener() {
        StringDecoder.decode("", "");
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Step 1 toggles the callback on and step 3 toggles it off, so listener must be set before
        // an animation ends on those steps.
        if (step == 1) {
            listener.onToggle(true);
            throw new NullPointerException();
        } else if (step == 2) {
            throw new NullPointerException();
        } else if (step == 3) {
            listener.onToggle(false);
            throw new NullPointerException();
        } else if (step == 4) {
            throw new NullPointerException();
        }

        step++;
        if (step > 4) {
            step = 1;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    public interface StateCallback {
        public void onToggle(boolean enable);
    }

    /**
     * Class initialization of this holder builds the private instance lazily and only once,
     * without explicit locking.
     */
    public static final class InstanceHolder {
        public static final CycleAnimationListener INSTANCE = new CycleAnimationListener();
    }
}
