/*
 * Loads the next page of the YouTube video list when scrolling stops on the last item.
 */
package app.youtube.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.video.chat.youtube.uplive.fragment.YouTubeVideoListFragment;

public class VideoListLoadMoreListener extends RecyclerView.OnScrollListener {

    public final YouTubeVideoListFragment fragment;

    public VideoListLoadMoreListener(YouTubeVideoListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Requires a LinearLayoutManager or the cast fails.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastItem = manager.findLastVisibleItemPosition();
            int count = recyclerView.getLayoutManager().getItemCount();
            if (count > 0 && lastItem == count - 1) {
                // Short lists never page: with 7 items, reaching the end does nothing, while with
                // 8 items a last visible position of 7 triggers load(false, null).
                if (count > 7) {
                    fragment.pageData.load(false, null);
                }
            }
        }

    }
}
