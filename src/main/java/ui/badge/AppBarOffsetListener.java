/*
 * Cross-fades the header as the app bar scrolls: the host's root view gets the expanded ratio as
 * its alpha, and the collapsed title gets one minus that ratio.
 */
package ui.badge;

import app.melriro.MelriRoActivity;

import com.google.android.material.appbar.AppBarLayout;

/** AppBar 偏移监听器 */
public class AppBarOffsetListener implements AppBarLayout.BaseOnOffsetChangedListener {
    public final MelriRoActivity host;
    public AppBarOffsetListener(MelriRoActivity host) { this.host = host; }
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalRange = appBarLayout.getMeasuredHeight();
        // verticalOffset is 0 when fully expanded and negative while collapsing; e.g. height 300
        // and offset -120 give 180, a ratio of 0.6.
        int scrolledUp = verticalOffset + totalRange;
        if (scrolledUp < 0) scrolledUp = 0;
        int halfRange = totalRange;
        if (scrolledUp > halfRange) scrolledUp = halfRange;
        float expandRatio = (float) scrolledUp / (float) halfRange;
        host.rootView.setAlpha(expandRatio);
        host.collapsedTitle.setAlpha(1.0f - expandRatio);
    }
}
