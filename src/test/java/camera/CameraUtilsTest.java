package camera;

import static org.junit.Assert.assertEquals;

import android.util.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraUtilsTest {

    @Test
    public void picksExactThenSmallestCoveringThenLargestSize() {
        Size[] offered = {new Size(1920, 1080), new Size(640, 480), new Size(1280, 720), new Size(1024, 768)};

        // offered as asked
        assertEquals(new Size(1280, 720), CameraUtils.chooseOptimalSize(offered, 1280, 720));
        // 1000x700: 1280x720 and 1024x768 cover it; 1024x768 is smaller
        assertEquals(new Size(1024, 768), CameraUtils.chooseOptimalSize(offered, 1000, 700));
        // nothing covers 2560x1440: the largest offered
        assertEquals(new Size(1920, 1080), CameraUtils.chooseOptimalSize(offered, 2560, 1440));
    }
}
