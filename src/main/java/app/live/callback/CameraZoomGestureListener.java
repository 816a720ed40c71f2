/*
 * Pinch-to-zoom handler for the sticker recording camera, using the fragment's unusedCounter as
 * the running zoom value. onScaleBegin seeds the counter from the camera's current zoom, or -1
 * when there is no camera. onScale then moves the counter in steps of 3, clamps it to the camera's
 * range, applies it by smooth or direct zoom, and writes the clamped value back.
 */
package app.live.callback;

import android.hardware.Camera;
import android.view.ScaleGestureDetector;

import app.live.ui3.RecordStickerFragment;

public class CameraZoomGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final RecordStickerFragment cameraFragment;

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
    }

    public CameraZoomGestureListener(RecordStickerFragment recordStickerFragment) {
        this.cameraFragment = recordStickerFragment;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        // -1 marks "no controller or no camera". Storing it and returning false tells
        // ScaleGestureDetector to stop recognizing this pinch.
        int i = -1;
        if (this.cameraFragment.recorderController != null) {
            Camera camera = this.cameraFragment.recorderController.getCamera();
            if (camera != null) {
                i = camera.getParameters().getZoom();
            }
        }
        this.cameraFragment.unusedCounter = i;
        if (i != -1) {
            return true;
        }
        return false;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        int i;
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        // Factors strictly inside (0.9, 1.1) count as too small. Returning false makes
        // ScaleGestureDetector keep accumulating span until the factor leaves that band. For
        // example, 1.05 is ignored, while 1.12 or 0.88 triggers a step.
        if ((scaleFactor >= 1.0f && scaleFactor < 1.1f) || (scaleFactor < 1.0f && scaleFactor > 0.9f)) {
            return false;
        }
        if (scaleFactor >= 1.0f) {
            i = 3;
        } else {
            i = -3;
        }
        // The step is a fixed 3 zoom units whatever the factor's size. The sum may leave the valid
        // range here and is clamped below.
        this.cameraFragment.unusedCounter += i;
        if (this.cameraFragment.recorderController != null) {
            Camera camera = this.cameraFragment.recorderController.getCamera();
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                if (parameters != null) {
                    // Clamps into [0, maxZoom]. With current zoom 10, maxZoom 12 and a +3 step,
                    // the counter reaches 13 and is applied as 12. From 1 with a -3 step it
                    // reaches -2 and is applied as 0.
                    i = this.cameraFragment.unusedCounter >= 0 ? this.cameraFragment.unusedCounter : 0;
                    int maxZoom = parameters.getMaxZoom();
                    if (i > maxZoom) {
                        i = maxZoom;
                    }
                    if (parameters.isSmoothZoomSupported()) {
                        try {
                            camera.startSmoothZoom(i);
                            camera.setZoomChangeListener(new EmptyZoomListener(this.cameraFragment));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (parameters.isZoomSupported()) {
                        parameters.setZoom(i);
                        camera.setParameters(parameters);
                    }
                    // Stored clamped even when the camera supports neither zoom mode. The next
                    // step therefore starts from a value in range, not from the raw sum.
                    this.cameraFragment.unusedCounter = i;
                }
            }
        }
        return true;
    }
}
