package animation2;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewAnimationUpdaterTest {

    @Test
    public void kindZeroSlidesTheViewOtherKindsScaleIt() {
        View slid = new View(RuntimeEnvironment.getApplication());
        ValueAnimator slide = ValueAnimator.ofFloat(0F, 40F);
        slide.addUpdateListener(new ViewAnimationUpdater(slid, 0));
        slide.setCurrentFraction(0.5F);
        assertEquals(20F, slid.getTranslationX(), 0.001F);
        assertEquals(1F, slid.getScaleX(), 0F);

        View scaled = new View(RuntimeEnvironment.getApplication());
        ValueAnimator scale = ValueAnimator.ofFloat(1F, 0.5F);
        scale.addUpdateListener(new ViewAnimationUpdater(scaled, 1));
        scale.setCurrentFraction(0.5F);
        assertEquals(0.75F, scaled.getScaleX(), 0.001F);
        assertEquals(0.75F, scaled.getScaleY(), 0.001F);
        assertEquals(0F, scaled.getTranslationX(), 0F);
    }
}
