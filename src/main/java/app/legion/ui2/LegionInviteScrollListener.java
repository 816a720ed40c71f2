/*
 * Loads the next page of invites when scrolling comes to rest on the last item. It advances the
 * fragment's page counter before calling loadInvites, and it is guarded by the loading and hasMore
 * flags that the invite handler maintains.
 */
package app.legion.ui2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.legion.fragment.LegionInviteFragment;

public class LegionInviteScrollListener extends RecyclerView.OnScrollListener {
    public final LegionInviteFragment fragment;

    public LegionInviteScrollListener(LegionInviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is SCROLL_STATE_IDLE, so the check runs once a fling or drag has settled, not on every
        // frame.
        if (newState == 0) {
            // The cast assumes the list uses a LinearLayoutManager, and any other manager throws
            // ClassCastException.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();
                // Checking loading and hasMore stops a second request while one is in flight, and
                // stops requests after a short page.
                if (lastVisibleItemPos == layoutManager.getItemCount() - 1 &&
                        !fragment.loading && fragment.hasMore) {
                    // 滚动到底部时加载下一页
                    fragment.page++;
                    fragment.loadInvites();
                }
            }
        }
    }
}
