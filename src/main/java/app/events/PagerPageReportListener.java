/*
 * Sends a report event each time the rank pager selects a page, with one set of decoded fields for
 * page 0 and another for every other page. Scroll callbacks are ignored.
 */
package app.events;

import androidx.viewpager.widget.ViewPager;

import app.group.dialog.RankActivity;

import util.strings.StringDecoder;

public class PagerPageReportListener implements ViewPager.OnPageChangeListener {
    public final RankActivity owner;

    public PagerPageReportListener(RankActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            // The source type is empty and the member count is 0, so only the target id comes from
            // the activity.
            ReportHelper.reportEvent("", this.owner.targetId, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0);
        } else {
            ReportHelper.reportEvent("", this.owner.targetId, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
