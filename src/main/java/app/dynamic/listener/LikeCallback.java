/*
 * Completes a like toggled from a MomentCardView. On code 1 it reports the action, tells the
 * card's action listener, and redraws the like icon with animation and the formatted like count
 * from the card's bean. It logs event 16 when the bean is now liked and 27 otherwise. Any other
 * code leaves the card unchanged.
 */
package app.dynamic.listener;

import app.listener2.Callback;
import app.stats.FeedReporter;
import app.util2.Analytics;

import com.hl.live.utils.CommonsSDK;

public class LikeCallback implements Callback {
	public final MomentCardView moment;
	public LikeCallback(MomentCardView moment)
	{
		this.moment = moment;
	}
	@Override
	public void onResult(int code, Object value)
	{
		if (code == 1) {
      FeedReporter.reportFeed(moment.bean, 4, moment.sourceType, 1);
			// actionListener is called without a null check, so the card must have one before a
			// like completes.
			moment.actionListener.onLikeChanged(true);
			if(moment.likeIcon != null) {
        moment.updateLikeIcon(true, moment.bean.getIs_liked(), moment.likeIcon);
			}
			if(moment.likeCountView != null) {
				String str = CommonsSDK.formatCount(Long.valueOf(moment.bean.getLike_count()).longValue());moment.likeCountView.setAppText(str);
			}
      FeedReporter.reportFeed(moment.bean, 4, 2, 0);
      Analytics.trackFeedEvent(moment.bean.getFeed_id(), moment.bean.getUser_id(), moment.bean.getC(), moment.bean.getD(), moment.tag, moment.bean.getIs_liked() == 1 ? 16 : 27, true, false);
		}
	}
}
