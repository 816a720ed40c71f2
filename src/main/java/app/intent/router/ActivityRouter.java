package app.intent.router;

import android.app.Activity;

/**
 * Holds the activity whose launch intent is handed to {@link IntentRouter}.
 */
public class ActivityRouter {
    public final Activity activity;

    public ActivityRouter(Activity activity) {
        this.activity = activity;
    }
}
