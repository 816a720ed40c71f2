/*
 * Holds a total, a count and a list of applicant entries.
 */
package com.valnelor.video.chat.grouplive.message;

import java.util.List;

public class GroupLiveApplyList {
    public int total;
    public int count;
    public List<GroupLiveApplyOrCancelData.ApplyUserInfo> users;
}
