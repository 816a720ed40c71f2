/*
 * Asks the runtime for a garbage collection and then shows a message on the debug settings screen.
 */
package app.feed.handlers;

import android.view.View;

import util.strings.StringDecoder;
import app.ui7.DebugSettingsActivity;

public class MemoryFreeClickListener implements View.OnClickListener {
    public final DebugSettingsActivity owner;

    public MemoryFreeClickListener(DebugSettingsActivity debugSettingsActivity) {
        this.owner = debugSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // gc is only a request to the runtime, so memory may not yet be reclaimed when the message
        // appears.
        Runtime.getRuntime().gc();
        this.owner.showMessage(StringDecoder.a("", ""));
    }
}
