/*
 * Handles a user picked in the banned adapter: it marks the user as selected in the fragment, then
 * reports the pick with the fragment's target id and listType plus 8, so a listType of 1 reports
 * 9. onBanRequested does nothing.
 */
package app.chat.ui;

import com.hl.letter.view.adapter.BannedAdapter;
import com.hl.letter.view.fragment.BannedListFragment;

import app.report4.AppUtils;

public class BannedUserSelectListener implements BannedAdapter.BannedListener {
    public final BannedListFragment fragment;
    
    public BannedUserSelectListener(BannedListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onUserSelected(String userId) {
        BannedListFragment.selectUser(fragment, userId);
        BannedListFragment f = fragment;
        AppUtils.reportWithNetwork(f.targetId, f.listType + 8, 2, userId);
    }
    
    @Override
    public void onBanRequested() {}
}
