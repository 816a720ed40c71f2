package core;

import app.bootstrap.ConfigBootstrap;

/**
 * The start-up work that the home page runs again with its device-info task (HomeActivity.deviceInfoTask), after
 * env.SdkEnv.init(), in the order of the start-up chain (StartupTask): run() loads the start-up configuration
 * (ConfigBootstrap.checkStatus, which does nothing while it is loaded or loading).
 */
public final class StartupTasks {

    public static void run() {
        ConfigBootstrap.instance.checkStatus();
    }

    private StartupTasks() {
    }
}
