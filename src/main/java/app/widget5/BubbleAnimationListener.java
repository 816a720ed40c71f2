/*
 * Moves a view along a three-phase bubble path driven by an animated float, with the phases split
 * at 1000 and 2600. The view grows and rises, then drifts to a random point while settling to
 * normal size, then flies sideways and fades out. Each phase captures its start and end positions
 * on its first frame into fields of the WebPage. Zero in those fields means not yet captured, so
 * they must be zero before a run begins. The view's tag must hold a Boolean: true views are
 * brought to the front and drawn at 0.8 alpha, others at 0.4.
 */
package app.widget5;

import android.animation.ValueAnimator;
import android.view.View;

import app.random.RandomHelper;
import app.report4.WebPage;

public class BubbleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final WebPage owner;
    public final View target;
    /**
     * Only mode 9 adds the sideways shift during the rise; with any other mode the view moves only
     * vertically in phase one.
     */
    public final int mode;

    public BubbleAnimationListener(WebPage owner, View target, int mode) {
        this.owner = owner;
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        if (((Boolean) this.target.getTag()).booleanValue()) {
            this.target.bringToFront();
        }
        // Phase one: grow and rise from the start position
        if (value >= 0.0f && value < 1000.0f) {
            WebPage owner = this.owner;
            View target = this.target;
            // Scale runs from 0 to 2 over this phase. The view's scale is clamped to the range 0.1
            // to 1.2, but the position uses the raw value.
            float scale = value / 500.0f;
            double scaleValue = scale;
            if (scaleValue < 0.1) {
                target.setScaleX(0.1f);
                target.setScaleY(0.1f);
            } else if (scaleValue > 0.1 && scaleValue < 1.2) {
                target.setScaleX(scale);
                target.setScaleY(scale);
            } else {
                target.setScaleX(1.2f);
                target.setScaleY(1.2f);
            }
            if (((Boolean) target.getTag()).booleanValue()) {
                target.setAlpha(0.8f);
            } else {
                target.setAlpha(0.4f);
            }
            if (this.mode == 9) {
                if (owner.startX == 0) {
                    int x = (int) target.getX();
                    owner.startX = x;
                    // This is -81 for whole-pixel x; for x of 200 it gives 119 - 200.
                    owner.shiftX = (int) (x + -81.0f) - x;
                }
                target.setX(owner.shiftX * scale / 2.0f + owner.startX);
            }
            if (owner.startY == 0) {
                int y = (int) target.getY();
                owner.startY = y;
                // For a start Y of 700, riseEndY is 600 and riseStep is 50. At scale 2 the view is
                // at 700 - 100 = 600, which is where phase two begins.
                owner.riseEndY = y * 6 / 7;
                owner.riseStep = y / 7 / 2;
            }
            target.setY(owner.startY - scale * owner.riseStep);
        }
        // Phase two: drift towards a random point while shrinking back to normal size
        if (value > 1000.0f && value < 2600.0f) {
            WebPage owner = this.owner;
            View target = this.target;
            if (owner.driftStartX == 0) {
                owner.driftStartX = (int) target.getX();
                owner.driftStartY = owner.riseEndY;
                float offset = RandomHelper.nextInt(65) + 45;
                // An even offset moves the view right and an odd one moves it left.
                owner.driftEndX = (int) (offset % 2.0f == 0.0f ? owner.driftStartX + offset : owner.driftStartX - offset);
                int endY = owner.driftEndY = owner.driftStartY * 4 / 7 - RandomHelper.nextInt(41);
                owner.driftDeltaX = owner.driftEndX - owner.driftStartX;
                owner.driftDeltaY = endY - owner.driftStartY;
            }
            if (value < 1600.0f) {
                // Shrinks the view from 1.2 at value 1000 to 1.0 at 1600, carrying on from where
                // the clamp in phase one left it.
                float scale = (float) ((1600.0f - value) * 0.0003333333333333334 + 1.0);
                target.setScaleX(scale);
                target.setScaleY(scale);
            } else {
                target.setScaleX(1.0f);
                target.setScaleY(1.0f);
            }
            if (((Boolean) target.getTag()).booleanValue()) {
                target.setAlpha(0.8f);
            } else {
                target.setAlpha(0.4f);
            }
            // Progress goes from 0 to 1 across the phase. Values of exactly 1000 or 2600 match no
            // phase and leave the view as it was.
            float progress = (value - 1000.0f) / 1600.0f;
            target.setY(owner.driftDeltaY * progress + owner.driftStartY);
            target.setX(owner.driftDeltaX * progress + owner.driftStartX);
        }
        // Phase three: fly off to the side and fade out
        if (value > 2600.0f) {
            WebPage owner = this.owner;
            View target = this.target;
            if (owner.fadeDeltaX == 0) {
                int dx = RandomHelper.nextInt(61) + 60;
                owner.fadeDeltaX = dx;
                // An even dx flies the view right and an odd one flies it left.
                owner.fadeDeltaX = dx % 2 == 0 ? dx * 1 : dx * -1;
                int minRise = owner.driftEndY / 7;
                owner.fadeDeltaY = RandomHelper.nextInt(61) + minRise;
            }
            // Progress reaches 1 at value 3000, where alpha hits zero.
            float progress = (value - 2600.0f) / 400.0f;
            target.setX(owner.fadeDeltaX * progress + owner.driftEndX);
            target.setY(owner.driftEndY - owner.fadeDeltaY * progress);
            if (((Boolean) target.getTag()).booleanValue()) {
                target.setAlpha(0.8f - progress * 0.8f);
            } else {
                target.setAlpha(0.4f - progress * 0.4f);
            }
        }
    }
}
