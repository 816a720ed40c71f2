/*
 * Leaves search mode in the apply fragment and undoes what ApplyInputClickListener sets up. The
 * header is shown again, the search area and keyboard are hidden, and refreshUserList runs last.
 */
package app.vcall2;

import android.view.View;

import com.valnelor.video.chat.vcall.host.HostVCallApplyFragment;

public class CollapsePanelClickListener implements View.OnClickListener
{
    public final HostVCallApplyFragment fragment;

    public CollapsePanelClickListener(HostVCallApplyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.headerLayout.setVisibility(View.VISIBLE);
        //隐藏搜索界面
        fragment.bottomLayout.setVisibility(View.GONE);
        //关闭输入界面
        fragment.hideKeyboard();

        fragment.refreshUserList();
    }
}
