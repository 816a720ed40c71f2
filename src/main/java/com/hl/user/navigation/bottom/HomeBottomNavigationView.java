/*
 * Builds the home screen's bottom bar of home, follow, message, me and publish tabs from an
 * inflated layout, and passes each tap to the host screen. init binds the views, sets each tab's
 * selected and normal drawables, and seeds the unread badge from values stored for the current
 * user. The base class's integer tab indices map to views as 1 home, 2 me, 3 follow and 4 message.
 * getTabView, setSelectedTab and setTabDotVisible all follow that mapping. Tap handling relies on
 * listener being a HomeTabActions whose home field holds the HomeActivity.
 */
package com.hl.user.navigation.bottom;

import app.settings3.PrefsStore;

import app.live.ui.HomeTabActions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.user.view.navigation.base.AbstractBottomNavigation;

import app.skin.SkinView;

import app.util2.Analytics;

import app.widget5.ServerImageView;

import live.room.HomeActivity;

import app.lang.KeyCombiner;

import app.AppRuntime;

public class HomeBottomNavigationView extends AbstractBottomNavigation
        implements View.OnClickListener {

    // tabs
    public SkinView homeTab;
    public SkinView msgTab;
    public SkinView followTab;
    
    public SkinView meTab;
    public TextView badgeView;
    public View meRedDot;
    
    public SkinView publishTab;


    public HomeBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public void init(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout's children to the bar itself, so the
        // findViewById calls below search the inflated tree.
        LayoutInflater.from(context).inflate(R.layout.aaiihh, this);

        homeTab = findViewById(R.id.ccpphh);
        followTab = findViewById(R.id.ccppll);
        msgTab = findViewById(R.id.ccppmm);
        meTab = findViewById(R.id.ffggbb);
        badgeView = findViewById(R.id.ccppgg);
        meRedDot = findViewById(R.id.ffnnff);
        publishTab = findViewById(R.id.jjlloo);
        ServerImageView publishIcon = findViewById(R.id.ggll);

        homeTab.setOnClickListener(this);
        followTab.setOnClickListener(this);
        msgTab.setOnClickListener(this);
        meTab.setOnClickListener(this);
        publishTab.setOnClickListener(this);
        homeTab.updateResource(true, R.drawable.ic_new_home_select_1555924441, true);
        homeTab.updateResource(false, R.drawable.ic_new_home_normal_1555923777, false);
        followTab.updateResource(true, R.drawable.lm_skin_home_bottom_follow_select, false);
        followTab.updateResource(false, R.drawable.lm_skin_home_bottom_follow_normal, true);
        msgTab.updateResource(true, R.drawable.ic_new_msg_select_1555933798, false);
        msgTab.updateResource(false, R.drawable.ic_new_msg_normal_1555933783, true);
        meTab.updateResource(true, R.drawable.ic_new_me_select_1555933769, false);
        meTab.updateResource(false, R.drawable.ic_new_me_normal_1555933722, true);
        // Reads both the badge count and the dot count for the current user id from preferences,
        // so the bar shows the last stored unread state before any live update. The true argument
        // fills msgSeen, which setUnreadCount does not read.
        setUnreadCount(PrefsStore.getInstance(AppRuntime.application).getBadgeCount(UserManager.instance.getUserId()), PrefsStore.getInstance(AppRuntime.application).getDotCount(UserManager.instance.getUserId()), true);
    }
    
    @Override
    public View getTabView(int tabIndex) {
        if (tabIndex == 1) {
            return homeTab;
        } else if (tabIndex == 4) {
            return msgTab;
        } else if (tabIndex == 3) {
            return followTab;
        } else if (tabIndex == 2) {
            return meTab;
        }
        // Indices outside 1 to 4 have no view and yield null, and the publish tab has no index.
        return null;
    }

    @Override
    public void setSelectedTab(int getCheckedTabId) {
        // Each branch selects one tab and clears the other three, so one of the four shows as
        // selected. An unknown index leaves the current selection as it was.
        if (getCheckedTabId == 1) {
            homeTab.setSelected(true);
            meTab.setSelected(false);
            msgTab.setSelected(false);
            followTab.setSelected(false);
        } else if (getCheckedTabId == 4) {
            msgTab.setSelected(true);
            followTab.setSelected(false);
            meTab.setSelected(false);
            homeTab.setSelected(false);
        } else if (getCheckedTabId == 3) {
            followTab.setSelected(true);
            msgTab.setSelected(false);
            meTab.setSelected(false);
            homeTab.setSelected(false);
        } else if (getCheckedTabId == 2) {
            meTab.setSelected(true);
            homeTab.setSelected(false);
            msgTab.setSelected(false);
            followTab.setSelected(false);
        }
    }

    // the home page selects a tab under the base's name
    @Override
    public void selectTab(int index) {
        setSelectedTab(index);
    }

    // the home page has moved or shown the bar (its layout step): lay it out again
    public void refreshLayout() {
        requestLayout();
    }

    @Override
    public void setTabDotVisible(boolean isShow, int tabIndex) {
        // Only the me tab (index 2) has a dot view, and other indices are ignored.
        if (tabIndex == 2 && meRedDot != null) {
            // INVISIBLE rather than GONE keeps the dot's space in the layout, so nearby views do
            // not shift.
            meRedDot.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id. Every branch reports its own analytics event first, and with no
        // listener attached nothing beyond that report happens.
        int vId = v.getId();
        if (vId == R.id.ccpphh) {
            // 统计 点击 首页 tab
            Analytics.report(111);
            if (null != listener) {
                ((HomeTabActions)listener).onTabReselected();
            }
        } else if (vId == R.id.ffggbb) {
            // 统计 点击 我的 信息 tab
            Analytics.report(115);
            if (null != listener) {
                HomeTabActions actions = (HomeTabActions) listener;
                HomeActivity activity = actions.home;
                // The me tab adds each tap to a counter on the activity before opening the profile
                // page.
                activity.meTabClickCount++;
                activity.openMyProfileTab(0);
                // The follow, message and me branches each ask the activity to schedule fragment
                // cleanup after opening their page, while home and publish do not.
                actions.home.scheduleFragmentCleanup();
            }

        } else if (vId == R.id.ccppll) {
            // 统计 点击 关注 tab
            Analytics.report(112);
            if (null != listener) {
                HomeTabActions actions = (HomeTabActions) listener;
                actions.home.openFollowTab();
                actions.home.scheduleFragmentCleanup();
            }
        } else if (vId == R.id.ccppmm) {
            // 统计 点击 信息 tab
            Analytics.report(114);
            if (null != listener) {
                HomeTabActions actions = (HomeTabActions) listener;
                HomeActivity activity = actions.home;
                String tag = HomeActivity.TAG;
                activity.openMsgTab(1);
                actions.home.scheduleFragmentCleanup();
            }
        } else if (vId == R.id.jjlloo) {
            Analytics.report(113);
            if (null != listener) {
                ((HomeTabActions)listener).onHomeFabClick();
            }
        }
    }

    @Override
    public void setUnreadCount(int badgeCount, int dotCount, boolean msgSeen) {
        if (badgeView == null) {
            return;
        }
        // Counts from 1 to 999 are shown as digits, for example 42 or 350. Above 999 the text
        // comes from KeyCombiner instead of the number.
        if ((badgeCount > 0 && badgeCount <= 99)) {
            badgeView.setText(String.valueOf(badgeCount));
        } else if (badgeCount > 99 && badgeCount <= 999) {
            badgeView.setText(String.valueOf(badgeCount));
        } else if (badgeCount > 999) {
            badgeView.setText(KeyCombiner.combine("", ""));
        } else if (dotCount > 0) {
            // With no positive badge count but a positive dot count, the text is cleared so the
            // badge shows as a bare dot.
            badgeView.setText("");
        }
        // The badge is visible when either count is positive: badge 0 with dot 3 gives an empty
        // visible badge. When both are 0 or negative it is hidden and keeps whatever text it had.
        int visible = (badgeCount > 0 || dotCount > 0) ? VISIBLE : INVISIBLE;
        badgeView.setVisibility(visible);
    }

    @Override
    public void clearUnreadCount() {
        // Does nothing before init has bound badgeView.
        if (badgeView != null) {
            badgeView.setVisibility(INVISIBLE);
            badgeView.setText("");
        }
    }

    @Override
    public void onRelease() {

    }
}
