package camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;

import com.lanvitor.rtc.LVConstants;

import app.dispatch5.TaskRunnable;

/**
 * The camera controller on the old camera API (android.hardware.Camera), used where Camera2 can't be
 * (CameraControllerBase.isCamera2Supported). On its own thread it opens the camera facing the asked way, takes the
 * preview size PreviewSizeChooser picks and starts the preview once a texture is set (TaskRunnable kind 7); the
 * preview is stopped by helper.widget.c_2 kind 23.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends CameraControllerBase {
    public static final String TAG = "CameraPreview";
    public Camera camera;
    public boolean running;

    public CameraPreview(Context context) {
        super(context);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void start() {
        log("start");
        surfaceTexture = null;
        startThread();
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                openCamera();
            }
        });
    }

    public final void startThread() {
        if (cameraHandler == null) {
            handlerThread = new HandlerThread(TAG);
            handlerThread.start();
            cameraHandler = new Handler(handlerThread.getLooper());
        }
    }

    // Opens the camera of the current facing (front when none is set) and reports the preview size it takes.
    public final void openCamera() {
        if (camera != null) {
            return;
        }
        if (facing == -1) {
            facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int index = -1;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            log("no camera facing " + facing);
            return;
        }
        try {
            camera = Camera.open(index);
            Camera.Parameters params = camera.getParameters();
            Camera.Size size = PreviewSizeChooser.chooseSize(params, width, height, false);
            camera.setParameters(params);
            boolean changed = width != size.width || height != size.height;
            width = size.width;
            height = size.height;
            sensorOrientation = info.orientation;
            log("open " + index + " " + width + "x" + height + " " + sensorOrientation);
            if (observer != null) {
                observer.updateCaptureConfig(changed, width, height, sensorOrientation);
            }
            if (surfaceTexture != null) {
                camera.setPreviewTexture(surfaceTexture);
                cameraHandler.post(new TaskRunnable(this, 7));
            }
        } catch (Exception e) {
            e.printStackTrace();
            log("open failed " + e.getMessage());
        }
    }

    @Override
    public boolean setPreviewTexture(boolean start, final SurfaceTexture texture) {
        log("setPreviewTexture " + texture);
        surfaceTexture = texture;
        if (camera == null) {
            return false;
        }
        try {
            camera.setPreviewTexture(texture);
        } catch (Exception e) {
            e.printStackTrace();
            log("setPreviewTexture failed " + e.getMessage());
            return false;
        }
        if (texture != null && cameraHandler != null) {
            cameraHandler.post(new TaskRunnable(this, 7));
        }
        return true;
    }

    @Override
    public void setCameraPosition(int position, boolean restartVideo) {
        log("setCameraPosition " + position + " " + restartVideo);
        int newFacing;
        if (position == LVConstants.LVRTCCameraPosition.BACK.value()) {
            newFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else if (position == LVConstants.LVRTCCameraPosition.FRONT.value()
                || position == LVConstants.LVRTCCameraPosition.EXTERNAL.value()) {
            // The old camera API reports no external cameras; the front camera stands in for them.
            newFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            return;
        }
        if (newFacing != facing) {
            facing = newFacing;
            if (restartVideo) {
                final SurfaceTexture texture = surfaceTexture;
                stop();
                startThread();
                cameraHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        surfaceTexture = texture;
                        openCamera();
                    }
                });
            }
        }
    }

    @Override
    public void onStateChanged(int state, boolean previewPause) {
        log("onStateChanged " + state);
    }

    @Override
    public void closeCamera() {
        log("closeCamera");
        if (cameraHandler == null) {
            return;
        }
        cameraHandler.post(new androidx.constraintlayout.helper.widget.c_2(this, 23));
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
            }
        });
    }

    @Override
    public void stop() {
        log("stop");
        closeCamera();
        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
        }
        cameraHandler = null;
    }

    @Override
    public void release() {
        log("release");
        if (cameraHandler != null) {
            cameraHandler.removeCallbacksAndMessages(null);
        }
        stop();
    }
}
