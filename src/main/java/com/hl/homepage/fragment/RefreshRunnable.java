/*
 * Runs the same reload as a swipe, but turns the spinner on itself because no gesture started it.
 */
package com.hl.homepage.fragment;

/** 空列表时（showEmptyState）：显示下拉刷新并重新请求列表和 banner。 */
public class RefreshRunnable implements Runnable {
    public final VideoGirlFragment fragment;

    public RefreshRunnable(VideoGirlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does nothing while refreshLayout is null.
        if (fragment.refreshLayout == null) {
            return;
        }
        fragment.refreshLayout.setRefreshing(true);
        fragment.requestData();
    }
}
