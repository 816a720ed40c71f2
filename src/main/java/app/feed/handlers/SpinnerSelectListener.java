package app.feed.handlers;

import android.view.View;
import android.widget.AdapterView;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.strings.DatabaseHelper;
import app.ui7.DebugSettingsActivity;

/**
 * The debug page's region spinner: the page shows the stored setting + 1 (first row: none, -1),
 * so the chosen position - 1 is stored back under the same key.
 */
public class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

    public final DebugSettingsActivity owner;

    public SpinnerSelectListener(DebugSettingsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        PrefsStore.getInstance(AppRuntime.application).putInt(DatabaseHelper.getProperty("", ""), position - 1);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
