/*
 * Hosts a row of follow-related tabs above a pager of web and activity fragments. onCreate reads
 * AppPrefs to decide whether an optional first page exists (hasSearch) and whether the followers
 * container is shown. It then builds the title list and the fragment list in the same order and
 * hands both to TabPagerAdapter. selectTab highlights one tab label and its indicator and shrinks
 * the rest. When init is true it also moves the pager and scrolls the tab strip to centre the
 * chosen view, shifting tab numbers down by one onto pager pages when the optional page is absent.
 */
package app.follow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.dispatch.ClickDispatcher3;

import app.net3.RoomInfo;
import app.net3.UserManager;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.vcall.ninebeam.VcallUtils;

import app.util2.LocaleHelper;
import app.util2.AppPrefs;

import app.common.callback.TabClickListener;
import app.common.callback.ActionClickListener;

import java.util.ArrayList;
import java.util.List;

import app.widget5.LabelImageView;
import app.widget5.EmojiViewPager;
import app.widget5.BitmapSafeImageView;

import app.net6.AppConfig;

import app.bridge3.AppBridge;

import app.lang.KeyCombiner;

import analytics.events.Events;

import base.BaseActivity;

public class FollowTabsActivity extends BaseActivity {

    public static final String extraTabKey = KeyCombiner.combine("", "");
    /**
     * Parallel lists: index i of tabTitles names page i of tabFragments, and the adapter counts
     * pages from tabTitles, so the two must keep the same length and order.
     */
    public List<String> tabTitles = new ArrayList<>();
    public List<Fragment> tabFragments = new ArrayList<>();
    public LabelImageView backButton;
    public LMTextView recommendTab;
    public View recommendIndicator;
    public LMTextView followingTab;
    public View followingIndicator;
    public LMTextView followersTab;
    public View followersIndicator;
    public LMTextView friendsTab;
    public View friendsIndicator;
    public EmojiViewPager viewPager;
    public HorizontalScrollView tabScroller;
    /*** whether the optional first tab is shown */
    public boolean hasSearch;
    public FrameLayout searchContainer;
    public FrameLayout followingContainer;
    public FrameLayout followersContainer;
    public FrameLayout friendsContainer;
    /**
     * Each of these four fragments is created in onCreate only while its field is still null.
     */
    public LoadingWebFragment friendsFragment;
    public ActivityTabFragment recommendFragment;
    public FramedWebFragment followingFragment;
    public BasicWebFragment followersFragment;

    /**
     * With no user the result is false. An AppBridge.isAnchor() user needs an onlineCount of at
     * least 3, so 2 gives false and 3 gives true; everyone else gets true. Together with
     * AppPrefs.isPushEnabled, this decides whether the followers container shows and whether its
     * fragment gets a URL.
     */
    public final boolean canUseFeature() {
        RoomInfo user = UserManager.instance.getUser();
        if (user == null) {
            return false;
        }
        if (AppBridge.isAnchor()) {
            if (user.onlineCount >= 3) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 19.6 marks the selected label; setTextSize(float) reads the value in scaled pixels, and a
     * null view is skipped.
     */
    public void setLargeTabText(TextView t) {

        if (t != null) {
            t.setTextSize(19.6f);
        }
    }

    /**
     * 14 for every unselected label; a null view is skipped.
     */
    public void setSmallTabText(TextView t) {

        if (t != null) {
            t.setTextSize(14);
        }
    }

    /**
     * Each case shows only its own indicator, enlarges its own label and shrinks the other three.
     * A number outside 0 to 3 changes no label and leaves selectedView null. Cases 1 and 3 also
     * report a metric. selectedView is the label itself for case 0 and the surrounding container
     * for cases 1 to 3.
     */
    public final void selectTab(int tab, boolean init) {
        View selectedView = null;
        switch (tab) {
            case 0:
                selectedView = recommendTab;
                followingIndicator.setVisibility(View.GONE);
                followersIndicator.setVisibility(View.GONE);
                friendsIndicator.setVisibility(View.GONE);
                recommendIndicator.setVisibility(View.VISIBLE);
                setSmallTabText(followingTab);
                setSmallTabText(followersTab);
                setSmallTabText(friendsTab);
                setLargeTabText(recommendTab);
                break;
            case 1: {

                selectedView = followingContainer;
                followingIndicator.setVisibility(View.VISIBLE);
                friendsIndicator.setVisibility(View.GONE);
                followersIndicator.setVisibility(View.GONE);
                recommendIndicator.setVisibility(View.GONE);
                setLargeTabText(followingTab);
                setSmallTabText(friendsTab);
                setSmallTabText(followersTab);
                setSmallTabText(recommendTab);

                Events.EventSender.reportMetrics(4, 0, 0, 0, 0);
                break;
            }
            case 2:
                selectedView = followersContainer;
                followingIndicator.setVisibility(View.GONE);
                followersIndicator.setVisibility(View.VISIBLE);
                friendsIndicator.setVisibility(View.GONE);
                recommendIndicator.setVisibility(View.GONE);
                setSmallTabText(followingTab);
                setLargeTabText(followersTab);
                setSmallTabText(friendsTab);
                setSmallTabText(recommendTab);
                break;
            case 3: {

                selectedView = friendsContainer;
                followingIndicator.setVisibility(View.GONE);
                followersIndicator.setVisibility(View.GONE);
                friendsIndicator.setVisibility(View.VISIBLE);
                recommendIndicator.setVisibility(View.GONE);
                setSmallTabText(followingTab);
                setSmallTabText(followersTab);
                setLargeTabText(friendsTab);
                setSmallTabText(recommendTab);

                Events.EventSender.reportMetrics(6, 0, 0, 0, 0);
                break;
            }

        }

        if (init) {
            // Maps tab to pager page: with hasSearch the number is used as is, otherwise every tab
            // above 0 drops by one, so tab 2 opens page 1, while tab 0 opens page 0 either way.
            viewPager.setCurrentItem(hasSearch || tab == 0 ? tab : tab - 1, true);
            if (selectedView != null) {
                /*** 为了滑动居中 */
                int windowWidth = tabScroller.getWidth();
                int scrollerWidth = windowWidth;
                int totalScrollRange = scrollerWidth;
                int selectorLeft = selectedView.getLeft();
                int selectorWidth = selectedView.getWidth();
                // Centring value: left 300, width 100 and strip width 400 give 300 + 50 - 200 =
                // 150. A view near the start gives a negative value, which
                // HorizontalScrollView.scrollTo clamps to 0.
                int scrollX = selectorLeft + selectorWidth / 2 - windowWidth / 2;
                // In a right-to-left layout the recommend tab scrolls by the strip's own width
                // instead of its centring value; every other view keeps the centring value.
                if (LocaleHelper.isRtlLayout()) {
                    boolean isRecommendTab = selectedView == recommendTab;
                    if (isRecommendTab) {
                        scrollX = totalScrollRange;
                    }
                }

                tabScroller.scrollTo(scrollX, 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbee);

        getIntent().getIntExtra(extraTabKey, 0);

        backButton = findViewById(R.id.ffqqgg);
        LinearLayout topLayout = findViewById(R.id.eessyy);
        BitmapSafeImageView backIcon = findViewById(R.id.ddvv);
        viewPager = findViewById(R.id.ffqqhh);
        followingTab = findViewById(R.id.hhvvxx);
        followingIndicator = findViewById(R.id.hhrrqq);
        followersTab = findViewById(R.id.aavvdd);
        followersIndicator = findViewById(R.id.aavvee);
        friendsTab = findViewById(R.id.hhvvww);
        friendsIndicator = findViewById(R.id.hhrrpp);
        searchContainer = findViewById(R.id.bbrrnn);
        followingContainer = findViewById(R.id.aaeepp);
        followersContainer = findViewById(R.id.aauuvv);
        friendsContainer = findViewById(R.id.aaeeoo);
        recommendTab = findViewById(R.id.bbrroo);
        recommendIndicator = findViewById(R.id.bbrrpp);
        tabScroller = findViewById(R.id.bbxx);

        // The followers container shows only when canUseFeature and push are both enabled; the
        // same pair decides below whether its fragment gets a URL.
        followersContainer.setVisibility(canUseFeature() && AppPrefs.isPushEnabled() ? View.VISIBLE : View.GONE);
        friendsContainer.setVisibility(View.VISIBLE);

        final View.OnClickListener exitClick = new ActionClickListener(this, 1);

        backButton.setOnClickListener(exitClick);

        // hasSearch needs the player SDK to be ready and a non-empty channel id; that id also
        // becomes the URL of the optional first page.
        hasSearch = AppPrefs.isPlayerSdkReady() && !TextUtils.isEmpty(AppPrefs.getChannelId());

        if (!hasSearch) {
            searchContainer.setVisibility(View.GONE);
        }

        /*** 初始化Tab标签 */
        tabTitles.clear();
        // Title order must match the fragment order added below: the optional page first, then
        // three fixed pages, giving 4 or 3 entries in each list.
        if (hasSearch) {
            VcallUtils.addTextFromId(R.string.bbyyvv, tabTitles);
        }
        VcallUtils.addTextFromId(R.string.aaqqmm, tabTitles);
        VcallUtils.addTextFromId(R.string.bbbbbb, tabTitles);
        VcallUtils.addTextFromId(R.string.ffttkk, tabTitles);

        /*** 初始化Tab页面 */
        tabFragments.clear();
        // The optional first page, loaded from the channel id checked above.
        if (hasSearch) {
            if (friendsFragment == null) {
                String url = AppPrefs.getChannelId();
                LoadingWebFragment f = new LoadingWebFragment();
                f.url = url;
                friendsFragment = f;
            }
            tabFragments.add(friendsFragment);
        }

        if (followingFragment == null) {
            String url = AppConfig.getUploadUrl() + KeyCombiner.combine("", "") + "0";
            FramedWebFragment f = new FramedWebFragment();
            f.url = url;
            followingFragment = f;
        }
        tabFragments.add(followingFragment);

        // Without the feature and push, the followers page is still added, as a BasicWebFragment
        // with no URL set, so the page count and positions do not change.
        if (followersFragment == null) {
            if (canUseFeature() && AppPrefs.isPushEnabled()) {
                String url = AppConfig.getFullUrl();
                BasicWebFragment f = new BasicWebFragment();
                f.url = url;
                followersFragment = f;
            } else {
                followersFragment = new BasicWebFragment();
            }
        }
        tabFragments.add(followersFragment);

        // setDefaultTabId(1) is set on the fragment before it goes into the pager.
        if (recommendFragment == null) {
            ActivityTabFragment f = new ActivityTabFragment();
            f.setDefaultTabId(1);
            recommendFragment = f;
        }
        tabFragments.add(recommendFragment);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
        viewPager.setAdapter(adapter);

        viewPager.setPagingEnabled(false);

        followingTab.setOnClickListener(new TabClickListener(this, 0));
        friendsTab.setOnClickListener(new ActionClickListener(this, 0));
        followersTab.setOnClickListener(new ClickDispatcher3(this, 3));
        recommendTab.setOnClickListener(new TabClickListener(this, 1));

        // Starts on tab 1 without the optional page and on tab 0 with it; both map to pager page
        // 0, the first fragment added.
        selectTab(!hasSearch ? 1 : 0, true);
    }

    /**
     * Serves fragments and titles by position from the two lists it is given; it keeps references
     * to the activity's own lists, so later changes to them show through.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;
        public List<String> titles;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // Page count comes from titles, so fragments must have at least as many entries or
            // getItem fails.
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
