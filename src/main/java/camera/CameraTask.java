package camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.util.Range;
import android.view.Surface;

import java.util.Collections;

/**
 * The camera work that Camera2Controller posts to its camera thread.
 * kind 0 (stop(), after the camera is closed): marks the preview stopped; the camera thread stays, as
 * setCameraPosition queues the reopen on it right behind this task.
 * kind 1 (createPreviewSession()): opens the capture session on the preview texture and repeats the
 * preview request in it, at the frame rate range chooseFpsRange picks.
 * kind 3 (closeCamera()): closes the capture session and the camera device.
 */
public class CameraTask implements Runnable {

    public final Camera2Controller controller;
    public final int kind;

    public CameraTask(Camera2Controller controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            stopPreview();
        } else if (kind == 1) {
            createSession();
        } else if (kind == 3) {
            closeCamera();
        }
    }

    private void closeCamera() {
        Camera2Controller c = controller;
        c.previewing = false;
        if (c.captureSession != null) {
            c.captureSession.close();
            c.captureSession = null;
        }
        if (c.cameraDevice != null) {
            c.cameraDevice.close();
            c.cameraDevice = null;
        }
    }

    private void stopPreview() {
        controller.previewing = false;
    }

    private void createSession() {
        final Camera2Controller c = controller;
        CameraDevice device = c.cameraDevice;
        if (device == null || c.surfaceTexture == null) {
            return;
        }
        try {
            if (c.width > 0 && c.height > 0) {
                c.surfaceTexture.setDefaultBufferSize(c.width, c.height);
            }
            Surface surface = new Surface(c.surfaceTexture);
            final CaptureRequest.Builder builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surface);
            Range<Integer> fps = c.chooseFpsRange(c.supportedFpsRanges);
            if (fps != null) {
                builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fps);
            }
            device.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    if (c.cameraDevice == null) {
                        session.close();
                        return;
                    }
                    c.captureSession = session;
                    try {
                        session.setRepeatingRequest(builder.build(), c.captureCallback, c.cameraHandler);
                        c.previewing = true;
                    } catch (CameraAccessException | IllegalStateException e) {
                        c.log("preview request failed: " + e.getMessage());
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    c.log("preview session not configured");
                }
            }, c.cameraHandler);
        } catch (CameraAccessException | IllegalStateException | IllegalArgumentException e) {
            c.log("preview session failed: " + e.getMessage());
        }
    }
}
