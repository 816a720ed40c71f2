/*
 * Loads the next page of friends on a ShareFriendFragment when scrolling stops with the last item
 * visible.
 */
package app.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.launch.ShareFriendFragment;

public class LoadMoreScrollListener2 extends RecyclerView.OnScrollListener {
    public final ShareFriendFragment listPage;

    public LoadMoreScrollListener2(ShareFriendFragment listPage) {
        this.listPage = listPage;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state is checked, so a fling leads to at most one check when it settles.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // The cast requires a LinearLayoutManager; any other manager type throws here.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            // With an empty list both sides are -1 (RecyclerView.NO_POSITION, and 0 - 1), so an
            // idle event still asks for a page.
            if (linearLayoutManager.findLastVisibleItemPosition() != linearLayoutManager.getItemCount() - 1) {
                return;
            }
            ShareFriendFragment listPage = this.listPage;
            // No request is made while one is running or after the fragment reports no more
            // friends. The page number is pre-incremented and stored, so page 1 leads to a request
            // for page 2.
            if (!listPage.loadingFriends) {
                if (!listPage.hasMoreFriends) {
                    return;
                }
                listPage.loadFriends(++listPage.friendPage);
            }
        }
    }
}
