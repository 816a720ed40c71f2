package app.recorder;

import android.hardware.Camera;

import java.util.List;

/**
 * The preview size CameraPreviewHelper.choosePreviewSize falls back to when the camera offers no size of exactly
 * the asked width and height (or none was asked): the one nearest by area.
 */
public final class CacheDatabase {

    /** Log tag of the preview size choice. */
    public static final String TAG = "CameraPreview";

    private CacheDatabase() {
    }

    /**
     * Without an expected area (0 or less): the camera's current preview size. Otherwise the supported preview
     * size whose pixel count is nearest to it.
     */
    public static Camera.Size chooseSizeByArea(Camera.Parameters parameters, int area) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (area <= 0 || sizes == null || sizes.isEmpty()) {
            return parameters.getPreviewSize();
        }
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size == null) {
                continue;
            }
            long diff = Math.abs((long) size.width * size.height - area);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best != null ? best : parameters.getPreviewSize();
    }
}
