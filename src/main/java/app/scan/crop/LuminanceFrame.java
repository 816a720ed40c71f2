/*
 * Presents a rectangle of a full camera frame's luminance bytes to ZXing without copying the frame
 * up front. The constructor keeps the frame array by reference and checks that the rectangle fits.
 * getRow copies one row of the rectangle, and getMatrix copies the whole rectangle row by row.
 */
package app.scan.crop;

import com.google.zxing.LuminanceSource;

/** The luminance (Y) plane of a camera preview frame, cut to the scan area, for the barcode reader. */
public final class LuminanceFrame extends LuminanceSource {

    public final byte[] data;
    public final int dataWidth;
    public final int dataHeight;
    public final int left;
    public final int top;

    public LuminanceFrame(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        // For example, left 100 with width 600 on a 640-wide frame is rejected, since 700 > 640.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // A caller's buffer is reused when it is long enough; otherwise a new one is allocated.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Source rows are dataWidth bytes apart. For example, with top 10, left 20, dataWidth 640
        // and y 0, the copy starts at 10*640+20 = 6420.
        System.arraycopy(data, (y + top) * dataWidth + left, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        // When the crop covers the whole frame, the frame array itself is returned, not a copy.
        if (width == dataWidth && height == dataHeight) {
            return data;
        }
        byte[] matrix = new byte[width * height];
        int inputOffset = top * dataWidth + left;
        for (int y = 0; y < height; y++) {
            System.arraycopy(data, inputOffset, matrix, y * width, width);
            // Adding dataWidth moves to the same column one source row down.
            inputOffset += dataWidth;
        }
        return matrix;
    }

    @Override
    public boolean isCropSupported() {
        return true;
    }
}
