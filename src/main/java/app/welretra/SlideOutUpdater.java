/*
 * Applies the same per-frame math as SlideInUpdater, and DialogBinder runs it from 1 to 0; at 0.25
 * with a width of 400, the panel sits 100 px to the right at alpha 0.75 and the content 300 px to
 * the left.
 */
package app.welretra;

import android.animation.ValueAnimator;
import android.view.View;

public class SlideOutUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final TreasureBoxDialog dialog;
    public final View view;
    public final int width;

    public SlideOutUpdater(TreasureBoxDialog dialog, View webView, int width) {
        this.dialog = dialog;
        this.view = webView;
        this.width = width;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        this.view.setTranslationX(this.width * value);
        float remaining = 1.0f - value;
        this.view.setAlpha(remaining);
        this.dialog.contentView.setTranslationX((float) ((-this.width) * remaining));
    }
}
