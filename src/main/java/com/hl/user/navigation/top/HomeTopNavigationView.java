/*
 * Builds the home screen's top bar: a TabIndicator strip that can follow a ViewPager, plus two
 * separate clickable tab views. Taps on either kind go to listener, which must be a
 * HomeActivity.HomeTabListener. The two fixed tabs also report analytics events.
 */
package com.hl.user.navigation.top;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.hl.user.view.navigation.base.AbstractTopNavigation;

import indicator.TabIndicator;

import app.util2.Analytics;

import live.room.HomeActivity;

public class HomeTopNavigationView extends AbstractTopNavigation implements View.OnClickListener {
    public static final int DEFAULT_TAB_INDEX;
    static {
        DEFAULT_TAB_INDEX = 0;
    }

    public TabIndicator tabIndicator;
    
    public View tabOne;
    public View tabTwo;
    
    
    public HomeTopNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.bbyynn, this);

        tabIndicator = findViewById(R.id.ccppqq);
        
        tabOne = findViewById(R.id.ccppjj);
        tabTwo = findViewById(R.id.ccppkk);
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        
        setTabIndicator();
    }

    private void setTabIndicator() {
        // Index taps from the strip go straight to the listener. Returning true marks the tap as
        // handled for every index, even when no listener is set.
        tabIndicator.setOnTabClickListener(new TabIndicator.OnTabClickListener() {
            @Override
            public boolean onTabClick(int index) {
                int defaultIndex = DEFAULT_TAB_INDEX;
                if (null != listener) {
                    ((HomeActivity.HomeTabListener)listener).onTopTabSelected(index);
                }
                return true;
            }
        });
    }
    
    @Override
    public void setCurrentIndicatorTab(int position) {
        // Before init binds tabIndicator, this and the other indicator calls below do nothing.
        if (tabIndicator != null) {
            tabIndicator.setCurrentIndicatorTab(position);
        }
    }
    
    @Override
    public void setViewPager(ViewPager viewPager) {
        if (tabIndicator != null) {
            tabIndicator.setViewPager(viewPager);
        }
    }

    @Override
    public View getTabView(int index) {
        if (tabIndicator != null) {
            // Tab views are the indicator container's children by position, and getChildAt returns
            // null for an out-of-range index.
            return tabIndicator.tabsContainer.getChildAt(index);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Each fixed tab notifies the listener first and then reports its analytics event, which
        // is sent even when no listener is set.
        if (vId == R.id.ccppjj) {
            if (null != listener) {
                ((HomeActivity.HomeTabListener)listener).onTabOneClick();
            }
            // 统计点击
            Analytics.report(105);

        } else if (vId == R.id.ccppkk) {
             if (null != listener) {
                ((HomeActivity.HomeTabListener)listener).onTabTwoClick();
            }
            // 统计点击
            Analytics.report(104);
        }
    }

}
