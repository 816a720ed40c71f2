/*
 * Handles the outcome of posting a comment reply for CommentFragment and runs all of its work on
 * the fragment's UI handler. On a code-1 CommentReplayInfo result, the reply goes into the visible
 * list just below the selected row and to the front of the cached replies for its key, and it is
 * reported through Analytics and FeedReporter. On a code-10 ErrorInfo result, the fragment shows
 * the error's code and message. Loading and the keyboard are always dismissed first, and the input
 * is always reset last.
 */
package app.follow.listener2;

import com.hl.follow.bean.CommentReplayInfo;
import com.hl.follow.fragment.CommentFragment;

import app.comment.request.CommentReplyRequest;
import app.listener2.Callback;
import app.stats.FeedReporter;
import app.util2.Analytics;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Callback for the result of sending a comment reply in CommentFragment.
 */
public class CommentResultCallback implements Callback {

    /**
     * replyKey selects the reply list in replyCache, while traceId and params are read only for
     * reporting.
     */
    public CommentResultCallback(CommentFragment fragment, String str, String str2, HashMap hashMap) {
        this.fragment = fragment;
        this.replyKey = str;
        this.traceId = str2;
        this.params = hashMap;
    }
    public final CommentFragment fragment;

    public final String replyKey;

    public final String traceId;

    public final HashMap params;

    @Override
    public void onResult(final int resultCode, final Object result) {
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                fragment.dismissLoading();
                fragment.hideKeyboard();
                if (resultCode == 1 && result instanceof CommentReplayInfo) {
                    // Inserting at selectedIndex + 1 puts the reply directly below the selected
                    // row. For example, replying to row 3 places it at row 4, and 4 is the index
                    // increaseReplyPosition then receives.
                    fragment.items.add(fragment.selectedIndex + 1, (CommentReplayInfo) result);
                    // Each key gets its LinkedList on first use, so add(0, ...) can place the
                    // newest reply at the front.
                    if (fragment.replyCache.get(replyKey) == null) {
                        fragment.replyCache.put(replyKey, new LinkedList());
                    }
                    fragment.replyCache.get(replyKey).add(0, (CommentReplayInfo) result);
                    fragment.increaseReplyPosition(fragment.selectedIndex + 1);
                    fragment.adapter.notifyDataSetChanged();
                    if (fragment.dynamicBean != null) {
                        Analytics.logFeedAction(fragment.dynamicBean.getFeed_id(), fragment.dynamicBean.getC(), fragment.dynamicBean.getD(), fragment.tag, 17, false);
                        // The report with 11 is sent for every successful reply when a bean is
                        // present; the report with 12 is added only when the params map given to
                        // the constructor has entries.
                        FeedReporter.reportFeedWithExtra(fragment.dynamicBean, traceId, 11, fragment.source, 1);
                        if (!params.isEmpty()) {
                            FeedReporter.reportFeedWithExtra(fragment.dynamicBean, traceId, 12, fragment.source, 1);
                        }
                    }
                } else if (resultCode == 10 && (result instanceof CommentReplyRequest.ErrorInfo)) {
                    CommentReplyRequest.ErrorInfo info = (CommentReplyRequest.ErrorInfo) result;
                    CommentFragment.showErrorMessage(fragment, info.code, info.message);
                }
                fragment.resetInput();
            }
        });
    }
}
