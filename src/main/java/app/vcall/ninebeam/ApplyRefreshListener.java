package app.vcall.ninebeam;

import android.widget.ListView;

import app.pulltorefresh.PullToRefresh;

// Pull-to-refresh callback for the apply-list ListView; reloads the list on pull down, loads more on pull up.
public class ApplyRefreshListener implements PullToRefresh.RefreshListener<ListView> {
    public final GroupApplyDialog owner;

    public ApplyRefreshListener(GroupApplyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownRefresh(PullToRefresh<ListView> refreshView) {
        owner.loadApplyList(true);
    }

    @Override
    public void onPullUpRefresh(PullToRefresh<ListView> refreshView) {
        owner.loadApplyList(false);
    }
}
