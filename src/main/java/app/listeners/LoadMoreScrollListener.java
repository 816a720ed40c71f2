/*
 * Pages search results on the share page. It acts when scrolling stops, the list's last item is
 * visible, no search is running and more results remain. In that case it advances the fragment's
 * page counter and reruns the search with the stored keyword.
 */
package app.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.launch.ShareFriendFragment;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final ShareFriendFragment chatPage;

    public LoadMoreScrollListener(ShareFriendFragment page) {
        this.chatPage = page;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int scrollState) {
        super.onScrollStateChanged(recyclerView, scrollState);

        // Checking only when idle means a single fling triggers at most one load, not one per
        // scroll step.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return;

        // The cast expects a LinearLayoutManager or a subclass. A missing manager just returns.
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (lm == null) return;

        // Load the next page once the last item is visible.
        if (lm.findLastVisibleItemPosition() == lm.getItemCount() - 1
                && !chatPage.searching
                && chatPage.hasMoreSearch) {
            // Incremented before searchFriends runs. Example: with 20 items and item 19 the last
            // visible, 19 equals 20 - 1, so page 1 becomes 2.
            chatPage.searchPage++;
            chatPage.searchFriends(chatPage.searchKeyword);
        }
    }
}
