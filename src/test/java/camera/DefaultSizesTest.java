package camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultSizesTest {

    private static String text(Camera.Size size) {
        return size.width + "x" + size.height;
    }

    @Test
    public void fallsBackToTheNearestSizeOfTheSameShapeOrTheCurrentOne() {
        Camera.Parameters params = Camera.open().getParameters();
        shadowOf(params).initSupportedPreviewSizes();
        shadowOf(params).addSupportedPreviewSize(640, 480);
        shadowOf(params).addSupportedPreviewSize(960, 720);
        shadowOf(params).addSupportedPreviewSize(1280, 720);
        shadowOf(params).addSupportedPreviewSize(1920, 1080);
        params.setPreviewSize(640, 480);

        // 16:9 asked, 1024x576 not offered: of the 16:9 sizes 1280x720 is nearest in pixels,
        // though 960x720 (4:3) is nearer still
        assertEquals("1280x720", text(DefaultSizes.getDefaultSize(params, 1024, 576)));
        // no 5:1 size: the nearest in pixels of all (960x720 is 108800 off, 1280x720 121600)
        assertEquals("960x720", text(DefaultSizes.getDefaultSize(params, 2000, 400)));
        // no expected size (PreviewSizeChooser with 0x0): the camera's current preview size
        assertEquals("640x480", text(DefaultSizes.getDefaultSize(params, 0, 0)));
    }
}
