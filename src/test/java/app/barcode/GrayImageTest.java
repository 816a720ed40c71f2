/*
 * Checks that GrayImage turns ARGB pixels into one luminance byte each, stored row after row, and
 * that getRow fills and returns the caller's array and rejects a row past the last.
 */
package app.barcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class GrayImageTest {

    @Test
    public void turnsArgbPixelsIntoGreenWeightedLuminanceRows() {
        // red, green, blue / white, black, grey (alpha is ignored)
        int[] argb = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFFFF, 0x00000000, 0xFF808080};
        GrayImage image = new GrayImage(3, 2, argb);

        // The expected bytes match (R + 2G + B) / 4: pure red gives 255 / 4 = 63, pure green 510 /
        // 4 = 127, white 1020 / 4 = 255 and grey 512 / 4 = 128.
        assertArrayEquals(new byte[] {63, 127, 63, (byte) 255, 0, (byte) 128}, image.getMatrix());
        byte[] row = new byte[3];
        assertSame(row, image.getRow(1, row));
        assertArrayEquals(new byte[] {(byte) 255, 0, (byte) 128}, row);

        try {
            // The image has rows 0 and 1 only.
            image.getRow(2, row);
            fail("row outside the image");
        } catch (IllegalArgumentException expected) {
        }
    }
}
