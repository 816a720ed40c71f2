package app.scan.crop;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The barcode scan's camera: opens it on the scan surface, runs the preview, hands preview frames and auto-focus
 * results to the handlers that ask, and knows the scan area (the crop rectangle) on the screen.
 * The last* fields keep the last crop and sizes that the decoder used (for its error log).
 */
public final class CropState {

    public static final int MIN_FRAME_SIZE = 240;
    public static final int MAX_FRAME_SIZE = 675;

    public static CropState instance;

    /** The scan square's side set by the viewfinder's layout (-1: none set). */
    public static int borderWidth = -1;
    public static int minWidth = MIN_FRAME_SIZE;
    public static int minHeight = MIN_FRAME_SIZE;
    /** The scan area's top, set once the viewfinder is laid out (-1: centred on the screen). */
    public static int frameTop = -1;
    public static int frameHeight;

    public static int lastLeft;
    public static int lastRight;
    public static int lastTop;
    public static int lastBottom;
    public static int lastPreviewX;
    public static int lastPreviewY;
    public static int lastScreenX;
    public static int lastScreenY;
    public static int lastWidth;
    public static int lastHeight;

    public final Context context;
    public final ScanParams params;
    public final boolean oneShotPreview;
    public final PreviewCallbackHolder previewCallback;
    public final AutoFocusHolder autoFocusCallback;
    public Camera camera;
    public Rect cropRect;
    /** The crop rectangle in preview-frame coordinates (set by the decoder). */
    public Rect cachedRect;
    public boolean initialized;
    public boolean previewing;

    public CropState(Context context) {
        this.context = context;
        this.params = new ScanParams(context);
        this.oneShotPreview = true;
        this.previewCallback = new PreviewCallbackHolder(params, oneShotPreview);
        this.autoFocusCallback = new AutoFocusHolder();
    }

    /** Opens the camera (once) and shows its preview on the given surface. */
    public void setSurface(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        if (!initialized) {
            initialized = true;
            params.init(camera);
        }
        params.setDesiredParameters(camera);
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            if (!oneShotPreview) {
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            previewCallback.handler = null;
            previewCallback.messageId = 0;
            autoFocusCallback.handler = null;
            autoFocusCallback.messageId = 0;
            previewing = false;
        }
    }

    /** Asks for the next preview frame, delivered to the handler as message what (arg1/arg2: width/height). */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewCallback.handler = handler;
            previewCallback.messageId = what;
            if (oneShotPreview) {
                camera.setOneShotPreviewCallback(previewCallback);
            } else {
                camera.setPreviewCallback(previewCallback);
            }
        }
    }

    /** Asks the camera to focus; the handler gets message what when it is done. */
    public void requestAutoFocus(Handler handler, int what) {
        if (camera != null && previewing) {
            autoFocusCallback.handler = handler;
            autoFocusCallback.messageId = what;
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** The scan area on the screen: a square of the viewfinder's side (else three quarters of the screen's width), at least
     * the minimum size, at the viewfinder's top (else centred). */
    public Rect getCropRect() {
        Point screen = params.screenSize;
        if (screen == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screen = new Point(metrics.widthPixels, metrics.heightPixels);
        }
        int width = borderWidth;
        if (width == -1) {
            width = Math.min(screen.x * 3 / 4, MAX_FRAME_SIZE);
        }
        width = Math.max(width, minWidth);
        int height = Math.max(width, minHeight);
        frameHeight = height;
        int left = (screen.x - width) / 2;
        int top = frameTop != -1 ? frameTop : (screen.y - height) / 2;
        if (cropRect == null) {
            cropRect = new Rect();
        }
        cropRect.set(left, top, left + width, top + height);
        lastWidth = width;
        lastHeight = height;
        return cropRect;
    }
}
