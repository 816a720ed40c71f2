/*
 * Shows a short toast from a string resource via the record fragment. It is skipped when the
 * fragment reports its activity is no longer alive, so running late after the screen has gone does
 * nothing.
 */
package app.live.callback;

import com.highlive.live.R;

import app.live.ui3.RecordFragment;

import app.util8.ToastCompat;

public class ShowToastRunnable implements Runnable {
    public final RecordFragment host;
    public ShowToastRunnable(RecordFragment f){this.host=f;}

    @Override
    public void run() {
        if (host.isActivityAlive()) {
            ToastCompat.showResToast(host.hostActivity, R.string.iiaaxx, android.widget.Toast.LENGTH_SHORT);
        }
    }
}
