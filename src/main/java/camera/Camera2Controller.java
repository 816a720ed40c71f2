/*
 * Drives an Android Camera2 camera by posting work to one background Handler whose HandlerThread
 * startBackgroundThread creates once and keeps. Public calls such as closeCamera, stop,
 * setPreviewTexture and createPreviewSession only log and queue CameraTask or other runnables on
 * that handler, so they do nothing until start has run. Tasks run in the order they were posted,
 * which lets stop queue the close before its own task and lets a camera switch queue a stop before
 * a new preview. The CameraStateCallback passed to openCamera stores the opened device and then
 * asks for a preview session.
 */
package camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Range;

import androidx.annotation.Nullable;

import logging.LogUtil;
import app.lang.KeyCombiner;
import app.marquee.PendingActionRunnable;

import com.lanvitor.rtc.LVConstants;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2Controller extends CameraControllerBase {

    public static final String TAG = KeyCombiner.combine("", "");
    public android.util.Range<Integer>[] supportedFpsRanges;
    public String cameraId;
    public CameraCharacteristics characteristics;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    /**
     * Both overrides have empty bodies, so progress and completed results reach no other code.
     */
    public CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureProgressed(@Nullable CameraCaptureSession session, @Nullable CaptureRequest request, @Nullable CaptureResult partialResult) {

        }

        @Override
        public void onCaptureCompleted(@Nullable CameraCaptureSession session, @Nullable CaptureRequest request, @Nullable TotalCaptureResult result) {

        }
    };

    public Camera2Controller(Context context) {
        super(context);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    public final void createPreviewSession() {
        String tag = TAG;
        String logRes = KeyCombiner.combine("", "");
        LogUtil.log(tag, logRes);
        // Before start has made the handler, the request is dropped, not queued.
        if (cameraHandler == null) {
            return;
        }
        Handler handler = this.cameraHandler;
        // Posted rather than run here, so the session work happens on the camera thread after
        // anything queued earlier.
        handler.post(new CameraTask(this, 1));
    }

    // Prefers a range within [15, 30] with the highest upper bound; falls back to the first range.
    public final Range<Integer> chooseFpsRange(Range<Integer>[] fpsRanges) {
        // Trace for [7,30],[15,15],[15,30],[30,30]: [7,30] is skipped, [15,15] becomes the first
        // pick, then [15,30] and [30,30] each replace it. The result is [30,30]. For [7,15],[7,30]
        // nothing qualifies and [7,15] is returned. A null or empty array returns null.
        Range<Integer> resRange = null;
        if (fpsRanges != null && fpsRanges.length != 0) {
            for (Range<Integer> range : fpsRanges) {
                Integer lower = range.getLower();
                Integer upper = range.getUpper();
                if (resRange == null) {
                    // The first pick only needs both bounds at least 15. Later ranges must also
                    // stay at or below 30 to replace it.
                    if (lower >= 15 && upper >= 15) {
                        resRange = range;
                    }
                    continue;
                }

                if (lower <= 30 && upper <= 30 && upper >= resRange.getUpper() && lower >= 15) {
                    resRange = range;
                }
            }

            if (resRange == null) {
                resRange = fpsRanges[0];
            }
        }
        return resRange;
    }

    @Override
    public void closeCamera() {
        String logRes = KeyCombiner.combine("", "");
        LogUtil.log(getTag(), logRes);
        if (cameraHandler == null) {
            return;
        }
        Handler handler = this.cameraHandler;
        // Queued behind any pending tasks, so the close runs after work already posted.
        handler.post(new CameraTask(this, 3));
    }


    @Override
    public void onStateChanged(int state, boolean noEffect) {
        String logRes = KeyCombiner.combine("", "");
        StringBuilder builder = new StringBuilder();
        builder.append(logRes);
        builder.append(state);
        log(builder.toString());
    }

    @Override
    public void release() {
        String tag = TAG;
        String logRes = KeyCombiner.combine("", "");
        LogUtil.log(tag, logRes);
        Handler handler = this.cameraHandler;
        if (handler != null) {
            // Drops every pending task and message. The stop call below then queues fresh close
            // tasks, so those still run.
            handler.removeCallbacksAndMessages(null);
        }

        this.stop();
    }

    public final boolean openCamera(CameraManager manager) {
        StringBuilder builder = new StringBuilder();
        builder.append(KeyCombiner.combine("", ""));
        builder.append(manager);
        log(builder.toString());
        // Before API 23 permissions are granted at install. From API 23 the named permission must
        // be granted, since 0 is PERMISSION_GRANTED. Without it, false is returned and nothing is
        // opened.
        if ((Build.VERSION.SDK_INT < 23 || context.checkSelfPermission(KeyCombiner.combine("", "")) == 0)) {
            try {
                // The state callbacks are delivered on cameraHandler. true only means the open
                // request was accepted, and the device arrives later in onOpened.
                manager.openCamera(this.cameraId, new CameraStateCallback(null), cameraHandler);
                return true;
            } catch (CameraAccessException e) {
                e.printStackTrace();
                StringBuilder errorBuilder = new StringBuilder();
                errorBuilder.append(KeyCombiner.combine("", ""));
                String msg = e.getMessage();
                errorBuilder.append(msg);
                log(errorBuilder.toString());
                return false;
            }
        }

        return false;
    }

    @Override
    public void setCameraPosition(int position, boolean restartVideo) {
        String logSkip1 = KeyCombiner.combine("", "");
        String logSkip2 = KeyCombiner.combine("", "");
        String message = logSkip1 + position + logSkip2 + restartVideo;
        log(message);
        LVConstants.LVRTCCameraPosition position2 = LVConstants.LVRTCCameraPosition.FRONT;
        // Any value other than the three known positions is ignored, leaving facing and cameraId
        // unchanged.
        if (position != position2.value() && position != LVConstants.LVRTCCameraPosition.BACK.value()
                && position != LVConstants.LVRTCCameraPosition.EXTERNAL.value()) {
            return;
        }
        int newFacing;
        if (position != position2.value()) {
            if (position == LVConstants.LVRTCCameraPosition.BACK.value()) {
                newFacing = CameraCharacteristics.LENS_FACING_BACK;
            } else if (Build.VERSION.SDK_INT > 22) {
                newFacing = CameraCharacteristics.LENS_FACING_EXTERNAL;
            } else {
                // External cameras are not reported before API 23; fall back to the front camera.
                newFacing = CameraCharacteristics.LENS_FACING_FRONT;
            }
        } else {
            newFacing = CameraCharacteristics.LENS_FACING_FRONT;
        }

        // Asking for the current facing does nothing, even when restartVideo is true.
        if (newFacing != facing) {
            facing = newFacing;
            // Cleared because the stored id belongs to the previous facing.
            this.cameraId = "";
            if (restartVideo) {
                String restartLog = KeyCombiner.combine("", "");
                LogUtil.log(getTag(), restartLog);
                this.stop();
                // false keeps the saved surfaceTexture so the preview can be rebuilt on it. If it
                // is null, setPreviewTexture returns false and no preview is queued.
                startBackgroundThread(false);
                setPreviewTexture(false, surfaceTexture);
            }
        }
    }

    @Override
    public boolean setPreviewTexture(boolean enableFrameCallback, SurfaceTexture preview) {
        StringBuilder builder = new StringBuilder();
        String prefix = KeyCombiner.combine("", "");
        builder.append(prefix);
        builder.append(preview);
        log(builder.toString());
        // The texture runnable is posted before the session task, so it runs first on the camera
        // thread.
        if (cameraHandler != null && preview != null) {
            Handler runsOn = cameraHandler;
            runsOn.post(new PendingActionRunnable(this, preview, 1));
            createPreviewSession();
            return true;
        }
        return false;
    }

    @Override
    public void stop() {
        String logArg = KeyCombiner.combine("", "");
        LogUtil.log(getTag(), logArg);
        // The close task is queued first, so task 0 runs after it.
        this.closeCamera();
        String logArg2 = KeyCombiner.combine("", "");
        LogUtil.log(getTag(), logArg2);
        Handler handler = cameraHandler;
        if (handler != null) {
            handler.post(new CameraTask(this, 0));
        }
    }

    @Override
    public void start() {
        String logArg = KeyCombiner.combine("", "");
        LogUtil.log(getTag(), logArg);
        // true clears the saved texture, so setPreviewTexture must be called again after start.
        this.startBackgroundThread(true);
    }

    public final void startBackgroundThread(boolean lock) {
        if (lock) {
            surfaceTexture = null;
        }

        // The thread is made only while no handler exists. Later calls reuse it.
        if (cameraHandler == null) {
            final String handlerName = KeyCombiner.combine("", "");
            this.handlerThread = new HandlerThread(handlerName);
            handlerThread.start();
            this.cameraHandler = new Handler(handlerThread.getLooper());
        }
        Handler handler = this.cameraHandler;
        if (handler != null) {
            handler.post(new androidx.constraintlayout.helper.widget.c_2(this, 24));
        }
    }

    public class CameraStateCallback extends CameraDevice.StateCallback {
        /**
         * The argument is ignored. The callback works through the enclosing controller's fields
         * and log.
         */
        public CameraStateCallback (CameraCaptureSession.CaptureCallback callback) {}

        /**
         * Only logs. cameraDevice keeps its reference and is not closed here.
         */
        public void onDisconnected( CameraDevice cameraDevice) {
            String tag = getTag();
            String tagForLog = KeyCombiner.combine("", "");
            LogUtil.log(tag, tagForLog);
        }

        public void onError( CameraDevice camera, int errorCode) {
            StringBuilder builder = new StringBuilder();
            String logError = KeyCombiner.combine("", "");
            builder.append(logError);
            String val = builder.append(errorCode).toString();
            log(val);
        }

        /**
         * Runs on cameraHandler. createPreviewSession posts to that same handler, so the session
         * task runs after this callback returns.
         */
        public void onOpened( CameraDevice camera) {
            String tag = getTag();
            String msg = KeyCombiner.combine("", "");
            LogUtil.log(tag, msg);
            cameraDevice = camera;
            createPreviewSession();
        }
    }
}
