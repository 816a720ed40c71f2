package app.scan.crop;

import android.hardware.Camera;

import java.util.List;

/** The scan camera's torch. */
public final class Badge {

    private Badge() {
    }

    /** Turns the open scan camera's torch on or off (where the camera has one). */
    public static void setTorch(boolean on) {
        CropState manager = CropState.instance;
        Camera camera = manager == null ? null : manager.camera;
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
