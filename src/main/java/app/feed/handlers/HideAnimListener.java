/*
 * Runs when AnchorActivity's floating-view hide animation ends. It sets that view to GONE, and
 * shows the description in the page's message view when a SourceInfo with a non-empty description
 * was given.
 */
package app.feed.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;

import app.data2.SourceInfo;

import app.ui7.AnchorActivity;

/**
 * 浮层隐藏动画结束监听
 */
public class HideAnimListener extends AnimatorListenerAdapter {

    public final AnchorActivity page;
    public final SourceInfo info;

    public HideAnimListener(AnchorActivity page, SourceInfo info) {
        this.page = page;
        this.info = info;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        page.floatingView.setVisibility(View.GONE);
        // A null info is allowed and only skips the message.
        if (info != null && !TextUtils.isEmpty(info.description)) {
            page.messageView.showMessage(info.description, -1);
        }
    }
}
