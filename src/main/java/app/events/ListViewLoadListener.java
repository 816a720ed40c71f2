/*
 * Routes pull-to-refresh gestures on a ListView to the rank fragment. Both directions call
 * loadRankPage.
 */
package app.events;

import android.widget.ListView;

import app.group.dialog.RankFragment;

import app.pulltorefresh.PullToRefresh;

public class ListViewLoadListener implements PullToRefresh.RefreshListener<ListView> {
        public final RankFragment owner;

        public ListViewLoadListener(RankFragment fragment) {
            this.owner = fragment;
        }

        @Override
        public void onRefresh(PullToRefresh<ListView> pullToRefresh) {
            // The flag is set before the load, so loadRankPage sees true for a pull-down refresh
            // and false for load-more.
            this.owner.isRefreshing = true;
            this.owner.loadRankPage();
        }

        @Override
        public void onLoadMore(PullToRefresh<ListView> pullToRefresh) {
            this.owner.isRefreshing = false;
            this.owner.loadRankPage();
        }
    }
