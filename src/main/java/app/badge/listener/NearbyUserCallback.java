package app.badge.listener;

import java.util.ArrayList;
import java.util.List;

import app.home.cache.DataListener;
import app.ui7.HomePageApi;
import app.ui7.NearbyUserFragment;
import app.ui7.NearbyUserInfos;

/**
 * The answer to the nearby page's load-more request (LoadMoreScrollListener): on the page's handler, the next
 * page's users are added after those the list shows, as NearbyUserFragment.loadUsers shows the first page,
 * and the page index moves on to the page after them.
 */
public class NearbyUserCallback implements DataListener {
    public final NearbyUserFragment page;

    public NearbyUserCallback(NearbyUserFragment page) {
        this.page = page;
    }

    @Override
    public void onDataLoaded(final Object data) {
        page.handler.post(new Runnable() {
            @Override
            public void run() {
                if (page.loadingController != null) {
                    page.loadingController.onResult(false);
                }
                if (data instanceof HomePageApi.Result2) {
                    Object result = ((HomePageApi.Result2) data).data;
                    if (result != null) {
                        page.needsRefresh = ((HomePageApi.Result2) data).hasRemoteUpdate;
                        List<NearbyUserInfos.UserItem> users = (List<NearbyUserInfos.UserItem>) result;
                        if (page.adapter != null) {
                            List<NearbyUserInfos.UserItem> items = new ArrayList<>();
                            if (page.adapter.items != null) {
                                items.addAll(page.adapter.items);
                            }
                            items.addAll(users);
                            page.adapter.items = items;
                            page.adapter.hasMoreData = page.needsRefresh;
                            page.adapter.notifyDataSetChanged();
                        }
                        page.pageIndex++;
                    }
                }
            }
        });
    }

    @Override
    public void onReset() {
        page.handler.post(new Runnable() {
            @Override
            public void run() {
                if (page.loadingController != null) {
                    page.loadingController.onResult(false);
                }
            }
        });
    }
}
