package app.follow2;

import androidx.viewpager2.widget.ViewPager2;

import app.follow.dynamic.DynamicDetailActivity2;

/** The detail pager's page callback: the selected page becomes the activity's current index, which its actions read. */
public class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final DynamicDetailActivity2 host;

    public PageChangeCallback(DynamicDetailActivity2 host) {
        this.host = host;
    }

    @Override
    public void onPageSelected(int position) {
        host.cur_index = position;
    }
}
