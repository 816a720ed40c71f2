/*
 * Opens the debug settings screen from the settings screen, building the intent with
 * BaseActivity.createIntent and starting it from the owner activity.
 */
package app.feed.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import base.BaseActivity;
import app.ui7.DebugSettingsActivity;
import app.ui7.SettingsActivity;

public class StartActivityClick implements View.OnClickListener {

    public final SettingsActivity owner;

    public StartActivityClick(SettingsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Context context = owner;
        // owner is fixed at construction, so this check only skips navigation when it was built
        // with null.
        if (context != null) {
            Intent intent = BaseActivity.createIntent(context, DebugSettingsActivity.class);
            context.startActivity(intent);
        }
    }
}
