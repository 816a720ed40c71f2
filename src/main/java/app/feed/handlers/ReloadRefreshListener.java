/*
 * Handles pull-to-refresh on the audio fragment by reloading its first page; the swipe layout
 * already shows its spinner for the gesture, so none is set here.
 */
package app.feed.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui7.HomeAudioFragment;

public class ReloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeAudioFragment owner;

    public ReloadRefreshListener(HomeAudioFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        HomeAudioFragment.loadInitialPage(owner);
    }
}
