package com.lanvitor.rtc.internal.src;

import java.nio.ByteBuffer;

/** Pixel format conversions of the rtc engine. */
public final class YuvHelper {

    private YuvHelper() {
    }

    /**
     * Converts an RGBA image (rowStride bytes a row) into I420 in dst: the Y plane (width bytes a row),
     * then the U and V planes ((width + 1) / 2 bytes a row, (height + 1) / 2 rows each), BT.601 limited range.
     */
    public static void RGBAToI420(ByteBuffer dst, ByteBuffer rgba, int rowStride, int width, int height) {
        if (dst == null || rgba == null || width <= 0 || height <= 0) {
            return;
        }
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        int uStart = width * height;
        int vStart = uStart + chromaWidth * chromaHeight;
        int base = rgba.position();
        for (int y = 0; y < height; y++) {
            int row = base + y * rowStride;
            for (int x = 0; x < width; x++) {
                int p = row + x * 4;
                int r = rgba.get(p) & 0xff;
                int g = rgba.get(p + 1) & 0xff;
                int b = rgba.get(p + 2) & 0xff;
                dst.put(y * width + x, (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
                if ((y & 1) == 0 && (x & 1) == 0) {
                    int c = (y / 2) * chromaWidth + x / 2;
                    dst.put(uStart + c, (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128));
                    dst.put(vStart + c, (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128));
                }
            }
        }
    }
}
