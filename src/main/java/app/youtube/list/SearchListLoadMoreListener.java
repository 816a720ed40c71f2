/*
 * Requests the next page of search results when scrolling stops with the last item visible.
 */
package app.youtube.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.video.chat.youtube.uplive.fragment.YouTubeVideoSearchListFragment;

public class SearchListLoadMoreListener extends RecyclerView.OnScrollListener {

    public final YouTubeVideoSearchListFragment fragment;

    public SearchListLoadMoreListener(YouTubeVideoSearchListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast requires a LinearLayoutManager; any other layout manager throws
            // ClassCastException.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastItem = manager.findLastVisibleItemPosition();
            int count = recyclerView.getLayoutManager().getItemCount();
            // With 10 items, a last visible position of 9 triggers load(false, null), while a
            // position of 8 does not; an empty list never triggers a load.
            if (count > 0 && lastItem == count - 1) {
                fragment.pageData.load(false, null);
            }
        }

    }
}
