/*
 * Keeps the refresh flag of one MelriRoActivity load and hands each result to a
 * BadgeUpdateRunnable posted on the activity's mainHandler.
 */
package app.melriro;

import app.listener2.Callback;

public class RefreshCallback implements Callback {

    public final MelriRoActivity activity;
    public final boolean refresh;

    public RefreshCallback(MelriRoActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResult(int resultCode, Object resultData) {
        activity.mainHandler.post(new BadgeUpdateRunnable(this, resultCode, resultData));
    }
}
