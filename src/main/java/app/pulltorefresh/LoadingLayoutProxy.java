package app.pulltorefresh;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import pullrefresh.PullLabels;

/**
 * Sets the labels and the loading drawable of one or both loading layouts of a {@link PullToRefresh} at once.
 */
public class LoadingLayoutProxy implements PullLabels {
    public final List<PullToRefresh.LoadingLayout> layouts = new ArrayList<>();

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        for (PullToRefresh.LoadingLayout layout : layouts) {
            layout.setLastUpdatedLabel(label);
        }
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        for (PullToRefresh.LoadingLayout layout : layouts) {
            layout.setLoadingDrawable(drawable);
        }
    }

    @Override
    public void setPullLabel(CharSequence label) {
        for (PullToRefresh.LoadingLayout layout : layouts) {
            layout.setPullLabel(label);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        for (PullToRefresh.LoadingLayout layout : layouts) {
            layout.setRefreshingLabel(label);
        }
    }

    /** The label shown once the pull is far enough to refresh when released. */
    public void applyReleaseLabel(CharSequence label) {
        for (PullToRefresh.LoadingLayout layout : layouts) {
            layout.setReleaseLabel(label);
        }
    }
}
