/*
 * Handles a back click on HomeActivity. An authorized user finishes the activity, and otherwise
 * icon 301 is selected through onIconSelected, the same entry point ItemClickListener2 uses.
 */
package app.listener;

import android.view.View;

import app.login7.HomeActivity;
import app.net3.UserManager;

public class ToolbarBackClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public ToolbarBackClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        if (UserManager.instance.isAuthorized()) {
            activity.finish();
        } else {
            activity.onIconSelected(301);
        }
    }
}
