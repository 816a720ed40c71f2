/*
 * Logs one analytics event per tab click in AnchorActivity: position 0 logs event 4022, position 1
 * logs 4023, and every other position, negatives included, logs 4025; onTabClick then always
 * returns true.
 */
package app.feed.handlers;

import indicator.TabIndicator;

import app.ui7.AnchorActivity;

import app.util2.Analytics;

/**
 * AnchorActivity Tab点击监听器
 */
public class ActionSelectListener implements TabIndicator.OnTabClickListener {

	public final AnchorActivity host;

	public ActionSelectListener(AnchorActivity host) {
		this.host = host;
	}

	@Override
	public boolean onTabClick(int position) {
		final int GIFT_TAB = 0;
		final int DANMU_TAB = 1;
		
		if (position == GIFT_TAB) {
			Analytics.logEvent(4022);
		} else if(position == DANMU_TAB) {
			Analytics.logEvent(4023);
		} else {
			Analytics.logEvent(4025);
		}
		return true;
	}
}
