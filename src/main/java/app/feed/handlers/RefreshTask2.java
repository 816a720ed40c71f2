/*
 * Shows the audio fragment's refresh spinner, then loads its first page through the static loader.
 */
package app.feed.handlers;

import app.ui7.HomeAudioFragment;

public class RefreshTask2 implements Runnable {

    public final HomeAudioFragment owner;

    public RefreshTask2(HomeAudioFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        HomeAudioFragment.loadInitialPage(owner);
    }
}
