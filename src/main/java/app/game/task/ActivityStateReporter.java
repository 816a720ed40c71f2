/*
 * Sends a startup analytics event describing how the current activity was reached, but only when
 * run with mode 0. It reads how many activities the host's activity stack holds, treats exactly
 * one as a fresh start and any other count as a return to a running app. It then picks an event
 * code from the activity type and the launch intent's package. Some launches also send a session
 * report through AnalyticsReporter with the same number, and every Analytics event here passes 2
 * first and 0 last.
 */
package app.game.task;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.hl.live.utils.CommonsSDK;

import app.analytics.AnalyticsReporter;
import app.main.MainApplication;
import app.net6.ErrorReporter;
import app.util2.Analytics;

import live.room.DeepLinkActivity;
import live.room.SplashActivity;

public class ActivityStateReporter implements Runnable {

    public final MainApplication host;
    public final Activity activity;
    public final int mode;

    /**
     * The flag becomes mode; any value other than 0 makes run do nothing.
     */
    public ActivityStateReporter(MainApplication host, int flag, Activity activity) {
        this.host = host;
        this.mode = flag;
        this.activity = activity;
    }


    @Override
    public void run() {
        // The count is read when run executes, not when the task is created, so it reflects the
        // stack at that moment.
        int count = this.host.activityStack.getActivityCount();

        // Only mode 0 reports; the code sent depends on the activity type and how it was started
        if (this.mode == 0) {
            // Exactly one activity means a fresh start; 0 or two or more go to the return branch.
            if (count == 1) {
                if (this.activity instanceof SplashActivity) {
                    Intent launchIntent = this.activity.getIntent();
                    // A splash activity without a launch intent sends nothing.
                    if (launchIntent != null) {
                        String packageName = launchIntent.getPackage();
                        // An intent without an explicit package is reported as code 3.
                        if (packageName == null) {
                            new Analytics().report(
                                    2,
                                    3,
                                    0
                            );
                        } else {
                            String localCountryCode = ErrorReporter.osVersion;
                            boolean isSelfLaunch = TextUtils.equals(CommonsSDK.getAppPackage(), packageName);
                            // A package equal to the app's own gives code 9. A different package
                            // reports only when the activity says it has a launch extra, giving 5
                            // and a session report of 5; otherwise nothing is sent.
                            if (isSelfLaunch) {
                                new Analytics().report(
                                        2,
                                        9,
                                        0
                                );
                            } else {
                                boolean externalLaunch = ((SplashActivity) this.activity).hasLaunchExtra();
                                if (externalLaunch) {
                                    new Analytics().report(
                                            2,
                                            5,
                                            0
                                    );
                                    AnalyticsReporter.reportSession((byte) 5);
                                }
                            }
                        }
                    }
                } else if (this.activity instanceof DeepLinkActivity) {
                    // A deep link on a fresh start gives code 7 and a matching session report.
                    new Analytics().report(
                            2,
                            7,
                            0
                    );
                    AnalyticsReporter.reportSession((byte) 7);
                } else {
                    // Any other activity type on a fresh start falls back to code 102.
                    new Analytics().report(
                            2,
                            102,
                            0
                    );
                }
            } else {
                if (this.activity instanceof SplashActivity) {
                    Intent launchIntent = this.activity.getIntent();
                    if (launchIntent != null) {
                        String packageName = launchIntent.getPackage();
                        String localCountryCode = ErrorReporter.osVersion;
                        // A null package is not checked separately here: unless the app package is
                        // also null, it fails the equality test and goes on to the launch-extra
                        // check.
                        boolean returnLaunch = TextUtils.equals(CommonsSDK.getAppPackage(), packageName);
                        // Returning through the app's own package counts as the generic code 102,
                        // while a foreign package with a launch extra gives 6 plus a session
                        // report of 6.
                        if (returnLaunch) {
                            new Analytics().report(
                                    2,
                                    102,
                                    0
                            );
                        } else {
                            boolean externalLaunch = ((SplashActivity) this.activity).hasLaunchExtra();
                            if (externalLaunch) {
                                new Analytics().report(
                                        2,
                                        6,
                                        0
                                );
                                AnalyticsReporter.reportSession((byte) 6);
                            }
                        }
                    }
                } else if (this.activity instanceof DeepLinkActivity) {
                    new Analytics().report(
                            2,
                            8,
                            0
                    );
                    // A deep link into a running app gives code 8 and a session report of 8.
                    AnalyticsReporter.reportSession((byte) 8);
                } else {
                    new Analytics().report(
                            2,
                            102,
                            0
                    );
                }
            }
        }
    }
}
