/*
 * Handles swipe-to-refresh on the contact list. It resets the fragment to page 1, asks
 * StatsManager for that page with 50 as the count argument and a ContactUpdateForwarder as
 * callback, and then empties the search input.
 */
package app.chat.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hl.letter.view.fragment.MsgContactFragment;

import app.stats2.StatsManager;

public class MsgContactRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MsgContactFragment fragment;
    
    public MsgContactRefreshListener(MsgContactFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh() {
        fragment.page = 1;
        
        ContactUpdateForwarder callback = new ContactUpdateForwarder(fragment);
        int page = fragment.page;
        StatsManager.getInstance().requestData(callback, page, 50, "");
        
        // The search text is cleared only after the request has been sent.
        fragment.searchInput.getText().clear();
    }
}
