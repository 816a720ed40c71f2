package statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilsTest {

    private static boolean darkText(Window window) {
        return new WindowInsetsControllerCompat(window, window.getDecorView()).isAppearanceLightStatusBars();
    }

    @Test
    public void statusBarTextIsDarkOnLightColoursAndLightOnDarkOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Window window = activity.getWindow();

        StatusBarUtils.setStatusBarColor(activity, Color.WHITE);
        assertEquals(Color.WHITE, window.getStatusBarColor());
        assertTrue(darkText(window));

        StatusBarUtils.setStatusBarColor(activity, Color.BLACK);
        assertEquals(Color.BLACK, window.getStatusBarColor());
        assertFalse(darkText(window));

        // the see-through bar takes its text colour from the colour given, not from the bar
        StatusBarUtils.setWindowStatusBarColor(window, Color.YELLOW);
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertTrue(darkText(window));

        // no activity: nothing to do, no crash
        StatusBarUtils.setStatusBarColor(null, Color.WHITE);
    }
}
