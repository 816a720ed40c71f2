package app.feed.handlers;

import android.view.View;
import android.widget.AdapterView;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.ui7.DebugSettingsActivity;

/** The debug page's mode spinner: keeps the chosen position under PrefsStore.keyRegion, where the page reads it. */
public class SortOptionListener implements AdapterView.OnItemSelectedListener {

    public final DebugSettingsActivity owner;

    public SortOptionListener(DebugSettingsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        PrefsStore.getInstance(AppRuntime.application).putInt(PrefsStore.keyRegion, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
