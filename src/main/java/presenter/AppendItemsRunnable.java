/*
 * Runnable that finishes a page load on the conversation fragment: it clears the loading flag and
 * the refresh spinner, appends the returned items to the adapter, and marks the end of data when
 * the page is empty.
 */
package presenter;

import app.live2.ConversationAdapter;
import app.live2.ConversationFragment;
import data.vip.MessageCallbackData;
import data.vip.VipContentList;

import java.util.List;

/**
 * 为列表追加数据的具体操作
 */
public class AppendItemsRunnable implements Runnable {

    public final GroupListPresenter presenter;

    public final VipContentList callback;

    public AppendItemsRunnable(GroupListPresenter presenter, String tag, VipContentList callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void run() {
        ConversationFragment fragment = (ConversationFragment) presenter.view;
        fragment.loading = false;
        fragment.refreshLayout.setRefreshing(false);
        ConversationAdapter adapter = fragment.adapter;
        // With no adapter or no result there is nothing to append, so the no-more flags and the
        // adapter refresh are left alone; the spinner has already been stopped.
        if (adapter != null && callback != null) {
            List<MessageCallbackData> items = callback.items;
            if (items != null && items.size() > 0) {
                adapter.items.addAll(items);
            }
            // 没有返回数据时标记为已无更多
            if (items == null || items.size() == 0) {
                fragment.adapter.noMoreData = true;
                fragment.hasMore = false;
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
