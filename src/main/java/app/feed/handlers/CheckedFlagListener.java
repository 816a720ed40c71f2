package app.feed.handlers;

import android.widget.CompoundButton;

import app.main.MainApplication;
import app.ui7.DebugSettingsActivity;

/**
 * The debug page's memory switch (next to the memory-pressure input): turns on or off the trimming of the
 * image caches that MainApplication does on low-memory and trim-memory calls.
 */
public class CheckedFlagListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugSettingsActivity host;

    public CheckedFlagListener(DebugSettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MainApplication.trimEnabled = isChecked;
    }
}
