/*
 * Requests the next page only when pageOffset is 1, nextCursor is non-empty and no request is
 * running, setting footer state 0 before loadData is called with nextCursor.
 */
package app.follow.listener2;

import android.text.TextUtils;

import com.hl.follow.fragment.VideoDynamicFragment;

import app.widget3.ScrollEndListener;

/**
 * 视频动态页滑到底部时加载下一页。
 */
public class VideoDynamicLoadMoreListener extends ScrollEndListener {
    public final VideoDynamicFragment fragment;

    public VideoDynamicLoadMoreListener(VideoDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReachedEnd() {
        if (fragment.pageOffset == 1 && !TextUtils.isEmpty(fragment.nextCursor) && !fragment.requesting) {
            fragment.footerHandler.setFooterState(0);
            fragment.loadData(fragment.nextCursor);
        }
    }
}
