/*
 * Handles pull-to-refresh for the rank fragment's list. A refresh sends a new RoomInfoRequest for
 * the fragment's sourceTag, and ListResultCallback receives its result. A load-more only closes
 * the footer after a short delay.
 */
package renvatia;

import android.widget.ListView;

import com.hl.common.http.HttpManager;

import app.pulltorefresh.PullToRefresh;

import gift.panel.GiftRankFragment;
import gift.panel.ListResultCallback;

public class RoomListRefreshListener implements PullToRefresh.RefreshListener<ListView> {
    public final GiftRankFragment host;

    public RoomListRefreshListener(GiftRankFragment fra) {
        host = fra;
    }

    @Override
    public void onRefresh(final PullToRefresh<ListView> refreshLayout) {
        // A new request is built on every refresh, with true as its first constructor argument.
        RoomInfoRequest request = new RoomInfoRequest(true, host.sourceTag, new ListResultCallback(host));
        HttpManager.getInstance().execute(request);
    }

    @Override
    public void onLoadMore(final PullToRefresh<ListView> refreshLayout) {
        // nothing more to load; just close the footer shortly after
        host.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the fragment's uiHandler 100 ms after onLoadMore, not inside it.
                refreshLayout.onRefreshComplete();
            }
        }, 100L);
    }
}
