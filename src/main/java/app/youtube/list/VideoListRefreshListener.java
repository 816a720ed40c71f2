/*
 * Reloads the YouTube video list on a swipe-to-refresh gesture by calling load(true, null) on the
 * fragment's page data.
 */
package app.youtube.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelor.video.chat.youtube.uplive.fragment.YouTubeVideoListFragment;

public class VideoListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final YouTubeVideoListFragment fragment;

    public VideoListRefreshListener(YouTubeVideoListFragment f) {
        fragment = f;
    }

    @Override
    public void onRefresh() {
        fragment.pageData.load(true, null);
    }
}
