/*
 * Routes each ValueAnimator frame to a view or panel held as a plain Object, casting it according
 * to the mode fixed in the constructor. Each mode also expects a particular type of animated
 * value, so callers must pair the animator with the matching mode.
 */
package app.gift3;

import android.animation.ValueAnimator;
import android.view.View;

import dz.RouletteDiscLayout;

import app.pet.ui.PetHintView;

import app.liveend.RadarChartView;

import app.chat.sticker.StickerDragLayout;

import app.widget5.FoldTextView;
import app.widget5.RoundProgressBar;

// Dispatches animator updates to one of several targets, chosen by mode.
public final class MultiUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final Object target;

    /**
     * target's runtime type must match mode: 0 panel, 1 View, 2 roulette layout, 3 hint view, 4
     * radar chart, 5 drag layout, any other value fold text view. A mismatch throws
     * ClassCastException on the first frame.
     */
    public MultiUpdateListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.mode) {
            case 0:
                ZensaZaPanel countdownPanel = (ZensaZaPanel) this.target;
                // The animated value must be an Integer here. Once it reaches 5000, the panel's
                // reset() runs after the progress bar is updated.
                int progress = (int) animator.getAnimatedValue();
                RoundProgressBar roundProgressBar = countdownPanel.progressBar;
                if (roundProgressBar != null) {
                    roundProgressBar.setProgress(progress);
                }
                if (progress >= 5000) {
                    countdownPanel.reset();
                    return;
                }
                return;
            case 1:
                View activityView = (View) this.target;
                float value = (float) animator.getAnimatedValue();
                // This is the only mode that tolerates a null target.
                if (activityView != null) {
                    activityView.setTranslationX(value);
                    return;
                }
                return;
            case 2:
                RouletteDiscLayout wheelView = (RouletteDiscLayout) this.target;
                int i = RouletteDiscLayout.DEFAULT_OFFSET;
                // Stores the angle on the layout, applies it to the inner wheel, then requests
                // layout.
                wheelView.rotationOffset = (float) animator.getAnimatedValue();
                wheelView.wheelView.setRotateAngle(wheelView.rotationOffset);
                wheelView.requestLayout();
                return;
            case 3:
                PetHintView petHintView = (PetHintView) this.target;
                int defaultOffset = PetHintView.DEFAULT_OFFSET;
                // Parsing the value's text accepts Integer values; a Float such as 1.0 would throw
                // NumberFormatException.
                int parseInt = Integer.parseInt(animator.getAnimatedValue().toString());
                petHintView.label.setAlpha(parseInt);
                return;
            case 4:
                RadarChartView radarChartView = (RadarChartView) this.target;
                int noneIndex = RadarChartView.NONE_INDEX;
                radarChartView.selectedScale = (float) animator.getAnimatedValue();
                radarChartView.invalidate();
                return;
            case 5:
                StickerDragLayout dragLayout = (StickerDragLayout) this.target;
                String tag = StickerDragLayout.DRAG_DELETE_TAG;
                // Only redraws; the animated value is not read.
                dragLayout.invalidate();
                return;
            default:
                FoldTextView foldTextView = (FoldTextView) this.target;
                int defaultOffset2 = FoldTextView.DEFAULT_OFFSET;
                float value2 = (float) animator.getAnimatedValue();
                // Scales the measured text width by the fraction, so 0.5 of 200 px gives a child
                // width of 100, then relayouts.
                foldTextView.childWidth = (int) (foldTextView.measuredTextWidth * value2);
                foldTextView.requestLayout();
                return;
        }
    }
}
