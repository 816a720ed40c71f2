/*
 * Hides the fragment's search result first, then redraws every item in the list and updates the
 * empty-state view.
 */
package app.chat.ui;

import com.hl.letter.view.fragment.MsgFragment;

public class MsgReloadRunnable implements Runnable {
    public final MsgFragment fragment;
    
    public MsgReloadRunnable(MsgFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        fragment.hideSearchResult();
        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyState();
    }
}
