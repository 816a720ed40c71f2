/*
 * On a swipe-to-refresh gesture, shows the refreshing indicator explicitly and asks the playground
 * screen to refresh with argument 1.
 */
package app.live.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import live.room.PlaygroundActivity;

public class PlaygroundRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PlaygroundActivity fragment;
    public PlaygroundRefreshListener(PlaygroundActivity fragment) { this.fragment = fragment; }

    public void onRefresh() {
        this.fragment.refreshLayout.setRefreshing(true);
        this.fragment.refresh(1);
    }
}
