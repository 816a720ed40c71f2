/*
 * Reloads VideoDynamicFragmentNew from an empty cursor when the user swipes to refresh, and turns
 * off the item animator before loading.
 */
package app.follow.listener2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hl.follow.fragment.VideoDynamicFragmentNew;

public class VideoDynamicRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {

    public final VideoDynamicFragmentNew fragment;

    public VideoDynamicRefreshListener2(VideoDynamicFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A swipe that comes while a refresh or a request is already in progress is ignored, so
        // loads never overlap.
        if (!fragment.refreshing && !fragment.requesting) {
            fragment.refreshing = true;
            fragment.recyclerView.setItemAnimator(null);
            fragment.nextCursor = "";
            fragment.loadData(fragment.nextCursor);
        }
    }
}
