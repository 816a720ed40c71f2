/*
 * Receives a loaded apply list and posts it, with the pull-refresh flag fixed at construction, as
 * an ApplyListUpdateTask on the panel's uiHandler, so the panel's list changes on that handler's
 * thread.
 */
package com.valnelor.video.chat.vcall.host;

import com.valnelor.video.chat.grouplive.message.GroupLiveApplyList;
import app.chat.group.GroupMessageListener;

public class ApplyListLoadCallback implements GroupMessageListener {
    public final HostVCallInvitePanel outer;
    public final boolean refresh;

    public ApplyListLoadCallback(HostVCallInvitePanel outer, boolean isPullRefresh) {
        this.outer = outer;
        this.refresh = isPullRefresh;
    }

    @Override
    public void onMessage(GroupLiveApplyList msg) {
        this.outer.uiHandler.post(new ApplyListUpdateTask(this, msg));
    }
}
