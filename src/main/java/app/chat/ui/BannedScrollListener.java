/*
 * Pages the banned list: when scrolling comes to rest with the last item in view, it advances the
 * fragment's page counter and asks the fragment to load that page.
 */
package app.chat.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.letter.view.fragment.BannedListFragment;

public class BannedScrollListener extends RecyclerView.OnScrollListener {
    public final BannedListFragment fragment;
    
    public BannedScrollListener(BannedListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast requires a LinearLayoutManager or a subclass on this RecyclerView; any
            // other manager throws ClassCastException here.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            int totalItems = recyclerView.getLayoutManager().getItemCount();
            
            // Load the next page once the last item is visible
            if (lastVisible == totalItems - 1 && !fragment.noMoreData) {
                // The page is raised before loadPage runs, so loadPage sees the new number; once
                // the fragment sets noMoreData, reaching the end no longer raises it.
                fragment.page++;
                fragment.loadPage();
            }
        }
    }
}
