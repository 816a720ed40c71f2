/*
 * Starts the next page load only when page is 1, nextCursor is non-empty and loading is false; the
 * footer is set to state 0 first, and nextCursor is passed to loadDynamics.
 */
package app.follow.listener2;

import android.content.Context;
import android.text.TextUtils;

import com.hl.follow.fragment.MomentsFragmentNew;

import app.widget3.ScrollEndListener;

/**
 * 动态列表（新版）滑到底部时加载下一页。
 */
public class MomentsNewScrollListener extends ScrollEndListener {
    public final MomentsFragmentNew fragment;
    public final Context context;

    public MomentsNewScrollListener(MomentsFragmentNew fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onReachedEnd() {
        if (fragment.page == 1 && !TextUtils.isEmpty(fragment.nextCursor) && !fragment.loading) {
            fragment.footerAdapter.setFooterState(0);
            fragment.loadDynamics(fragment.nextCursor);
        }
    }
}
