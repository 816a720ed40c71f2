package env;

import app.device2.DeviceProfiler;

/**
 * The outside SDKs' environment that the home page sets up with its device-info task (HomeActivity.deviceInfoTask):
 * init() starts the device-risk SDK in its production environment (DeviceProfiler.profile, which runs at most once
 * in ten minutes, and only where the remote settings ask for it), as the start-up chain (StartupTask) does.
 */
public final class SdkEnv {

    public static void init() {
        DeviceProfiler.profile();
    }

    private SdkEnv() {
    }
}
