/*
 * When run, reports the fields of one LiveInfo. Its minVersion, start time, duration and end time
 * go to RequestHelper.updateVersion along with an empty string and null. minVersion is then
 * reported as a milestone level through the application-wide EventCounter.
 */
package app.live.ui;

import java.util.Objects;

import app.live.room.LiveInfo;

import app.main.MainApplication;

import app.net3.RequestHelper;

import app.singleton.AppSingleton;

import live.room.HomeActivity;

import app.util2.EventCounter;

public class StatisticsReportRunnable implements Runnable {
    public final HomeActivity activity;
    public final LiveInfo reportInfo;

    public StatisticsReportRunnable(HomeActivity activity, LiveInfo reportInfo) {
        this.activity = activity;
        this.reportInfo = reportInfo;
    }

    public void run() {
        RequestHelper.updateVersion(reportInfo.minVersion, reportInfo.startTime, reportInfo.duration, reportInfo.endTime, "", null);
        AppSingleton appSingleton = AppSingleton.getInstance();
        int minVersion = reportInfo.minVersion;
        // requireNonNull throws if AppSingleton returns no instance, and this happens before the
        // milestone report.
        Objects.requireNonNull(appSingleton);
        EventCounter.getInstance(MainApplication.instance.getApplicationContext()).reportMilestoneLevel(reportInfo.minVersion);
    }
}
