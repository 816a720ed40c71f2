/*
 * Contract for listeners of the activity tracker: each method mirrors an Android activity
 * lifecycle step and adds the record id the tracker assigned, so listeners can key their own state
 * by that id.
 */
package com.lorbenix.lmdialogcomponent.watcher;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityCallbacks {
    void onActivityStarted(Activity activity, int activityId);

    void onActivityDestroyed(Activity activity, int activityId, boolean finished);

    void onActivityPaused(Activity activity, int activityId);

    void onActivityStopped(Activity activity, int activityId);

    void onActivitySaveInstanceState(Activity activity, int activityId, Bundle outState);

    void onActivityResumed(Activity activity, int activityId);

    /**
     * isRecreated is true only when a saved record id matched a destroyed record that was then
     * reused for this activity.
     */
    void onActivityCreated(Activity activity, int activityId, Bundle savedInstanceState, boolean isRecreated);
}
