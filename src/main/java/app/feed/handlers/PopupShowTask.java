/*
 * Shows HomeTabFragment's PopupWindow over an anchor view, centred horizontally on it, then
 * schedules its dismissal five seconds later on the fragment's UI handler. It returns early once
 * the activity is gone, and it relies on measured sizes, so both views must already be measured.
 */
package app.feed.handlers;

import android.view.View;
import android.widget.PopupWindow;

import app.friends.DotLoadingView;

import app.ui7.HomeTabFragment;

import app.util8.DisplayUtils;

/**
 * 气泡显示任务 - 使用PopupWindow显示提示
 */
public class PopupShowTask implements Runnable {

    public final HomeTabFragment host;
    public final View anchor;
    public final DotLoadingView popupContent;

    public PopupShowTask(HomeTabFragment host, View anchor, DotLoadingView popupContent) {
        this.host = host;
        this.anchor = anchor;
        this.popupContent = popupContent;
    }

    @Override
    public void run() {
        // 检查宿主页面状态
        if (!host.isActivityAlive()) {
            return;
        }
        int anchorWidth = this.anchor.getMeasuredWidth();
        int anchorHeight = this.anchor.getMeasuredHeight();
        int contentWidth = this.popupContent.getMeasuredWidth();
        int contentHeight = this.popupContent.getMeasuredHeight();
        int margin = DisplayUtils.dpToPx(8.0F);
        // Example: content 200 px wide over an anchor 100 px wide gives -(100 - 50) = -50, so the
        // popup's centre lines up with the anchor's.
        int xOffset = -(contentWidth / 2 - anchorWidth / 2);
        // Example: content 80 px high, anchor 40 px high and a 24 px margin give -96 from the
        // anchor's bottom. The popup then overlaps the anchor's top edge by the 24 px margin.
        int yOffset = -(contentHeight + anchorHeight - margin);
        if (host.popupWindow != null) {
            // With no window token the show is skipped, but the dismissal is still scheduled.
            boolean attached = this.anchor != null && this.anchor.getWindowToken() != null;
            if (attached) {
                host.popupWindow.showAsDropDown(this.anchor, xOffset, yOffset);
            }
        }

        // 5秒后自动隐藏
        host.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeTabFragment owner = host;
                PopupWindow window = owner.popupWindow;
                if (window != null) {
                    window.dismiss();
                    owner.popupWindow = null;
                }
            }
        }, 5000L);
    }
}
