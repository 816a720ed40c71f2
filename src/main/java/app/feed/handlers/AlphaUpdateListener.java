/*
 * Sets the top container's alpha from the vertical scroll offset on every scroll event, reading
 * both views from the level activity.
 */
package app.feed.handlers;

import app.dialog3.ScrollHost;
import app.ui7.LevelDetailActivity;

/** Fades the level page's top container in as the page scrolls over the banner. */
public class AlphaUpdateListener implements ScrollHost.ScrollListener {
    public final LevelDetailActivity activity;

    public AlphaUpdateListener(LevelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(ScrollHost host, int x, int y, int oldX, int oldY) {
        if (activity.containerView == null || activity.bannerView == null) {
            return;
        }
        // The range is banner height minus container height, kept at least 1; with banner 600 and
        // container 200 the range is 400, so y 100 gives alpha 0.25, y 400 or more gives 1, and a
        // negative y gives 0.
        int range = Math.max(1, activity.bannerView.getHeight() - activity.containerView.getHeight());
        activity.containerView.setAlpha(Math.max(0.0f, Math.min(1.0f, (float) y / range)));
    }
}
