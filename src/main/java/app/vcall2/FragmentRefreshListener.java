/*
 * Pull-to-refresh listener for the apply fragment's list. Pulling down and pulling up both call
 * loadApplyList(true), so either gesture triggers the same load.
 */
package app.vcall2;

import android.widget.ListView;

import app.pulltorefresh.PullToRefresh;
import com.valnelor.video.chat.vcall.host.HostVCallApplyFragment;

public class FragmentRefreshListener implements PullToRefresh.RefreshListener<ListView> { //分頁更新的监听器
    public final HostVCallApplyFragment fragment;

    public FragmentRefreshListener(HostVCallApplyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPullDown(PullToRefresh<ListView> refreshView)
    {
        int flag = HostVCallApplyFragment.INITIAL_FLAG;
        fragment.loadApplyList(true);
    }

    @Override
    public void onPullUp(PullToRefresh<ListView> refreshView)
    {
        int flag = HostVCallApplyFragment.INITIAL_FLAG;
        fragment.loadApplyList(true);
    }
}
