/*
 * Flushes the records held by StatsReporter when run; the application passed in is not kept.
 */
package app.game.task;

import analytics.StatsReporter;
import app.main.MainApplication;

public class ShutdownTask implements Runnable {

    public ShutdownTask(MainApplication context) {
    }

    @Override
    public void run() {
        StatsReporter.flushRecords();
    }
}
