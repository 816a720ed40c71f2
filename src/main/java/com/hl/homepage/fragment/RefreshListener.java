/*
 * Connects the pull-to-refresh gesture straight to the fragment's requestData; the widget shows
 * its own spinner for the gesture.
 */
package com.hl.homepage.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** 下拉刷新：重新请求列表和 banner。 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VideoGirlFragment fragment;

    public RefreshListener(VideoGirlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.requestData();
    }
}
