/*
 * Loads the next page of a VideoDynamicFragmentNew feed when scrolling reaches the end of the
 * list, if a next cursor exists and no request is running.
 */
package app.follow.listener2;

import android.text.TextUtils;

import com.hl.follow.fragment.VideoDynamicFragmentNew;

import app.widget3.ScrollEndListener;

public class VideoAutoLoader extends ScrollEndListener {
    public final VideoDynamicFragmentNew fragment;

    public VideoAutoLoader(VideoDynamicFragmentNew vdfn) {
        this.fragment = vdfn;
    }

    @Override
    public void onReachedEnd() {
        VideoDynamicFragmentNew frag = fragment;
        // All three checks must pass: pageOffset equal to 1, a non-empty nextCursor, and no
        // request in flight; this keeps one scroll from starting the same page twice.
        if (frag.pageOffset == 1 && !TextUtils.isEmpty(frag.nextCursor) && !fragment.requesting) {
            // The footer state is set to 0 before the request starts, and loadData is given the
            // stored cursor.
            fragment.footerHandler.setFooterState(0);
            fragment.loadData(fragment.nextCursor);
        }
    }

}
