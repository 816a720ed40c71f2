/*
 * Scroll listener for the PK video grid. It requests more data through loadData4 with false once
 * scrolling stops on the last item, and it keeps the fragment's polling on only while the list is
 * idle.
 */
package social.listeners;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.user.social.adapter.SocialPKVideoAdapter;
import com.hl.user.social.fragment.PKVideoListFra;

public class PKVideoScrollListener extends RecyclerView.OnScrollListener {
    public final PKVideoListFra fragment;

    public PKVideoScrollListener(PKVideoListFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Idle is state 0. Before the load starts, the adapter's cardStyle is reset to 0 and the
        // adapter is redrawn.
        if (newState == 0) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
            if (lastVisibleItem == layoutManager2.getItemCount() - 1) {
                // The load is skipped while loading is true or when needsRefresh is false.
                if (!fragment.loading && fragment.needsRefresh) {
                    SocialPKVideoAdapter adapter = fragment.adapter;
                    adapter.cardStyle = 0;
                    adapter.notifyDataSetChanged();
                    fragment.loadData4(false);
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
