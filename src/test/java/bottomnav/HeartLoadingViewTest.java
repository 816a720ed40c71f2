package bottomnav;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartLoadingViewTest {

    private static HeartLoadingView view() {
        return new HeartLoadingView(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void progressLoopsOverTheDuration() {
        // 10 ticks a second over 7 s: one loop is 70 ticks
        HeartLoadingView view = view();
        ViewTickTask task = new ViewTickTask(view, 10, 7000);
        for (int i = 0; i < 7; i++) task.run();
        assertEquals(0.1f, view.progress, 1e-6f);
        for (int i = 7; i < 35; i++) task.run();
        assertEquals(0.5f, view.progress, 1e-6f);
        for (int i = 35; i < 70; i++) task.run();
        assertEquals(0f, view.progress, 1e-6f);
    }

    @Test
    public void glowFadesToFortyPercentAtHalfwayAndBack() {
        HeartLoadingView view = view();
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));

        view.progress = 0f;
        view.dispatchDraw(canvas);
        assertEquals(255, view.glowPaint.getAlpha());

        // 0.4 * 255 = 102
        view.progress = 0.5f;
        view.dispatchDraw(canvas);
        assertEquals(102, view.glowPaint.getAlpha());

        // falling and rising halves mirror each other: 0.7 * 255 = 178.5
        view.progress = 0.25f;
        view.dispatchDraw(canvas);
        assertEquals(178, view.glowPaint.getAlpha());
        view.progress = 0.75f;
        view.dispatchDraw(canvas);
        assertEquals(178, view.glowPaint.getAlpha());
    }
}
