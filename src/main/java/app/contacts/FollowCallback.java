/*
 * Receives the result of the right-hand toggle request sent by GroupDetailAdapter and posts a
 * FollowRunnable carrying resultCode to the adapter's mainHandler; currentValue keeps the maxLevel
 * from before the request.
 */
package app.contacts;

import app.listener2.Callback;

public class FollowCallback implements Callback {
    public final GroupDetailAdapter adapter;
    public final int currentValue;

    public FollowCallback(GroupDetailAdapter adapter, int currentSticky) {
        this.adapter = adapter;
        this.currentValue = currentSticky;
    }

    @Override
    public void onResult(int resultCode, Object value) {
        adapter.mainHandler.post(new FollowRunnable(this, resultCode));
    }
}
