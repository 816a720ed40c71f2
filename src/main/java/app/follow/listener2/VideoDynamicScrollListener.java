/*
 * Reports the visible moments only when scrolling comes to rest and trackingActive is set, so
 * drags and flings report nothing.
 */
package app.follow.listener2;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.follow.fragment.VideoDynamicFragment;

/**
 * 视频动态页滑动停止时上报当前可见的动态。
 */
public class VideoDynamicScrollListener extends RecyclerView.OnScrollListener {
    public final VideoDynamicFragment fragment;

    public VideoDynamicScrollListener(VideoDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The superclass call runs first, before the state check below decides whether to report.
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.trackingActive) {
            fragment.reportExposure();
        }
    }
}
