package camera;

import android.hardware.Camera;

import java.util.List;

/**
 * The preview size PreviewSizeChooser falls back to when the camera does not offer the size asked
 * for exactly (or only the default is wanted).
 */
public final class DefaultSizes {

    /** Log tag of the preview size choice. */
    public static final String TAG = "DefaultSizes";

    private DefaultSizes() {
    }

    /**
     * Without an expected size: the camera's current preview size. Otherwise the supported size
     * nearest to it: of those with the expected aspect ratio (within 5%) if there are any, else of
     * all; nearest is the smallest difference in pixel count.
     */
    public static Camera.Size getDefaultSize(Camera.Parameters params, int expectedWidth, int expectedHeight) {
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        if (expectedWidth <= 0 || expectedHeight <= 0 || sizes == null || sizes.isEmpty()) {
            return params.getPreviewSize();
        }
        double ratio = (double) expectedWidth / expectedHeight;
        long area = (long) expectedWidth * expectedHeight;
        Camera.Size best = null;
        boolean bestSameRatio = false;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size == null || size.height == 0) {
                continue;
            }
            boolean sameRatio = Math.abs((double) size.width / size.height - ratio) <= ratio * 0.05;
            long diff = Math.abs((long) size.width * size.height - area);
            if (best == null || (sameRatio && !bestSameRatio) || (sameRatio == bestSameRatio && diff < bestDiff)) {
                best = size;
                bestSameRatio = sameRatio;
                bestDiff = diff;
            }
        }
        return best != null ? best : params.getPreviewSize();
    }
}
