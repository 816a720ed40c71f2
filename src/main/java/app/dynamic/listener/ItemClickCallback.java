/*
 * Link-click handler for a post's text in DynamicFeedAdapter. It forwards the tap to the adapter's
 * item click listener as a tap on the content text at the holder's current position. When the
 * login check passes, it also reports a feed click and logs an analytics event.
 */
package app.dynamic.listener;

import android.view.View;

import app.preview.gl.AppHelper;
import app.stats.FeedReporter;
import app.util2.Analytics;

import com.hl.follow.bean.DynamicBean;

import app.widget5.ClickableLinkSpan;

public class ItemClickCallback implements ClickableLinkSpan.OnLinkClickListener{
	public final DynamicBean bean;
  public final DynamicFeedAdapter adapter;
	public final DynamicFeedAdapter.ViewHolder holder;
	public ItemClickCallback(DynamicFeedAdapter adapter, DynamicFeedAdapter.ViewHolder holder, DynamicBean bean)
	{
    this.adapter = adapter;
		this.holder = holder;
		this.bean = bean;
	}
	@Override
	public void onClick(View widget)
	{
    if (adapter.itemClickListener != null) {
      adapter.itemClickListener.onItemClick(holder.contentTextView, holder.getAdapterPosition());
    }
		// Reporting runs only when AppHelper.showToastIfFalse returns true for checkLogin. A
		// sourceType of 5 is reported as 6, and others are passed through as they are.
		if (AppHelper.showToastIfFalse(adapter.checkLogin)) {
			if (adapter.sourceType == 5) {
				FeedReporter.reportFeed(bean, 2, 6, 0);
			} else {
				FeedReporter.reportFeed(bean, 2, adapter.sourceType, 0);
			}
			Analytics.trackFeedEvent(bean.getFeed_id(), bean.getUser_id(), bean.getC(), bean.getD(), adapter.sourceTag, 15, true, false);
		}
	}
}
