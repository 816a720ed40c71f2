/*
 * Touch handler for WebActivity that acts only while a dialog is pending ready. In that case it
 * hides the content fragment's overlay, dismisses the dialog fragment, clears the pending flag and
 * consumes the touch. Otherwise the touch passes through.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import app.launch.WebActivity;

public class DismissDialogTouchListener implements View.OnTouchListener {
    public final WebActivity dialogHost;

    public DismissDialogTouchListener(WebActivity dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.dialogHost.getPendingReady()) {
            this.dialogHost.getContentFragment().animateOverlay(false);
            LMDialogFragmentProxy dialogFragment = this.dialogHost.getDialogFragment();
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
            // Clearing the flag makes later touches fall through until the flag is set again.
            this.dialogHost.setPendingReady(false);
            return true;
        }
        return false;
    }
}
