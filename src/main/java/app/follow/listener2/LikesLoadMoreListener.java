/*
 * Loads the next page only when cursorPage is 1, lastCursor is non-empty and no load is running,
 * then sets footer state 0 before calling loadLikes.
 */
package app.follow.listener2;

import android.text.TextUtils;

import com.hl.follow.fragment.LikesFragment;

import app.widget3.ScrollEndListener;

/**
 * 点赞列表滑到底部时加载下一页。
 */
public class LikesLoadMoreListener extends ScrollEndListener {
    public final LikesFragment fragment;

    public LikesLoadMoreListener(LikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReachedEnd() {
        if (fragment.cursorPage == 1 && !TextUtils.isEmpty(fragment.lastCursor) && !fragment.loading) {
            fragment.footerBinder.setFooterState(0);
            fragment.loadLikes();
        }
    }
}
