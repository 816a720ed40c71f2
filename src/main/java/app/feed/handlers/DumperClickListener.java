/*
 * Debug-screen click handler that calls CDumper.test with argument 4 on every click. The stored
 * target activity is not used.
 */
package app.feed.handlers;

import android.view.View;

import com.app.cdumper.CDumper;

import app.ui7.DebugSettingsActivity;

public class DumperClickListener implements View.OnClickListener {
    public final DebugSettingsActivity target;

    public DumperClickListener(DebugSettingsActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        CDumper.test(4);
    }
}
