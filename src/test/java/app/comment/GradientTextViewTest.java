package app.comment;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GradientTextViewTest {

    @Test
    public void whiteMiddleMeansATwoColourGradient() {
        GradientTextView view = new GradientTextView(RuntimeEnvironment.getApplication(), null);
        // without attributes: the default cyan-to-magenta, no white middle stop
        assertArrayEquals(new int[]{0xFF00D7FE, 0xFFFE00FF}, view.gradientColors);

        // a selected tab passes Color.WHITE as the middle: only start and end are used
        view.setGradientColors(Color.RED, Color.WHITE, Color.BLUE);
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, view.gradientColors);

        // any other middle colour becomes the middle stop
        view.setGradientColors(Color.RED, Color.GREEN, Color.BLUE);
        assertArrayEquals(new int[]{Color.RED, Color.GREEN, Color.BLUE}, view.gradientColors);
    }
}
