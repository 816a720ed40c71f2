/*
 * Starts the next page load only when page is 1, nextCursor is non-empty and isBusy is false;
 * footer state 0 is set before loadDynamics is called with nextCursor.
 */
package app.follow.listener2;

import android.content.Context;
import android.text.TextUtils;

import com.hl.follow.fragment.MomentsFragment;

import app.widget3.ScrollEndListener;

/**
 * 动态列表滑到底部时加载下一页。
 */
public class MomentsScrollListener extends ScrollEndListener {
    public final MomentsFragment fragment;
    public final Context context;

    public MomentsScrollListener(MomentsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onReachedEnd() {
        if (fragment.page == 1 && !TextUtils.isEmpty(fragment.nextCursor) && !fragment.isBusy) {
            fragment.footerAdapter.setFooterState(0);
            fragment.loadDynamics(fragment.nextCursor);
        }
    }
}
