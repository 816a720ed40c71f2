package commonkit;

import android.util.Log;

/**
 * The steps the app goes through, written to the log so that a crash can be traced back to what led to it.
 */
public class Breadcrumbs {

    public static final String TAG = "Breadcrumbs";

    public static void add(String crumb) {
        Log.i(TAG, crumb);
    }
}
