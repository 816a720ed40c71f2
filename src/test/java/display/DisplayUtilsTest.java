package display;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.Display;
import android.view.Surface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
public class DisplayUtilsTest {

    @After
    public void forgetDisplay() {
        DisplayUtils.display = null;
    }

    @Test
    public void rotationOfTheKeptScreenInDegrees() {
        // no screen kept yet (before LVRTCEngine.addDisplayView): upright
        DisplayUtils.display = null;
        assertEquals(0, DisplayUtils.getDisplayRotation());

        Display display = ShadowDisplay.getDefaultDisplay();
        DisplayUtils.display = display;
        shadowOf(display).setRotation(Surface.ROTATION_0);
        assertEquals(0, DisplayUtils.getDisplayRotation());
        shadowOf(display).setRotation(Surface.ROTATION_90);
        assertEquals(90, DisplayUtils.getDisplayRotation());
        shadowOf(display).setRotation(Surface.ROTATION_180);
        assertEquals(180, DisplayUtils.getDisplayRotation());
        shadowOf(display).setRotation(Surface.ROTATION_270);
        assertEquals(270, DisplayUtils.getDisplayRotation());
    }
}
