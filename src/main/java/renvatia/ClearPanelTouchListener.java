/*
 * Touching its view calls onPrepare on the dialog's rank and list fragments, skipping whichever is
 * null.
 */
package renvatia;

import android.view.MotionEvent;
import android.view.View;

import gift.panel.GiftPanelDialog;

public class ClearPanelTouchListener implements View.OnTouchListener {
    public final GiftPanelDialog host;

    public ClearPanelTouchListener(GiftPanelDialog dialog) {
        host = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (host.rankFragment != null) {
            host.rankFragment.onPrepare();
        }
        if (host.listFragment != null) {
            host.listFragment.onPrepare();
        }
        // Returning false leaves the touch unconsumed, so the view and its parents still handle
        // it.
        return false;
    }
}
