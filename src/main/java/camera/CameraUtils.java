package camera;

import android.util.Size;

/**
 * Picks the camera's output size for the size that the preview asks for (Camera2Controller's open step).
 */
public class CameraUtils {

    /**
     * The exact size when the camera offers it; else the smallest offered size that covers the asked width and
     * height; else the largest offered size.
     */
    public static Size chooseOptimalSize(Size[] choices, int width, int height) {
        Size cover = null;
        Size largest = null;
        for (Size size : choices) {
            if (size.getWidth() == width && size.getHeight() == height) {
                return size;
            }
            long area = (long) size.getWidth() * size.getHeight();
            if (size.getWidth() >= width && size.getHeight() >= height
                    && (cover == null || area < (long) cover.getWidth() * cover.getHeight())) {
                cover = size;
            }
            if (largest == null || area > (long) largest.getWidth() * largest.getHeight()) {
                largest = size;
            }
        }
        if (cover != null) {
            return cover;
        }
        return largest != null ? largest : new Size(width, height);
    }
}
