/*
 * Debug-screen click handler that blocks the thread delivering the click, which is the UI thread
 * for view clicks, for 1,000,000 ms (about 16.7 minutes) unless it is interrupted.
 */
package app.feed.handlers;

import android.view.View;

import java.util.Objects;

import app.ui7.DebugSettingsActivity;

public class BlockingClickListener implements View.OnClickListener {
    public final DebugSettingsActivity target;

    public BlockingClickListener(DebugSettingsActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(target);
        try {
            Thread.sleep(1000000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
