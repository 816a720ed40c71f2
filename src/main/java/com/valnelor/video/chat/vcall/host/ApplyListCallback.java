/*
 * Receives an apply-list message and posts an ApplyResultTask to the fragment's handler, so the
 * list is applied on that handler's thread, carrying the replace flag that decides between
 * swapping and merging.
 */
package com.valnelor.video.chat.vcall.host;

import com.valnelor.video.chat.grouplive.message.GroupLiveApplyList;

import app.chat.group.GroupMessageListener;

public class ApplyListCallback implements GroupMessageListener {
    public final HostVCallApplyFragment fragment;

    public final boolean replace;

    public ApplyListCallback(HostVCallApplyFragment fragment, boolean replace) {
        this.fragment = fragment;
        this.replace = replace;
    }

    @Override
    public void onMessage(GroupLiveApplyList list) {
        this.fragment.handler.post(new ApplyResultTask(this, list));
    }

}
