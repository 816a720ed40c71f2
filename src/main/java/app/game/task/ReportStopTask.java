/*
 * Runs AppStartup.initAppsFlyer when executed; the application passed to the constructor is
 * discarded.
 */
package app.game.task;

import app.main.MainApplication;
import app.util2.AppStartup;

public class ReportStopTask implements Runnable {

    public ReportStopTask(MainApplication context) {
    }


    @Override
    public void run() {
        AppStartup.initAppsFlyer();
    }
}
