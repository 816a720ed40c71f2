package app.garritia.ui;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlipAnimationListenerTest {

    @Test
    public void swapsTheTabsAtTheHalfTurnAndKeepsTheShownOneFacingForward() {
        View front = new View(RuntimeEnvironment.getApplication());
        View back = new View(RuntimeEnvironment.getApplication());
        View tab = new View(RuntimeEnvironment.getApplication());
        back.setVisibility(View.INVISIBLE);
        FlipAnimationListener listener = new FlipAnimationListener(front, back, tab);
        // the dialog turns the tab from -180 to 0 when the front tab is showing
        ValueAnimator animator = ValueAnimator.ofFloat(-180f, 0f);
        animator.setInterpolator(new LinearInterpolator());

        // first half (-135): front still shown, turned by +180 so it faces forward
        animator.setCurrentFraction(0.25f);
        listener.onAnimationUpdate(animator);
        assertEquals(View.VISIBLE, front.getVisibility());
        assertEquals(View.INVISIBLE, back.getVisibility());
        assertEquals(45f, tab.getRotationY(), 0.01f);

        // at -90 the back tab takes over, at the angle itself
        animator.setCurrentFraction(0.5f);
        listener.onAnimationUpdate(animator);
        assertEquals(View.INVISIBLE, front.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(-90f, tab.getRotationY(), 0.01f);

        animator.setCurrentFraction(1f);
        listener.onAnimationUpdate(animator);
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(0f, tab.getRotationY(), 0.01f);
    }
}
