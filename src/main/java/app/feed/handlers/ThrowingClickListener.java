/*
 * Every click ends with an exception: requireNonNull(null) throws NullPointerException, so the
 * throw after it is never reached.
 */
package app.feed.handlers;

import android.view.View;

import java.util.Objects;

import app.ui7.DebugSettingsActivity;

public class ThrowingClickListener implements View.OnClickListener {
    public final DebugSettingsActivity owner;

    public ThrowingClickListener(DebugSettingsActivity debugSettingsActivity) {
        this.owner = debugSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Objects.requireNonNull(null);
        throw null;
    }
}
