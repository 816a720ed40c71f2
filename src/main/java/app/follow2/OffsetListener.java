package app.follow2;

import com.google.android.material.appbar.AppBarLayout;

import app.follow.dynamic.InfoPageActivity;

/** The info page's app-bar listener: the toolbar title fades in as the header collapses and out as it opens again. */
public class OffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final InfoPageActivity host;

    public OffsetListener(InfoPageActivity host) {
        this.host = host;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        if (host.titleView == null || range == 0) {
            return;
        }
        host.titleView.setAlpha((float) Math.abs(verticalOffset) / (float) range);
    }
}
