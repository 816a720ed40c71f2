/*
 * Dialog click listener that takes a LiveReplayAdapter but neither stores it nor acts when
 * clicked.
 */
package app.user.list;

import android.content.DialogInterface;

import com.hl.user.adapter.LiveReplayAdapter;

public class ReplayCancelListener implements DialogInterface.OnClickListener {
    public ReplayCancelListener(LiveReplayAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
