/*
 * Handles a paged apply-list result for the apply fragment. On the fragment's handler, when the
 * code is 1 and the list is non-null, it stores the cursor for the next page in
 * fragment.nextCursor. It then passes the list to the GroupMessageListener, if one was given.
 */
package app.vcall2;

import app.chat.group.GroupMessageListener;
import app.format.TextHelper;
import app.listener2.Callback;
import com.valnelor.video.chat.grouplive.message.GroupLiveApplyList;
import com.valnelor.video.chat.grouplive.message.GroupLiveApplyOrCancelData;
import com.valnelor.video.chat.vcall.host.HostVCallApplyFragment;

public class GroupLiveApplyListener implements Callback
{
    public final HostVCallApplyFragment fragment;
    public final GroupMessageListener callback;

    public GroupLiveApplyListener(HostVCallApplyFragment fragment, GroupMessageListener callback)
    {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(final int code, final Object data)
    {
        // The code check runs inside the posted task, so a task is posted for every result,
        // including ones that then do nothing.
        fragment.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if(code == 1)
                {
                    GroupLiveApplyList applyList = (GroupLiveApplyList)data;
                    if(applyList != null)
                    {
                        // If users is null or empty, nextCursor keeps its previous value, but the
                        // list is still passed on.
                        if(applyList.users != null && !applyList.users.isEmpty())
                        {
                            //赋值下一页的游标
                            fragment.nextCursor = ((GroupLiveApplyOrCancelData.ApplyUserInfo)((TextHelper)null).getFromEnd(applyList.users, 1)).timestamp;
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
