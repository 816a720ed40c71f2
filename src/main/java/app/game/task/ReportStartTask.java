/*
 * Runs AppStartup.initAppsFlyer when executed; the application passed to the constructor is not
 * stored.
 */
package app.game.task;

import app.main.MainApplication;
import app.util2.AppStartup;

public class ReportStartTask implements Runnable {
    
    public ReportStartTask(MainApplication context) {
    }
    
    
    @Override
    public void run() {
        AppStartup.initAppsFlyer();
    }
}
