/*
 * Bottom tab bar that inflates its layout, looks up five SkinView tabs plus the heart view, and
 * sends every one of their clicks to a single onClick. Before clicks do anything, a listener must
 * be set that is a HomeTabActions; onClick casts it and calls it or its home activity. Positions 1
 * to 4 map to home, me, follow and message in both getTabView and selectTab. The live tab and the
 * heart view share one action and have no position. The badge is seeded in initView from
 * PrefsStore for the current user id.
 */
package bottomnav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.net3.UserManager;

import app.AppRuntime;

import com.highlive.live.R;
import com.hl.user.view.navigation.base.AbstractBottomNavigation;

import live.room.HomeActivity;

import app.live.ui.HomeTabActions;

import app.settings3.PrefsStore;

import app.skin.SkinView;

import app.common.util.StringHelper;

import app.util2.Analytics;

public class MainBottomNavigation extends AbstractBottomNavigation implements View.OnClickListener {

    public SkinView homeTab;
    public SkinView followTab;
    public SkinView msgTab;
    public SkinView meTab;
    public SkinView liveTab;
    public TextView badgeView;
    public View dotView;
    public HeartLoadingView heartView;

    public MainBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.main_bottom_navigation, this);
        homeTab = findViewById(R.id.tab_home);
        followTab = findViewById(R.id.tab_follow);
        msgTab = findViewById(R.id.tab_message);
        meTab = findViewById(R.id.tab_me);
        badgeView = findViewById(R.id.badge_count);
        dotView = findViewById(R.id.badge_dot);
        liveTab = findViewById(R.id.tab_live);
        heartView = findViewById(R.id.heart_loading);

        homeTab.setOnClickListener(this);
        followTab.setOnClickListener(this);
        msgTab.setOnClickListener(this);
        meTab.setOnClickListener(this);
        liveTab.setOnClickListener(this);
        heartView.setOnClickListener(this);

        // Each of the four position tabs gets one call with true and one with false as the first
        // argument. The live tab gets neither here.
        homeTab.updateResource(true, R.drawable.ic_new_home_select_1555924441, true);
        homeTab.updateResource(false, R.drawable.ic_new_home_normal_1555923777, false);
        followTab.updateResource(true, R.drawable.lm_skin_home_bottom_follow_select, false);
        followTab.updateResource(false, R.drawable.lm_skin_home_bottom_follow_normal, true);
        msgTab.updateResource(true, R.drawable.ic_new_msg_select_1555933798, false);
        msgTab.updateResource(false, R.drawable.ic_new_msg_normal_1555933783, true);
        meTab.updateResource(true, R.drawable.ic_new_me_select_1555933769, false);
        meTab.updateResource(false, R.drawable.ic_new_me_normal_1555933722, true);

        // The stored badge count is passed as hangCount and the dot count as unreadChat, so the
        // badge shows if either of them is positive.
        updateBadge(PrefsStore.getInstance(AppRuntime.application).getBadgeCount(UserManager.instance.getUserId()),
                PrefsStore.getInstance(AppRuntime.application).getDotCount(UserManager.instance.getUserId()), true);

        // 资源配置开启时，隐藏心形按钮并显示直播按钮
        if (liveTab.resourceHelper != null ? liveTab.resourceHelper.showLiveTab : false) {
            // When resourceHelper is null the condition is false, and both views keep the
            // visibility they were inflated with.
            heartView.setVisibility(View.GONE);
            liveTab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getTabView(int position) {
        // Returns null for any position other than 1 to 4, including 0.
        if (position == 1) {
            return homeTab;
        } else if (position == 4) {
            return msgTab;
        } else if (position == 3) {
            return followTab;
        } else if (position == 2) {
            return meTab;
        }
        return null;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void selectTab(int position) {
        // Exactly one of the four tabs ends up selected. An unknown position leaves the selection
        // as it was, and the live tab is never selected.
        if (position == 1) {
            homeTab.setSelected(true);
            meTab.setSelected(false);
            msgTab.setSelected(false);
            followTab.setSelected(false);
        } else if (position == 4) {
            msgTab.setSelected(true);
            followTab.setSelected(false);
            meTab.setSelected(false);
            homeTab.setSelected(false);
        } else if (position == 3) {
            followTab.setSelected(true);
            msgTab.setSelected(false);
            meTab.setSelected(false);
            homeTab.setSelected(false);
        } else if (position == 2) {
            meTab.setSelected(true);
            homeTab.setSelected(false);
            msgTab.setSelected(false);
            followTab.setSelected(false);
        }
    }

    @Override
    public void updateBadge(int hangCount, int unreadChat, boolean isLive) {
        if (badgeView != null) {
            // Counts from 1 to 999 show as a numeral; above 999 the text comes from
            // StringHelper.convert. For example, (0, 3) empties the text and shows the badge,
            // while (0, 0) leaves the text unchanged and hides it.
            if (hangCount > 0 && hangCount <= 99) {
                badgeView.setText(String.valueOf(hangCount));
            } else if (hangCount > 99 && hangCount <= 999) {
                badgeView.setText(String.valueOf(hangCount));
            } else if (hangCount > 999) {
                badgeView.setText(StringHelper.convert("", ""));
            } else if (unreadChat > 0) {
                badgeView.setText("");
            }
            // INVISIBLE rather than GONE, so the badge keeps its layout space.
            badgeView.setVisibility((hangCount > 0 || unreadChat > 0) ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void clearBadge() {
        if (badgeView != null) {
            badgeView.setVisibility(INVISIBLE);
            badgeView.setText("");
        }
    }

    @Override
    public void setTabDotVisible(boolean isShowing, int tabPosition) {
        // Only position 2, the me tab, has a dot; any other position is ignored.
        if (tabPosition == 2) {
            if (dotView != null) {
                dotView.setVisibility(isShowing ? VISIBLE : INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tab_home) {
            // Every branch records its event before checking the listener, so the tap is counted
            // even when no listener is set.
            Analytics.track(111);
            if (listener != null) {
                ((HomeTabActions) listener).onTabReselected();
            }
        } else if (view.getId() == R.id.tab_me) {
            Analytics.track(115);
            // The activity's counter is incremented before the profile tab opens. Each tab switch
            // then calls scheduleFragmentCleanup.
            if (listener != null) {
                HomeTabActions actions = (HomeTabActions) listener;
                HomeActivity activity = actions.home;
                activity.meTabClickCount++;
                activity.openMyProfileTab(0);
                actions.home.scheduleFragmentCleanup();
            }
        } else if (view.getId() == R.id.tab_follow) {
            Analytics.track(112);
            if (listener != null) {
                HomeTabActions actions = (HomeTabActions) listener;
                actions.home.openFollowTab();
                actions.home.scheduleFragmentCleanup();
            }
        } else if (view.getId() == R.id.tab_message) {
            Analytics.track(114);
            if (listener != null) {
                HomeTabActions actions = (HomeTabActions) listener;
                actions.home.openMsgTab(1);
                actions.home.scheduleFragmentCleanup();
            }
        } else if (view.getId() == R.id.tab_live || view.getId() == R.id.heart_loading) {
            // The live tab and the heart view share this event and callback, since at most one of
            // them is meant to be visible.
            Analytics.track(113);
            if (listener != null) {
                ((HomeTabActions) listener).onLiveButtonClick();
            }
        }
    }

}
