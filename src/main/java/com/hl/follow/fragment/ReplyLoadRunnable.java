/*
 * Applies a fetched reply page on the UI thread. It appends the replies to the comment's
 * replyCache entry, updates the foot's last_id and has_more, and then either inserts up to ten
 * more cached replies above the foot or calls loadReplies for another page. The fragment's loading
 * flag is cleared first, whatever the result.
 */
package com.hl.follow.fragment;

import com.hl.follow.bean.CommentReplayInfo;

import java.util.ArrayList;
import java.util.LinkedList;

import app.comment.request.CommentReplyListRequest;

public class ReplyLoadRunnable implements Runnable {
    public final int code;
    public final Object data;
    public final ReplyLoadCallback callback;

    public ReplyLoadRunnable(ReplyLoadCallback callback, int code, Object obj) {
        this.callback = callback;
        this.code = code;
        this.data = obj;
    }

    @Override
    public void run() {
        callback.fragment.loading = false;
        if (code == 1) {
            callback.bean.setImgStatus(1);

            CommentReplyListRequest.CommentReplyListResult result = (CommentReplyListRequest.CommentReplyListResult) data;
            ArrayList<CommentReplayInfo> replyList = result.replies;
            // The result's text field carries the next last_id, and its number field carries the
            // has_more flag.
            callback.bean.setLast_id(result.text);
            callback.bean.setHasMore(result.number);

            callback.fragment.replyCache.get(callback.bean.getComment_id()).addAll(replyList);
            LinkedList<CommentReplayInfo> replyInfos = callback.fragment.replyCache.get(callback.bean.getComment_id());
            if (replyInfos == null) {
                return;
            }
            int total = replyInfos.size();
            //点击展开时显示出更多的内容
            if (total >= callback.bean.getCurrentPosition() + 10) {
                if (callback.bean.getHasMore() == 1) {
                    callback.bean.setImgStatus(1);
                } else {
                    callback.bean.setImgStatus(2);
                }
                // The replies are inserted at the foot's stored position, so the foot ends up
                // below them.
                callback.fragment.items.addAll(callback.position + 0, replyInfos.subList(callback.bean.getCurrentPosition(), callback.bean.getCurrentPosition() + 10));
                callback.bean.setCurrentPosition(callback.bean.getCurrentPosition() + 10);

                callback.fragment.adapter.notifyDataSetChanged();
            } else if (total < callback.bean.getCurrentPosition() + 10 && callback.bean.getHasMore() == 0) {
                callback.bean.setImgStatus(2);
                callback.fragment.items.addAll(callback.position + 0, replyInfos.subList(callback.bean.getCurrentPosition(), replyInfos.size()));
                callback.bean.setCurrentPosition(replyInfos.size());

                callback.fragment.adapter.notifyDataSetChanged();
            } else {
                // Fewer than ten are cached but the server has more, so the next page is requested
                // at once without a notify.
                callback.bean.setImgStatus(1);
                callback.fragment.loadReplies(callback.position);
            }
        } else {
            // On failure, a foot still in status 3 is set back to 1 and the list is redrawn.
            if (callback.bean.getImgStatus() == 3) {
                callback.bean.setImgStatus(1);
                callback.fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
