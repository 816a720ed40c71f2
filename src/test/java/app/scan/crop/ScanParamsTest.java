package app.scan.crop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScanParamsTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-mdpi")
    public void picksThePreviewSizeNearestTheScreenTurnedOnItsSide() {
        Camera camera = Camera.open();
        Camera.Parameters params = camera.getParameters();
        shadowOf(params).initSupportedPreviewSizes();
        shadowOf(params).addSupportedPreviewSize(360, 640);
        shadowOf(params).addSupportedPreviewSize(800, 480);
        shadowOf(params).addSupportedPreviewSize(1280, 720);
        camera.setParameters(params);

        ScanParams scan = new ScanParams(RuntimeEnvironment.getApplication());
        scan.init(camera);

        // screen 360x640 (portrait); the preview's long side goes with the screen's height:
        // 800x480 is 160 + 120 away from 640x360, 360x640 is 280 + 280 away
        assertEquals(new Point(360, 640), scan.screenSize);
        assertEquals(new Point(800, 480), scan.previewSize);
    }
}
