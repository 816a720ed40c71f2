/*
 * Receives the reply-page result for one ReplyFootBean, sets that foot back to status 1 on the
 * calling thread, and passes the code and data to ReplyLoadRunnable on the fragment's uiHandler,
 * which applies them to the list.
 */
package com.hl.follow.fragment;

import com.hl.follow.bean.ReplyFootBean;

import app.listener2.Callback;

public class ReplyLoadCallback implements Callback {
    public final ReplyFootBean bean;
    public final int position;
    public final CommentFragment fragment;

    public ReplyLoadCallback(CommentFragment fragment, ReplyFootBean bean, int position) {
        this.fragment = fragment;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onResult(final int code, final Object obj) {
        bean.setImgStatus(1);
        fragment.uiHandler.post(new ReplyLoadRunnable(this, code, obj));
    }
}
