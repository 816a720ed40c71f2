/*
 * Handles a tap on a link span in a feed item. The adapter's item click listener is always told
 * about the holder's view and position first. After that, the tap is reported to FeedReporter and
 * Analytics, but only when AppHelper.showToastIfFalse(host.loggedIn) returns true.
 */
package app.dynamic.listener;

import android.view.View;

import com.hl.follow.bean.DynamicBean;

import app.util2.Analytics;
import app.stats.FeedReporter;

import app.widget5.ClickableLinkSpan;
import app.preview.gl.AppHelper;

public class FollowActionClickListener implements ClickableLinkSpan.OnLinkClickListener {
    public final DynamicFeedAdapter2 host;
    public final DynamicFeedAdapter2.ViewHolder holder;
    public final DynamicBean bean;

    public FollowActionClickListener(DynamicFeedAdapter2 host, DynamicFeedAdapter2.ViewHolder holder, DynamicBean bean) {
        this.host = host;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View widget) {
        if (host.itemClickListener != null) {
            // The position is read at tap time, so it follows any moves in the list since binding.
            host.itemClickListener.onItemClick(holder.contentView, holder.getAdapterPosition());
        }
        // When this returns false, no report is sent, but the item click above has already fired.
        if (AppHelper.showToastIfFalse(host.loggedIn)) {
            int pageType = host.pageType;
            // Page type 5 is reported as 6 and other types pass through as they are; for example,
            // 3 stays 3.
            if (pageType == 5) {
                FeedReporter.reportFeed(bean, 2, 6, 0);
            } else {
                FeedReporter.reportFeed(bean, 2, pageType, 0);
            }
            // Sends event code 15 tagged with the adapter's className.
            Analytics.report(bean.getFeed_id(), bean.getUser_id(), bean.getC(), bean.getD(),
                    host.className, 15, true, false);
        }
    }
}
