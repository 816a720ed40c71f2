/*
 * Pull-to-refresh listener for the invite panel's apply list. HostViewBinder attaches it, and both
 * gestures call loadApplyList(true).
 */
package app.vcall2;

import android.widget.ListView;

import app.pulltorefresh.PullToRefresh;
import com.valnelor.video.chat.vcall.host.HostVCallInvitePanel;

public class HostRefreshListener implements PullToRefresh.RefreshListener<ListView>
{
    public final HostVCallInvitePanel host;

    public HostRefreshListener(HostVCallInvitePanel host)
    {
        this.host = host;
    }

    @Override
    public void onPullDown(PullToRefresh<ListView> refreshView)
    {
        host.loadApplyList(true);
    }

    @Override
    public void onPullUp(PullToRefresh<ListView> refreshView)
    {
        host.loadApplyList(true);
    }
}
