package app.ui.animation;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewAnimatorUpdaterTest {

    private static ValueAnimator at(float value) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, value);
        animator.setCurrentFraction(1f);
        return animator;
    }

    @Test
    public void modeZeroSlidesOtherModesResizeTheWidth() {
        Context ctx = RuntimeEnvironment.getApplication();

        // mode 0: the value is the horizontal offset
        View sliding = new View(ctx);
        new ViewAnimatorUpdater(sliding, 0).onAnimationUpdate(at(-42.5f));
        assertEquals(-42.5f, sliding.getTranslationX(), 0f);

        // mode 1: the value becomes the width in whole pixels, the offset stays
        View growing = new View(ctx);
        growing.setLayoutParams(new ConstraintLayout.LayoutParams(10, 20));
        new ViewAnimatorUpdater(growing, 1).onAnimationUpdate(at(120.7f));
        assertEquals(120, growing.getLayoutParams().width);
        assertEquals(20, growing.getLayoutParams().height);
        assertEquals(0f, growing.getTranslationX(), 0f);

        // outside a ConstraintLayout the width is left alone
        View other = new View(ctx);
        other.setLayoutParams(new ViewGroup.LayoutParams(10, 20));
        new ViewAnimatorUpdater(other, 1).onAnimationUpdate(at(120.7f));
        assertEquals(10, other.getLayoutParams().width);
    }
}
