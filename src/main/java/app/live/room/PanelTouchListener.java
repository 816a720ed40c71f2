/*
 * Touch listener for a playback fragment. While the share panel is visible, a touch resets the
 * fragment; otherwise the touch is consumed.
 */
package app.live.room;

import android.view.MotionEvent;
import android.view.View;

public class PanelTouchListener implements View.OnTouchListener {
    public final BasePlaybackFragment host;

    public PanelTouchListener(BasePlaybackFragment f) {
        host = f;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        BasePlaybackFragment fragment = host;

        if (fragment.shareVisible) {
            fragment.onReset();
            // Returning false lets the touched view handle the event as well.
            return false;
        }

        return true;
    }
}
