/*
 * Pull-to-refresh handler that reloads the video list for the fragment's currently selected
 * country code, read at the moment of the swipe.
 */
package app.lorleria.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hl.user.World.VideoWorldFra;

public class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final VideoWorldFra fragment;

    public VideoRefreshListener(VideoWorldFra videoWorldFra) {
        this.fragment = videoWorldFra;
    }

    @Override
    public void onRefresh() {

        fragment.loadVideoList(fragment.countryCode);

    }
}
