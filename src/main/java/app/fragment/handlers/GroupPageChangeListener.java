/*
 * Page change listener for a ViewPager in which scroll, scroll-state and selection callbacks all
 * have empty bodies, so registering it leaves paging behaviour unchanged.
 */
package app.fragment.handlers;

import androidx.viewpager.widget.ViewPager;

import com.hl.user.fra.GroupCollectionFragment;

public class GroupPageChangeListener implements ViewPager.OnPageChangeListener {

    public GroupPageChangeListener(GroupCollectionFragment fragment) {
        super();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetSet) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
