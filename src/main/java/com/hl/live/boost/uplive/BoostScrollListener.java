/*
 * Pages the dialog's list when scrolling comes to rest on the last row. If the dialog reports more
 * data and the pager is idle, it resets the footer row to the normal status and asks the pager for
 * the next page. The layout manager must be a LinearLayoutManager, since it is cast to one.
 */
package com.hl.live.boost.uplive;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BoostScrollListener extends RecyclerView.OnScrollListener {

    public final UpLiveSelviTecDialog dialog;

    public BoostScrollListener(UpLiveSelviTecDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);


    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Checking only when scrolling settles means one check per gesture rather than one per
        // scrolled frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager =
                    (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            // Example: 21 rows and the last visible position is 20, so the next page loads; at 19
            // nothing happens.
            if (lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                if (dialog.hasMore && !dialog.pager.loading.get()) {
                    SelviTecMessageAdapter bbAdapter = dialog.messageAdapter;
                    EmptyHolder.Status status = EmptyHolder.Status.NORMAL;
                    // Resets the last row to NORMAL only if it is a LAST row carrying a status,
                    // and redraws just that row; any other last row is left as it is.
                    if (bbAdapter.messages != null && bbAdapter.messages.size() != 0) {
                        SelviTecMessageAdapter.MessageItem last =
                                bbAdapter.messages.get(bbAdapter.messages.size() - 1);
                        if (last.type == SelviTecMessageAdapter.Type.LAST
                                && last.data instanceof EmptyHolder.Status) {
                            if (last.data != status) {
                                last.data = status;
                                bbAdapter.notifyItemChanged(bbAdapter.messages.size() - 1);
                            }
                        }
                    }

                    // Asks for the following page with self and refresh both false.
                    dialog.pager.loadPage(
                            dialog.pager.page + 1, false, false);
                }
            }
        }

    }
}
