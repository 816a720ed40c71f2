/*
 * Applies a received apply list to HostVCallApplyFragment on the handler's thread, then redraws
 * the list and count and ends any pull-to-refresh in progress.
 */
package com.valnelor.video.chat.vcall.host;

import com.valnelor.video.chat.grouplive.message.GroupLiveApplyList;
import com.valnelor.video.chat.grouplive.message.GroupLiveApplyOrCancelData;

import app.pulltorefresh.PullToRefresh;

import java.util.Iterator;

public class ApplyResultTask implements Runnable {

    public final ApplyListCallback application;

    public final GroupLiveApplyList listReciver;

    public ApplyResultTask(ApplyListCallback application, GroupLiveApplyList listReciver) {
        this.application = application;
        this.listReciver = listReciver;
    }

    @Override
    public void run() {
        // A null message or null users list means nothing arrived; with replace set the old list
        // is emptied, otherwise it is kept as is.
        if (this.listReciver != null && this.listReciver.users != null) {
            if (this.application.replace) {
                this.application.fragment.applyUserList = this.listReciver.users;
            } else {
                // Merging appends only users that indexOf, and so ApplyUserInfo's equals, does not
                // find; for example existing [A, B] plus incoming [B, C] gives [A, B, C].
                Iterator iterator = this.listReciver.users.iterator();
                while (iterator.hasNext()) {
                    GroupLiveApplyOrCancelData.ApplyUserInfo c = (GroupLiveApplyOrCancelData.ApplyUserInfo) iterator.next();
                    int ind = this.application.fragment.applyUserList.indexOf(c);
                    if (ind < 0) {
                        this.application.fragment.applyUserList.add(c);
                    }
                }
            }
        } else if (this.application.replace) {
            this.application.fragment.applyUserList.clear();
        }
        // Refreshes with notify true so the adapter is pointed at applyUserList again, since the
        // replace branch may have swapped in a new list object.
        this.application.fragment.refreshApplyList(true);
        PullToRefresh pullToRefresh = this.application.fragment.refreshLayout;
        if (pullToRefresh != null) {
            pullToRefresh.completeRefresh();
        }
    }
}
