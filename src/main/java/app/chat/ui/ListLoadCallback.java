/*
 * Pull-to-refresh listener for the invite-member list: pulling to refresh asks the fragment for a
 * page through requestPage.
 */
package app.chat.ui;

import android.widget.ListView;

import com.hl.letter.view.fragment.InviteMemberFragment;

import app.pulltorefresh.PullToRefresh;

public class ListLoadCallback implements PullToRefresh.RefreshListener<ListView> {
    public final InviteMemberFragment fragment;

    public ListLoadCallback(InviteMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefresh<ListView> pullToRefresh) {
        InviteMemberFragment fragment = this.fragment;
        int defaultValue = InviteMemberFragment.DEFAULT_VALUE;
        fragment.requestPage();
    }

    /**
     * Empty body, so reaching the end of the list starts no request.
     */
    @Override
    public void onLoadMore(PullToRefresh<ListView> pullToRefresh) {
    }
}
