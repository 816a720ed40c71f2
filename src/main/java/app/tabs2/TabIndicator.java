/*
 * Contract for a tab strip bound to a ViewPager that follows page scrolling and can hide its
 * indicator, and getTabView defaults to getIndicatorTabView.
 */
package app.tabs2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public interface TabIndicator {

    void setViewPager(ViewPager vp);

    View getIndicatorTabView(int index);

    default View getTabView(int index) {
        return getIndicatorTabView(index);
    }

    void setOnNavigationClickListener(TopNavListener mTopNavListener);

    void setCurrentIndicatorTab(int position);

    void onPageScrolled(int position, int percent, boolean scrollSelect);

    void hideIndicator();

}
