package app.scan.crop;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

/** The camera's preview settings for the barcode scan: screen and preview sizes and the preview frames' format. */
public final class ScanParams {

    public final Context context;
    public Point screenSize;
    public Point previewSize;
    public int format;
    public String encoding;

    public ScanParams(Context context) {
        this.context = context;
    }

    /** Reads the screen size and the camera's preview format, and picks the preview size nearest the screen's. */
    public void init(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        format = parameters.getPreviewFormat();
        encoding = parameters.get("preview-format");
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);
        // the frames are turned by 90 degrees (portrait), so the preview's long side matches the screen's height
        Point screenForCamera = new Point(Math.max(screenSize.x, screenSize.y), Math.min(screenSize.x, screenSize.y));
        previewSize = findPreviewSize(parameters, screenForCamera);
    }

    /** Sets the chosen preview size and turns the preview upright. */
    public void setDesiredParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.x, previewSize.y);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);
    }

    public static Point findPreviewSize(Camera.Parameters parameters, Point screen) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size current = parameters.getPreviewSize();
        Point best = current == null ? new Point(screen.x, screen.y) : new Point(current.width, current.height);
        if (sizes == null) {
            return best;
        }
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - screen.x) + Math.abs(size.height - screen.y);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = new Point(size.width, size.height);
            }
        }
        return best;
    }
}
