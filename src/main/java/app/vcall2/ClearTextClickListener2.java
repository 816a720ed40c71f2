/*
 * Clears the invite panel's search field on click. Visibility, focus and the keyboard are left
 * unchanged.
 */
package app.vcall2;

import android.view.View;

import com.valnelor.video.chat.vcall.host.HostVCallInvitePanel;

public class ClearTextClickListener2 implements View.OnClickListener
{
    public final HostVCallInvitePanel host;

    public ClearTextClickListener2(HostVCallInvitePanel host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        //置空，清除输入数据
        host.searchInput.setText("");
    }
}
