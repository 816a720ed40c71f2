/*
 * Click handler that passes the host WebActivity's cachedData to WebActivity.handleJsonPayload.
 * WebActivityBridge.showShareMenu2 sets that value and each page start clears it.
 */
package app.listeners;

import android.view.View;

import app.launch.WebActivity;

public class ActionClickListener implements View.OnClickListener {
    public final WebActivity host;

    public ActionClickListener(WebActivity target) {
        this.host = target;
    }

    @Override
    public void onClick(View v) {
        WebActivity activity = this.host;
        WebActivity.handleJsonPayload(activity, activity.cachedData);
    }
}
