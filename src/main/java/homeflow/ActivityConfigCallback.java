package homeflow;

import live.room.HomeActivity;

/**
 * The answer of api.ActivityConfigRequest, sent by the home page at sign-in: its activity (campaign) settings for this user,
 * kept in the app's settings as ConfigResultCallback keeps the app's own.
 */
public class ActivityConfigCallback extends ConfigResultCallback {

    public ActivityConfigCallback(HomeActivity activity) {
        super(activity);
    }
}
