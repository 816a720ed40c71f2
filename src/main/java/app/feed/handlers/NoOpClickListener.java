/*
 * Click listener tied to a settings activity whose click handler does nothing, so taps on its view
 * have no effect.
 */
package app.feed.handlers;

import android.view.View;

import app.ui7.SettingsActivity;

public class NoOpClickListener implements View.OnClickListener {
    public final SettingsActivity owner;

    public NoOpClickListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
