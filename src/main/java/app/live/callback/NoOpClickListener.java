/*
 * Click listener that does nothing. Its constructor discards the fragment it receives, so
 * instances hold no state.
 */
package app.live.callback;

import android.view.View;

import app.live.ui3.RecordFragment;

public class NoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }

    public NoOpClickListener(RecordFragment recordFragment) {
    }
}
