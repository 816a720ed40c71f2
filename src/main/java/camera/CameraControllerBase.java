package camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AndroidException;

import logging.LogUtil;
import app.lang.KeyCombiner;

public abstract class CameraControllerBase {
    /** The tag of what is logged for the camera when no controller is at hand (its error listener's log). */
    public static final String TAG = "CameraControllerBase";
    public Context context;
    public int frameRate;
    public int width;
    public int height;
    public boolean previewing;
    /** Cleared by the rtc engine once it has handed the controller the capture size (nothing reads it). */
    public boolean captureFlag;
    public SurfaceTexture surfaceTexture;
    public Handler cameraHandler;
    public int sensorOrientation;
    public HandlerThread handlerThread;
    public int orientation;
    public int facing = -1;
    public CameraControllerBase.Callback listener;
    public CameraControllerBase.Observer2 observer;
    public static CameraControllerBase instance;

    public abstract void release();

    public void setSize(int width, int height) {
        StringBuilder builder = new StringBuilder();
        String prefix = KeyCombiner.combine("", "");
        builder.append(prefix).append(width).append(KeyCombiner.combine("", "")).append(height);
        String s = builder.toString();
        this.log(s);
        this.width = width;
        this.height = height;
    }

    public abstract void setCameraPosition(int facing, boolean start);


    public abstract void closeCamera();

    public abstract String getTag();

    public abstract void start();

    public abstract void onStateChanged(int newState, boolean previewPause);

    public abstract boolean setPreviewTexture(boolean start, SurfaceTexture texture);

    public abstract void stop();

    public CameraControllerBase(Context context) {
        this.surfaceTexture = null;
        this.context = context;
    }

    // Camera2 is used only when no camera reports the legacy hardware level.
    public static boolean isCamera2Supported(Context context) {
        CameraManager manager = (CameraManager)context.getSystemService(KeyCombiner.combine("", ""));
        if (manager == null) {
            return false;
        } else {
            try {
                String[] cameraIds;
                int count = (cameraIds = manager.getCameraIdList()).length;

                for(int index = 0; index < count; ++index) {
                    String cameraId = cameraIds[index];
                    CameraCharacteristics c = manager.getCameraCharacteristics(cameraId);
                    Integer deviceLevel = c.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                    if (deviceLevel == null || deviceLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                        return false;
                    }
                }
            } catch (AndroidException e) {
                StringBuilder errorBuilder = new StringBuilder();
                errorBuilder.append(KeyCombiner.combine("", ""));
                errorBuilder.append(e);
                String logEx = errorBuilder.toString();
                LogUtil.log(KeyCombiner.combine("", ""), logEx);
                return false;
            }

            boolean isSupport = StreamConfigurationMap.isOutputSupportedFor(SurfaceTexture.class);
            String tag = KeyCombiner.combine("", "");
            StringBuilder builder = new StringBuilder();
            String logIs = KeyCombiner.combine("", "");
            builder.append(logIs);
            builder.append(isSupport);
            String sr = builder.toString();
            LogUtil.log(tag, sr);
            return isSupport;
        }
    }

    public void log(String msg)
    {
        LogUtil.log(getTag(), msg);
    }

    /** Told of the camera's errors (code -2: the preview did not start, -3: it did not stop). */
    public interface Callback {
        void logFormatted(int code);
    }

    public interface Observer2 {
        /** The preview size picked for the camera (changed: it differs from the size asked for) and its sensor orientation. */
        void updateCaptureConfig(boolean changed, int width, int height, int orientation);
    }

}
