/*
 * Animates a TextView floating away as its ValueAnimator runs. With p as the animated value, the
 * label fades and rises by the square root of p, sways sideways along a sine curve shifted by
 * phase, and shrinks to two thirds of its size. case 0 and default apply identical formulas, so
 * mode does not change the result.
 */
package chatui;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class FloatAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView target;
    /**
     * Added inside the sine, so labels given different phases sway out of step.
     */
    public final double phase;
    public final int offsetX;
    public final int offsetY;

    public final int mode;

    public FloatAnimationListener(TextView target, double phase, int offsetX, int offsetY, int mode) {
        this.mode = mode;
        this.target = target;
        this.phase = phase;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        switch (mode) {
            case 0: {
                TextView t = this.target;
                double phase = this.phase;
                int offsetX = this.offsetX;
                int offsetY = this.offsetY;

                Object av = it.getAnimatedValue();
                if (av == null) {
                    throw new NullPointerException(util.strings.StringDecoder.decode("", ""));
                }
                // The animator must produce Float values, as ValueAnimator.ofFloat does; any other
                // type fails this cast.
                float progress = (Float) av;
                // The square root makes fade, rise and sway move fast early and slow near the end.
                // At p 0.25 the root is 0.5, so alpha is 0.5 and the label has risen half of
                // offsetY.
                float progressSqrt = (float) Math.sqrt((double) progress);

                t.setAlpha(1.0F - progressSqrt);
                t.setTranslationX((float) Math.sin((double) (5 * progressSqrt) + phase) * progressSqrt * offsetX);
                t.setTranslationY(-(float) offsetY * progressSqrt);
                // Scale falls linearly with p, from 1 at the start to about 0.667 at p 1.
                float scale = 1.0F - progress / 3.0F;
                t.setScaleX(scale);
                t.setScaleY(scale);
                break;
            }
            default: {
                TextView t = this.target;
                double phase = this.phase;
                int offsetX = this.offsetX;
                int offsetY = this.offsetY;

                Object av = it.getAnimatedValue();
                if (av == null) {
                    throw new NullPointerException(util.strings.StringDecoder.decode("", ""));
                }
                float progress = (Float) av;
                float progressSqrt = (float) Math.sqrt((double) progress);

                t.setAlpha(1 - progressSqrt);
                t.setTranslationX((float) Math.sin((progressSqrt * 5) + phase) * progressSqrt * offsetX);
                t.setTranslationY(((float) -offsetY * progressSqrt));
                float scale = 1 - progress / 3;
                t.setScaleX(scale);
                t.setScaleY(scale);
                break;
            }
        }
    }
}
