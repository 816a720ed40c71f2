/*
 * Invite-panel version of ApplyUserListUpdateListener. For code 1 it replaces host.friendUsers on
 * the UI handler with guest, queued and online users, in that order. It then calls
 * buildDisplayList to update what is shown.
 */
package app.vcall2;

import com.valnelor.video.chat.vcall.host.HostVCallInvitePanel;

import app.listener2.Callback;
import app.vcall2.VCallUserListRequest.UserListResult;

public class UserListUpdateListener implements Callback
{
    public final HostVCallInvitePanel host;

    public UserListUpdateListener(HostVCallInvitePanel host)
    {
        this.host = host;
    }

    @Override
    public void onResult(int code, final Object data)
    {
        // Other codes are dropped without posting anything, so the previous friend list stays on
        // screen.
        if(code == 1)
        {
            host.uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    //用户列表
                    UserListResult userListResult = (UserListResult)data;
                    //清空名单
                    host.friendUsers.clear();
                    //加入新的名单
                    host.friendUsers.addAll(userListResult.guestUsers);
                    //加入队列用户
                    host.friendUsers.addAll(userListResult.queueUsers);
                    //加入在线用户
                    host.friendUsers.addAll(userListResult.onlineUsers);
                    //设置显示名单
                    host.buildDisplayList();
                }
            });
        }
    }
}
