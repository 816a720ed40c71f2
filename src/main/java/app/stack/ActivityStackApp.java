/*
 * Keeps a process-wide application singleton with a list of activities, treating the last entry as
 * the top one and letting every listed activity be finished in one call.
 */
package app.stack;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class ActivityStackApp extends Application {
    public static ActivityStackApp instance;

    public static ActivityStackApp getInstance() {
        if (null == instance) {
            instance = new ActivityStackApp();
        }
        return instance;
    }
    
    public List<Activity> activities = new LinkedList<>();

    public void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * Returns the last element of the list, or null when the list is empty.
     */
    public Activity getTopActivity() {
        if (activities != null && activities.size() > 0) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
