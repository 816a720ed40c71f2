/*
 * Starts the next comment load when the list reaches its bottom, but only while the fragment is
 * not loading and its commentTotal equals 1.
 */
package app.follow.listener2;

import com.hl.follow.fragment.CommentFragment;

import feed.LoadMoreScrollListener;

public class CommentLoader extends LoadMoreScrollListener {

    public final CommentFragment fragment;

    public CommentLoader(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReachBottom() {
        if (!fragment.loading && fragment.commentTotal == 1) {
            // The footer state changes before loadComments runs, so the footer updates before the
            // load starts.
            fragment.footer.setFooterState(0);
            fragment.loadComments();
        }
    }
}
