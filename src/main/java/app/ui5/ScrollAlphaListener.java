/*
 * Fades the host's headerText in as the content scrolls, unless privacyMode is on; the alpha is
 * |scrollY| divided by the text's height, capped at 1.
 */
package app.ui5;

import android.widget.TextView;

import app.model2.LiveRoomActivity;

import app.dialog3.ScrollHost;

public class ScrollAlphaListener implements ScrollHost.ScrollListener {
    public final LiveRoomActivity host;

    public ScrollAlphaListener(LiveRoomActivity outerActivity) {
        this.host = outerActivity;
    }

    @Override
    public void onScrolled(ScrollHost scrollHost, int scrollState, int scrollY, int oldScrollState, int oldScrollY) {
        if (!this.host.privacyMode) {
            TextView headerText = this.host.headerText;
            // With a text height of 40, scrollY -10 gives 0.25, 40 gives 1.0, 60 is capped at 1.0,
            // and 0 gives 0.
            headerText.setAlpha(Math.abs(scrollY) == 0 ? 0.0f : Math.abs(scrollY) > this.host.headerText.getHeight() ? 1.0f : (Math.abs(scrollY) * 1.0f) / this.host.headerText.getHeight());
        }
    }
}
