package app.follow.listener2;

import com.hl.follow.bean.CommentBean;
import com.hl.follow.bean.CommentReplayInfo;
import com.hl.follow.fragment.CommentFragment;

import java.util.LinkedList;

import app.listener2.Callback;

/**
 * 删除评论或回复的回调：成功时把它（评论连同其回复）从列表中移除并更新评论数。
 */
public class CommentDeleteCallback implements Callback {
    public final CommentFragment fragment;

    public CommentDeleteCallback(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int resultCode, final Object result) {
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                fragment.dismissLoading();
                int index = fragment.replyTargetIndex;
                fragment.replyTargetIndex = -1;
                if (resultCode != 1 || index < 0 || index >= fragment.items.size()) {
                    return;
                }
                Object target = fragment.items.get(index);
                if (target instanceof CommentBean) {
                    fragment.replyCache.remove(((CommentBean) target).getComment_id());
                    fragment.removeItem(index);
                    if (fragment.dynamicBean != null) {
                        int count = parseCount(fragment.dynamicBean.getComment_count());
                        fragment.dynamicBean.setComment_count(String.valueOf(count > 0 ? count - 1 : 0));
                        if (fragment.viewModel != null) {
                            fragment.viewModel.getLiveData().setBean(fragment.dynamicBean);
                        }
                    }
                } else if (target instanceof CommentReplayInfo) {
                    CommentReplayInfo reply = (CommentReplayInfo) target;
                    LinkedList<CommentReplayInfo> replies = fragment.replyCache.get(reply.getComment_id());
                    int left = 0;
                    if (replies != null) {
                        replies.remove(reply);
                        left = replies.size();
                    }
                    fragment.decreaseReplyPosition(index + 1, left);
                    fragment.items.remove(index);
                }
                fragment.adapter.notifyDataSetChanged();
                fragment.resetInput();
            }
        });
    }

    /** 评论数以字符串保存，非数字时按0计 */
    public static int parseCount(String count) {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
