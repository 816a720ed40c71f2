package com.lanvitor.rtc.internal.src;

import static org.junit.Assert.assertEquals;

import com.lanvitor.rtc.internal.base.YuvFrame;

import java.nio.ByteBuffer;

import org.junit.Test;

public class YuvHelperTest {

    private static void put(ByteBuffer rgba, int rowStride, int x, int y, int r, int g, int b) {
        int p = y * rowStride + x * 4;
        rgba.put(p, (byte) r).put(p + 1, (byte) g).put(p + 2, (byte) b).put(p + 3, (byte) 255);
    }

    @Test
    public void convertsRgbaRowsIntoTheI420PlanesOfAFrame() {
        // 3x3 image, rows padded to 16 bytes as ImageReader hands them over:
        // R R W / R R W / B B B (red, white, blue)
        int rowStride = 16;
        ByteBuffer rgba = ByteBuffer.allocate(rowStride * 3);
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                if (y == 2) {
                    put(rgba, rowStride, x, y, 0, 0, 255);
                } else if (x == 2) {
                    put(rgba, rowStride, x, y, 255, 255, 255);
                } else {
                    put(rgba, rowStride, x, y, 255, 0, 0);
                }
            }
        }
        // ImageReaderSource converts into a frame of its size: Y 3x3, then U and V 2x2 each
        YuvFrame frame = new YuvFrame(3, 3);
        YuvHelper.RGBAToI420(frame.buffer, rgba, rowStride, 3, 3);

        // BT.601 limited range: red Y 82 U 90 V 240, white 235/128/128, blue 41/240/110
        int[] expected = {
                82, 82, 235, 82, 82, 235, 41, 41, 41,
                90, 128, 240, 240,
                240, 128, 110, 110};
        assertEquals(expected.length, frame.size);
        for (int i = 0; i < expected.length; i++) {
            assertEquals("byte " + i, expected[i], frame.buffer.get(i) & 0xff);
        }
    }
}
