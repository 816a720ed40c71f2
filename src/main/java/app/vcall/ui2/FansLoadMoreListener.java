/*
 * Pages the fans list. When scrolling stops with the last item visible, it raises the fragment's
 * pageIndex and calls loadFans, unless a request is pending or the fragment's isLoading flag is
 * false.
 */
package app.vcall.ui2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.video.chat.vcall.sevencontrol.ui.VcallInviteFansFra;

public class FansLoadMoreListener extends RecyclerView.OnScrollListener {
    public final VcallInviteFansFra fragment;

    public FansLoadMoreListener(VcallInviteFansFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Requires a LinearLayoutManager; any other manager type throws here.
            int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();

            // With an empty list the last visible position is -1, which equals 0 - 1, so a load is
            // also tried then.
            if (lastVisibleItem == (totalItemCount - 1)) {
                if (!fragment.requestPending && fragment.isLoading) {
                    // Raised before loadFans, so that call sees the next page number.
                    fragment.pageIndex++;
                    fragment.loadFans();
                }
            }
        }
    }
}
