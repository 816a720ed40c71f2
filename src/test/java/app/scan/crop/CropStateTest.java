package app.scan.crop;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.graphics.Rect;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CropStateTest {

    @After
    public void restoreDefaults() {
        CropState.borderWidth = -1;
        CropState.minWidth = CropState.MIN_FRAME_SIZE;
        CropState.minHeight = CropState.MIN_FRAME_SIZE;
        CropState.frameTop = -1;
    }

    private static CropState onScreen(int width, int height) {
        CropState state = new CropState(RuntimeEnvironment.getApplication());
        state.params.screenSize = new Point(width, height);
        return state;
    }

    @Test
    public void scanSquareCentredAtThreeQuartersOfTheWidthUpToTheMaximum() {
        // 720x1280: side 540, centred both ways; frameHeight is what the hint's placement reads
        assertEquals(new Rect(90, 370, 630, 910), onScreen(720, 1280).getCropRect());
        assertEquals(540, CropState.frameHeight);

        // 1080x1920: three quarters (810) is capped at 675
        assertEquals(new Rect(202, 622, 877, 1297), onScreen(1080, 1920).getCropRect());
    }

    @Test
    public void viewfinderSideMinimumAndTopAreKept() {
        // the viewfinder's side, its 180dp minimum and, once laid out, its top
        CropState.borderWidth = 600;
        CropState.minWidth = CropState.minHeight = 480;
        CropState.frameTop = 100;
        assertEquals(new Rect(240, 100, 840, 700), onScreen(1080, 1920).getCropRect());

        // a side under the minimum grows to it
        CropState.borderWidth = 300;
        assertEquals(new Rect(300, 100, 780, 580), onScreen(1080, 1920).getCropRect());
        assertEquals(480, CropState.frameHeight);
    }
}
