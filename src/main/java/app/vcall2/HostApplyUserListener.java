/*
 * Handles a paged apply-list result for the invite panel, like GroupLiveApplyListener does for the
 * fragment. On the UI handler, a code of 1 with a non-null list records the next-page cursor in
 * host.nextOffset. The list is then forwarded to the GroupMessageListener when one is present.
 */
package app.vcall2;

import com.valnelor.video.chat.grouplive.message.GroupLiveApplyList;
import com.valnelor.video.chat.grouplive.message.GroupLiveApplyOrCancelData;
import com.valnelor.video.chat.vcall.host.HostVCallInvitePanel;

import app.chat.group.GroupMessageListener;
import app.format.TextHelper;
import app.listener2.Callback;

public class HostApplyUserListener implements Callback
{
    public final HostVCallInvitePanel host;
    public final GroupMessageListener callback;

    public HostApplyUserListener(HostVCallInvitePanel host, GroupMessageListener callback)
    {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onResult(final int code, final Object data)
    {
        // The task is posted before the code is checked, so every result posts one task; any code
        // other than 1 then does nothing.
        host.uiHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if(code == 1)
                {
                    GroupLiveApplyList applyList = (GroupLiveApplyList)data;
                    if(applyList != null)
                    {
                        // The cursor is the timestamp of the user that TextHelper.getFromEnd
                        // returns for argument 1. With a null or empty users list, nextOffset is
                        // left unchanged but the list is still forwarded.
                        if(applyList.users != null && !applyList.users.isEmpty())
                        {
                            //赋值下一页的游标
                            host.nextOffset = ((GroupLiveApplyOrCancelData.ApplyUserInfo)((TextHelper)null).getFromEnd(applyList.users, 1)).timestamp;
                        }

                        if(callback != null)
                        {
                            //加载数据
                            callback.onMessage(applyList);
                        }
                    }
                }
            }
        });
    }
}
