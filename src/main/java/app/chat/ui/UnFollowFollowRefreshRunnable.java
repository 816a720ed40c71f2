/*
 * Ends a page load and refreshes the follow list. If a load was under way, it clears isLoaded,
 * scrolls back to the top and hides the progress area. It then notifies the adapter, and finally
 * updates the empty state, which it does even when notifying fails.
 */
package app.chat.ui;

import android.view.View;

import com.hl.letter.view.fragment.UnFollwFollwFragment;

public class UnFollowFollowRefreshRunnable implements Runnable {
    public final UnFollwFollwFragment fragment;
    
    public UnFollowFollowRefreshRunnable(UnFollwFollwFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        if (fragment.isLoaded) {
            fragment.isLoaded = false;
            fragment.contentContainer.scrollTo(0, 0);
            fragment.progressContainer.setVisibility(View.GONE);
        }
        
        try {
            if (fragment.adapter != null) {
                int count = fragment.adapter.getItemCount();
                // With items present, a range change over all of them is sent; with none, a full
                // data-set change is sent.
                if (count > 0) {
                    fragment.adapter.notifyItemRangeChanged(0, count);
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        fragment.updateEmptyState();
    }
}
