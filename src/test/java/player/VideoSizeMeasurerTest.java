package player;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoSizeMeasurerTest {

    private static int atMost(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    private static int exactly(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    private static VideoSizeMeasurer measurer(int videoWidth, int videoHeight) {
        VideoSizeMeasurer m = new VideoSizeMeasurer(new View(RuntimeEnvironment.getApplication()));
        m.videoWidth = videoWidth;
        m.videoHeight = videoHeight;
        return m;
    }

    @Test
    public void fitsVideoInsideTheSpaceAtItsAspectRatio() {
        // 16:9 video in a 1080x1920 portrait area: full width, height by the ratio
        VideoSizeMeasurer m = measurer(1280, 720);
        m.measure(atMost(1080), atMost(1920));
        assertEquals(1080, m.measuredWidth);
        assertEquals(607, m.measuredHeight);

        // turned by 90 degrees, the width and height specs trade places
        m = measurer(640, 480);
        m.rotation = 90;
        m.measure(atMost(1080), atMost(1920));
        assertEquals(1440, m.measuredWidth);
        assertEquals(1080, m.measuredHeight);

        // a 1:1 frame with 16:9 pixels shows as 16:9
        m = measurer(720, 720);
        m.sarNum = 16;
        m.sarDen = 9;
        m.measure(atMost(1080), atMost(1920));
        assertEquals(1080, m.measuredWidth);
        assertEquals(607, m.measuredHeight);
    }

    @Test
    public void scaleModesAndExactSpecs() {
        // fill-parent covers the area: the wider side overflows
        VideoSizeMeasurer m = measurer(1280, 720);
        m.scaleMode = 1;
        m.measure(atMost(1080), atMost(1920));
        assertEquals(3413, m.measuredWidth);
        assertEquals(1920, m.measuredHeight);

        // 4:3 mode ignores the video's own ratio
        m = measurer(1280, 720);
        m.scaleMode = 5;
        m.measure(atMost(1001), atMost(1920));
        assertEquals(1001, m.measuredWidth);
        assertEquals(750, m.measuredHeight);

        // both sides forced: the side the video can't fill shrinks
        m = measurer(1280, 720);
        m.measure(exactly(1080), exactly(1920));
        assertEquals(1080, m.measuredWidth);
        assertEquals(607, m.measuredHeight);

        // width forced, height free: the height follows the video
        m = measurer(1280, 720);
        m.measure(exactly(640), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(640, m.measuredWidth);
        assertEquals(360, m.measuredHeight);
    }
}
