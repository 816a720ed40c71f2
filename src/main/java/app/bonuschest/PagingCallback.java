/*
 * Handles a paged feed result for BonusChestDialog's recyclerView, doing all of its work inside a
 * task posted to the dialog's handler. A code-1 FeedResult with items is added to listAdapter,
 * replacing the old rows on the first page and appending on later pages, and pageNum then
 * advances. Both branches clear isLoading, and the extra view or the list is shown depending on
 * whether the adapter ends up empty.
 */
package app.bonuschest;

import android.view.View;

import app.listener2.Callback;

import java.util.ArrayList;

// 分页请求回调
public class PagingCallback implements Callback {
    public final BonusChestDialog owner;

    public PagingCallback(BonusChestDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final int code, final Object data) {
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                // Any code other than 1, or any payload that is not a FeedResult, is treated as a
                // failure and sets mode 2.
                if (code == 1 && data != null && data instanceof ListRequest.FeedResult) {
                    ListRequest.FeedResult result = (ListRequest.FeedResult) data;
                    ArrayList<ListRequest.FeedItem> items = result.items;
                    // With no items, pageNum is not incremented and the existing rows stay in
                    // place.
                    if (items != null && items.size() > 0) {
                        // 第一页清空
                        if (owner.pageNum == 1 && owner.listAdapter.items != null) {
                            owner.listAdapter.items.clear();
                        }
                        if (owner.listAdapter.items == null) {
                            owner.listAdapter.items = new ArrayList<>();
                        }
                        owner.listAdapter.items.addAll(items);
                        // The counter moves only after a non-empty page. For example, pageNum 1
                        // with 15 items becomes 2, and the next result appends its rows and makes
                        // 3.
                        owner.pageNum++;
                    }
                    owner.listAdapter.mode = 1;
                    owner.listAdapter.notifyDataSetChanged();
                    // isLoading is reset on success and failure alike, so no callback leaves it
                    // set.
                    owner.isLoading = false;
                } else {
                    owner.listAdapter.mode = 2;
                    owner.listAdapter.notifyDataSetChanged();
                    owner.isLoading = false;
                }
                // The check runs after either branch, so a failed first load shows
                // inflatedExtraView and hides the list with INVISIBLE.
                if (owner.listAdapter.getItemCount() == 0) {
                    owner.inflatedExtraView.setVisibility(View.VISIBLE);
                    owner.recyclerView.setVisibility(View.INVISIBLE);
                } else {
                    owner.inflatedExtraView.setVisibility(View.GONE);
                    owner.recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
