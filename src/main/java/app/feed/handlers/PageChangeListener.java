package app.feed.handlers;

import androidx.viewpager.widget.ViewPager;

import app.ad.model.AnalyticsReporter;
import app.ui7.UserListActivity;

/** The user list's pager: each tab shown is counted, numbered as the page counts its first tab on opening. */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final UserListActivity owner;

    public PageChangeListener(UserListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int tab = owner.tabs.size() == 3 ? position + 2 : position + 1;
        AnalyticsReporter.reportSimple(owner.sourceType, tab, owner.userInfo.getUid());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
