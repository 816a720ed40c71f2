/*
 * Handles the result of a paged feed request for BonusChestDialog, doing all of its work inside a
 * task posted to the dialog's uiHandler. A result with code 1 and a FeedResult that has items is
 * appended to the sheet adapter's list, and the page counter then advances. Success and failure
 * both clear the requested flag and then show either the empty header or the list.
 */
package app.bonuschest;

import android.view.View;

import app.listener2.Callback;

import java.util.ArrayList;

// --- 请求回调（分页） ---
public class PageLoadCallback implements Callback {
    public final BonusChestDialog owner;

    public PageLoadCallback(BonusChestDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final int code, final Object data) {
        owner.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only code 1 with a FeedResult payload counts as success; any other code or
                // payload type takes the failure branch.
                if (code == 1 && data != null && data instanceof ListRequest.FeedResult) {
                    ListRequest.FeedResult result = (ListRequest.FeedResult) data;
                    ArrayList<ListRequest.FeedItem> items = result.items;
                    // A null or empty item list leaves the adapter's rows and page unchanged, but
                    // mode is still set to 1.
                    if (items != null && items.size() > 0) {
                        // On page 1 the old rows are cleared before the new ones are added. For
                        // example, page 1 with 20 items leaves those 20 rows and page 2, and a
                        // later page-2 result appends its rows and makes page 3.
                        if (owner.page == 1 && owner.sheetAdapter.items != null)
                            owner.sheetAdapter.items.clear();
                        if (owner.sheetAdapter.items == null)
                            owner.sheetAdapter.items = new ArrayList<>();
                        owner.sheetAdapter.items.addAll(items);
                        owner.page++;
                    }
                    owner.sheetAdapter.mode = 1;
                    owner.sheetAdapter.notifyDataSetChanged();
                    owner.requested = false;
                } else {
                    owner.sheetAdapter.mode = 2;
                    owner.sheetAdapter.notifyDataSetChanged();
                    owner.requested = false;
                }
                // INVISIBLE, unlike GONE, keeps the list's layout space while the header is shown.
                if (owner.sheetAdapter.getItemCount() == 0) {
                    owner.sheetHeader.setVisibility(View.VISIBLE);
                    owner.sheetList.setVisibility(View.INVISIBLE);
                } else {
                    owner.sheetHeader.setVisibility(View.GONE);
                    owner.sheetList.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
