/*
 * Leaves search mode in the invite panel and reverses EditInputClickListener. The search bar is
 * shown, the bottom input area and keyboard are hidden, and buildDisplayList then rebuilds the
 * shown list.
 */
package app.vcall2;

import android.view.View;

import com.valnelor.video.chat.vcall.host.HostVCallInvitePanel;

public class ShowPanelClickListener implements View.OnClickListener
{
    public final HostVCallInvitePanel host;

    public ShowPanelClickListener(HostVCallInvitePanel host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        //显示搜索条
        host.searchBarLayout.setVisibility(View.VISIBLE);
        //隐藏底部搜索视图
        host.bottomLayout.setVisibility(View.GONE);
        //收起软键盘
        host.hideKeyboard();
        //重新显示
        host.buildDisplayList();
    }
}
