/*
 * Turns title bar component clicks into a back press on the account settings activity.
 */
package app.listeners;

import android.view.View;

import app.launch.AccountSettingsActivity;
import app.login2.TitleBarView;

public class BackPressListener implements TitleBarView.ComponentClickListener {
    public final AccountSettingsActivity activity;
    public BackPressListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onComponentClick(View v, byte component) {
        // Only component 2 triggers back; any other component value is ignored.
        if (component == 2) {
            this.activity.onBackPressed();
        }
    }
}
