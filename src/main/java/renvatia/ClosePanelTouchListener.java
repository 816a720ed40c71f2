/*
 * Touching its view calls onPrepare on the dialog's rank and list fragments, skipping either one
 * when it is null.
 */
package renvatia;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import gift.panel.GiftPanelDialog;

public class ClosePanelTouchListener implements View.OnTouchListener {
    public final GiftPanelDialog host;

    public ClosePanelTouchListener(GiftPanelDialog dialog) {
        host = dialog;
    }

    /**
     * The lint check about touch listeners without performClick is suppressed; because false is
     * returned, the view's own click handling still runs.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        if (host.rankFragment != null) {
            host.rankFragment.onPrepare();
        }
        if (host.listFragment != null) {
            host.listFragment.onPrepare();
        }
        return false;
    }
}
