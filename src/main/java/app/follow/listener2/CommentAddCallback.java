package app.follow.listener2;

import android.view.View;

import com.hl.follow.bean.CommentBean;
import com.hl.follow.bean.DynamicAtBean;
import com.hl.follow.fragment.CommentFragment;

import java.util.HashMap;

import app.comment.request.CommentPostRequest;
import app.listener2.Callback;
import app.multitype.LoadMoreBinder;
import app.stats.FeedReporter;

/**
 * 发表评论的回调：成功时把新评论放到列表顶部并更新评论数，失败时提示错误。
 */
public class CommentAddCallback implements Callback {
    public final CommentFragment fragment;
    /** 本条评论中@的用户 */
    public final HashMap<String, DynamicAtBean> atList;

    public CommentAddCallback(CommentFragment fragment, HashMap<String, DynamicAtBean> atList) {
        this.fragment = fragment;
        this.atList = atList;
    }

    @Override
    public void onResult(final int resultCode, final Object result) {
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                fragment.loading = false;
                fragment.dismissLoading();
                fragment.hideKeyboard();
                if (resultCode == 1 && result instanceof CommentBean) {
                    boolean hadItems = fragment.items.size() > 0;
                    fragment.items.add(0, (CommentBean) result);
                    if (!hadItems) {
                        fragment.items.add(new LoadMoreBinder.EmptyItem());
                    }
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.atUsers.clear();
                    fragment.hasMention = false;
                    fragment.adapter.notifyDataSetChanged();
                    fragment.recyclerView.scrollToPosition(0);
                    if (fragment.dynamicBean != null) {
                        fragment.dynamicBean.setComment_count(String.valueOf(CommentDeleteCallback.parseCount(fragment.dynamicBean.getComment_count()) + 1));
                        if (fragment.viewModel != null) {
                            fragment.viewModel.getLiveData().setBean(fragment.dynamicBean);
                        }
                        FeedReporter.reportFeed(fragment.dynamicBean, 11, fragment.source, 1);
                        if (atList != null && !atList.isEmpty()) {
                            FeedReporter.reportFeed(fragment.dynamicBean, 12, fragment.source, 1);
                        }
                    }
                } else if (resultCode == 10 && result instanceof CommentPostRequest.CommentErrorResult) {
                    CommentPostRequest.CommentErrorResult info = (CommentPostRequest.CommentErrorResult) result;
                    CommentFragment.showErrorMessage(fragment, info.code, info.message);
                }
                fragment.resetInput();
            }
        });
    }
}
