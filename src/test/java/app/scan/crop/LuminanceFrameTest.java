package app.scan.crop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class LuminanceFrameTest {

    // a 4x3 frame: each byte is 10 * row + column
    private static final byte[] FRAME = {
            0, 1, 2, 3,
            10, 11, 12, 13,
            20, 21, 22, 23};

    @Test
    public void cutsTheScanAreaOutOfTheFrame() {
        LuminanceFrame area = new LuminanceFrame(FRAME, 4, 3, 1, 1, 2, 2);
        assertArrayEquals(new byte[]{11, 12, 21, 22}, area.getMatrix());
        assertArrayEquals(new byte[]{21, 22}, area.getRow(1, null));

        // the whole frame is handed back as it is
        assertSame(FRAME, new LuminanceFrame(FRAME, 4, 3, 0, 0, 4, 3).getMatrix());
    }

    @Test
    public void refusesAnAreaOutsideTheFrame() {
        // DecodeHandler catches IllegalArgumentException and logs the crop it used
        try {
            new LuminanceFrame(FRAME, 4, 3, 3, 0, 2, 3);
            fail("area wider than the frame");
        } catch (IllegalArgumentException expected) {
        }
        try {
            new LuminanceFrame(FRAME, 4, 3, 1, 1, 2, 2).getRow(2, null);
            fail("row below the area");
        } catch (IllegalArgumentException expected) {
        }
    }
}
