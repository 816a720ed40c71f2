/*
 * Binds a dialog to an activity id so it can later tell whether that activity is gone. An Activity
 * context gets its id from ReportUtils, any other context gets -1000, and isDialogVisible looks
 * the id up through ActivityRecordFinder.
 */
package app.dialog8;

import android.app.Activity;
import android.content.Context;

import app.stats3.ReportUtils;

import com.lorbenix.lmdialogcomponent.watcher.ActivityRecord;
import com.lorbenix.lmdialogcomponent.watcher.ActivityRecordFinder;

public class ActivityHandle {

    // -1000: not bound to an activity, no check is made
    public int activityId;

    public ActivityHandle(int id) {
        activityId = id;
    }

    public ActivityHandle() {
        activityId = 4;
    }

    public ActivityHandle(Context activity) {
        if (activity instanceof Activity) {
            activityId = ReportUtils.getDialogWatcherState(((Activity) activity));
        } else {
            activityId = -1000;
        }
    }

    public boolean isDialogVisible() {
        if (activityId == -1000) {
            return true;
        }
        ActivityRecord record = ActivityRecordFinder.findRecordById(activityId);
        // True when no record exists for the id or the record is destroyed, while -1000 returns
        // true before any lookup.
        return record == null || record.isDestroyed();
    }

}
