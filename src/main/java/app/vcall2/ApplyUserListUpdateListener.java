/*
 * Takes the result of a user-list request and, when the code is 1, rebuilds the fragment's
 * friendUsers list on the fragment's handler. It then calls refreshUserList so the shown list
 * matches.
 */
package app.vcall2;

import com.valnelor.video.chat.vcall.host.HostVCallApplyFragment;

import app.listener2.Callback;
import app.vcall2.VCallUserListRequest.UserListResult;

public class ApplyUserListUpdateListener implements Callback
{
    public final HostVCallApplyFragment fragment;

    public ApplyUserListUpdateListener(HostVCallApplyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, final Object data)
    {
        // Any other code is ignored, and the current friend list stays as it was.
        if(code == 1)
        {
            // The list and its views change inside the posted task, not on the thread that
            // delivered the result.
            fragment.handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // The addAll order sets the list order: guests, then queued users, then online
                    // users. data must be a UserListResult, or the cast throws inside the posted
                    // task.
                    UserListResult listResult = (UserListResult)data;
                    //清空数据
                    fragment.friendUsers.clear();
                    //添加访客用户
                    fragment.friendUsers.addAll(listResult.guestUsers);
                    //添加排队用户
                    fragment.friendUsers.addAll(listResult.queueUsers);
                    //添加在线用户
                    fragment.friendUsers.addAll(listResult.onlineUsers);
                    //更新用户列表
                    fragment.refreshUserList();
                }
            });
        }
    }
}
