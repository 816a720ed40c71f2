/*
 * Merges one loaded page of applicants into the panel's applyUsers on the UI handler, then
 * redraws. On a pull refresh the loaded list replaces the panel's list. On a paging load, each
 * loaded user that the list does not already hold (by equals) is appended. A null result or null
 * users clears the list on refresh and leaves it untouched when paging.
 */
package com.valnelor.video.chat.vcall.host;

import com.valnelor.video.chat.grouplive.message.GroupLiveApplyList;
import com.valnelor.video.chat.grouplive.message.GroupLiveApplyOrCancelData;

import java.util.List;

public class ApplyListUpdateTask implements Runnable {
    public final ApplyListLoadCallback callback;
    public final GroupLiveApplyList result;

    public ApplyListUpdateTask(ApplyListLoadCallback callback, GroupLiveApplyList result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (this.result != null && this.result.users != null) {
            List<GroupLiveApplyOrCancelData.ApplyUserInfo> users;
            if (this.callback.refresh) {
                // The panel now holds the result's own list object, so later paging appends go
                // into that same list.
                this.callback.outer.applyUsers = this.result.users;
            } else {
                for (GroupLiveApplyOrCancelData.ApplyUserInfo user : this.result.users) {
                    users = this.callback.outer.applyUsers;
                    int foundIndex = users.indexOf(user);
                    if (foundIndex < 0) {
                        this.callback.outer.applyUsers.add(user);
                    }
                }
            }
        } else if (this.callback.refresh) {
            this.callback.outer.applyUsers.clear();
        }

        // This runs on every branch, including a null result. The count, the count text and the
        // empty view therefore follow the new list, and any pull-refresh spinner is stopped.
        this.callback.outer.updateApplyView(true);

        if (this.callback.outer.dataRefresher != null) {
            this.callback.outer.dataRefresher.onRefreshComplete();
        }
    }
}
