/*
 * Scroll listener for the beam grid. It loads more data when scrolling stops on the last item, and
 * it turns the fragment's polling on while the list is idle and off while it moves.
 */
package social.listeners;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.user.social.adapter.SocialBeamVideoAdapter;
import com.hl.user.social.fragment.MultiBeamListFra;

public class MultiBeamScrollListener extends RecyclerView.OnScrollListener {
    public final MultiBeamListFra fragment;

    public MultiBeamScrollListener(MultiBeamListFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // State 0 is RecyclerView's idle state, so the end-of-list check runs only after scrolling
        // has stopped.
        if (newState == 0) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
            // For 30 items, the load fires only when the last visible position is 29, no load is
            // running and needsRefresh is true.
            if (lastVisibleItem == layoutManager2.getItemCount() - 1) {
                if (!fragment.loading && fragment.needsRefresh) {
                    SocialBeamVideoAdapter adapter = fragment.adapter;
                    adapter.cardStyle = 0;
                    adapter.notifyDataSetChanged();
                    fragment.loadData3(false);
                }
            }
        }

        if (newState == 0) {
            fragment.schedulePoll(true);
        } else {
            fragment.schedulePoll(false);
        }
    }
}
