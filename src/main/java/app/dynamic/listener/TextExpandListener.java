package app.dynamic.listener;

import android.view.View;

import com.hl.follow.bean.DynamicBean;

import app.preview.gl.AppHelper;
import app.stats.FeedReporter;
import app.util2.Analytics;
import app.widget5.ClickableLinkSpan;

/**
 * The link span of a feed item's folded text (DynamicFeedAdapter): a click opens the item, as a click on its
 * content does, and reports the content click.
 */
public class TextExpandListener implements ClickableLinkSpan.OnLinkClickListener {
    public final DynamicFeedAdapter host;
    public final DynamicFeedAdapter.ViewHolder holder;
    public final DynamicBean bean;

    public TextExpandListener(DynamicFeedAdapter host, DynamicFeedAdapter.ViewHolder holder, DynamicBean bean) {
        this.host = host;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View widget) {
        if (host.itemClickListener != null) {
            host.itemClickListener.onItemClick(holder.contentTextView, holder.getAdapterPosition());
        }
        if (!AppHelper.showToastIfFalse(host.checkLogin)) {
            return;
        }
        if (host.sourceType == 5) {
            FeedReporter.reportFeed(bean, 2, 6, 0);
        } else {
            FeedReporter.reportFeed(bean, 2, host.sourceType, 0);
        }
        Analytics.logFeedEvent(bean.getFeed_id(), bean.getUser_id(), bean.getTrackId(), bean.getTrackInfo(), host.sourceTag, 15, true, false);
    }
}
