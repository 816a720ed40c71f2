package app.scan.crop;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/** Hands the next camera preview frame (with its size) to the handler that asked for it, as message messageId. */
public final class PreviewCallbackHolder implements Camera.PreviewCallback {

    public final ScanParams params;
    public final boolean oneShot;
    public Handler handler;
    public int messageId;

    public PreviewCallbackHolder(ScanParams params, boolean oneShot) {
        this.params = params;
        this.oneShot = oneShot;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point size = params.previewSize;
        if (!oneShot) {
            camera.setPreviewCallback(null);
        }
        Handler target = handler;
        if (target != null && size != null) {
            target.obtainMessage(messageId, size.x, size.y, data).sendToTarget();
            handler = null;
        }
    }
}
