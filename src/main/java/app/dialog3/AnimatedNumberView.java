/*
 * Shows an integer as text. setNumber updates it at once, and setTextNumWithAnim runs a 1.5-second
 * linear ObjectAnimator on this view from startNumber to the new target. Attaching, detaching or
 * any visibility change cancels a running animation, so it never resumes after those events.
 */
package app.dialog3;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import util.strings.StringDecoder;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class AnimatedNumberView extends LMTextView {
    public int number;
    public ObjectAnimator animator;
    public int targetNumber;
    public long animDuration;
    public int startNumber;

    public AnimatedNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getNumber() {
        return number;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    public void setNumber(int number) {
        this.number = number;
        this.setAppText(number + "");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (animator != null) {
            animator.cancel();
        }
    }

    public void setTextNumWithAnim(int newNum) {
        // Returns early when the new target equals the current one. Because targetNumber starts at
        // 0, a first call with 0 does nothing.
        if (newNum == targetNumber) {
            return;
        }

        if (animator != null) {
            animator.cancel();
        }
        targetNumber = newNum;
        animDuration = 1500;

        animator = ObjectAnimator.ofInt(this, StringDecoder.combine("", ""), startNumber, targetNumber);

        animator.setDuration(animDuration);
        animator.setInterpolator(new LinearInterpolator());
        // The listener is given this view, so the animation's end handling lives in
        // CardActionListener.
        animator.addListener(new CardActionListener(this));
        animator.start();
    }

}
