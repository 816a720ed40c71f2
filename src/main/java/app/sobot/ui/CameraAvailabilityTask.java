/*
 * Probes camera 0 by opening it and writing back its own parameters, then releases it. Only when
 * the open succeeded does it assign a ChooserDialogs instance to fragment.b.
 */
package app.sobot.ui;

import android.hardware.Camera;

import com.sobot.chat.fragment.SobotBaseFragment;

import tasks.BaseTask;

import chatutil.ChooserDialogs;

public class CameraAvailabilityTask extends BaseTask {
    public final SobotBaseFragment fragment;

    public CameraAvailabilityTask(SobotBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        boolean cameraAvailable;

        Camera camera = null;
        try {
            camera = Camera.open(0);
            Camera.Parameters param = camera.getParameters();
            camera.setParameters(param);
        } catch (Exception ignored) {
            // empty
        }
        // Availability means Camera.open returned a camera. A failure later in getParameters or
        // setParameters is swallowed, and the camera still counts as available.
        cameraAvailable = (camera != null);
        if (camera != null) {
            // Released before the chooser is built, so the camera is not held open.
            camera.release();
        }

        if (cameraAvailable) {
            fragment.b = ChooserDialogs.create(fragment.p7(), fragment);
        }
    }
}
