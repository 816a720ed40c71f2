/*
 * Hosts the home tab pager: a ViewPager of child fragments built from GameTabProvider's tabs, plus
 * a header area that shows either a static banner image or a ticking countdown, driven by a user
 * stats request. onCreate creates the data source, and onCreateView inflates the layout once and
 * finds the views. The first showEmptyState call sends a banner request, builds MyPagerAdapter,
 * wires the indicator and starts refreshTabState. refreshTabState allows one request in flight at
 * a time and changes the header only while the current page is a HomeBannerFragment. Load,
 * refresh-pending and visibility calls are passed to the current child fragment through the
 * adapter's position cache.
 */
package app.home;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.google.android.material.appbar.AppBarLayout;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.HomeTabBaseFragment;
import com.hl.user.fra.HomeTabChildBaseFragment;

import indicator.TabIndicator;

import app.banner.BannerView;

import app.util2.Analytics;

import app.location.ZensaVanRequest;
import app.location.UserInfoRequest2;

import app.widget5.LoadingImageView;
import app.widget5.ServerImageView;

import app.home.ui.BannerCallback;
import app.home.ui.ShowDialogClickListener;

import app.home.cache.TabItem;

import app.launch.DialogPanel;

import app.listener2.Callback;

import app.ui7.SimpleFragment;

import app.common.util.StringHelper;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

import app.format.TextHelper;

import java.util.List;
import java.util.Locale;

public class HomeTabPagerFragment extends HomeTabBaseFragment {
    public static final int DEFAULT_INDEX = 0;
    public ServerImageView bannerImage;
    public FrameLayout countdownContainer;
    public TextView countdownText;
    public LoadingImageView countdownIcon;
    public TabDataSource tabDataSource;
    public FrameLayout headerContainer;
    public ViewPager viewPager;
    public TabIndicator tabLayout;
    public MyPagerAdapter pagerAdapter;
    public BannerView videoPlayer;
    /**
     * Set on the first showEmptyState call, so the pager is set up only once.
     */
    public boolean initialized;
    /**
     * Keeps the banner request to a single send.
     */
    public boolean dataRequested;

    /**
     * True while a UserInfoRequest2 is in flight; refreshTabState calls made meanwhile are
     * dropped. It is cleared inside the posted callback runnable.
     */
    public boolean loadingTabState=false;
    /**
     * Holds tabState.score from the last stats response processed on the banner page; -1 until
     * then.
     */
    public int tabSelectedType=-1;
    public DialogPanel pendingTab=null;
    /**
     * Last UserStatsData received, stored even if the pager is not built yet.
     */
    public UserInfoRequest2.UserStatsData tabState = null;
    /**
     * Seconds left that countdownTask shows; -1 until a countdown response arrives.
     */
    public int remainingSeconds = -1;

    /**
     * Pages come from the GameTabProvider tab list read at construction, which fixes getCount.
     * getItem reads the provider's tabs again. fragments caches child fragments by position and is
     * filled from both getItem and instantiateItem.
     */
    public static class MyPagerAdapter extends FragmentStatePagerAdapter {
        public SparseArray<HomeTabChildBaseFragment> fragments = new SparseArray<>();
        public List<TabItem> tabs;
        public TabDataSource dataSource;

        /**
         * Returns null when nothing is cached or when index falls outside 0 up to the number of
         * cached entries minus one.
         */
        public HomeTabChildBaseFragment getFragmentAt(int index) {
            if (fragments ==null || fragments.size()==0)return  null;
            if(index < 0 || index >= fragments.size()){
                return  null;
            }
            return fragments.get(index);
        }

        public MyPagerAdapter(FragmentManager fm, TabDataSource dataSource) {
            super(fm);
            this.dataSource = dataSource;
            // The data source must be a GameTabProvider; any other TabDataSource makes this cast
            // throw ClassCastException.
            GameTabProvider provider = (GameTabProvider) dataSource;
            tabs = provider.getTabs();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {

            GameTabProvider provider = (GameTabProvider) dataSource;
            List<TabItem> tabs = provider.getTabs();

            Fragment fragment = null;
            // An out-of-range position falls back to SimpleFragment.newInstance(1), as does any
            // tab number that matches neither constant below.
            if (position < 0 || position >= tabs.size()) {
                fragment = SimpleFragment.newInstance(1);
            } else {
                String tabNo = tabs.get(position).getTabNumber();
                // The tab number is compared with StringHelper-converted constants: the first
                // check yields the banner page, the second the live feed with arguments.
                if (tabNo.equals(StringHelper.convert("", ""))) {
                    fragment = new HomeBannerFragment();
                } else if (tabNo.equals(StringHelper.convert("", ""))) {
                    // The live feed gets a resource string as its source argument under
                    // LiveFeedFragment.argSourceKey.
                    String tabName = ResourceHelper.getInstance().getString(R.string.cceegg);
                    fragment = new LiveFeedFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt(StringHelper.convert("", ""), 0);
                    bundle.putString(LiveFeedFragment.argSourceKey, tabName);
                    fragment.setArguments(bundle);
                } else {
                    fragment = SimpleFragment.newInstance(1);
                }
            }

            // Only HomeTabChildBaseFragment instances are cached, so getFragmentAt returns null
            // for any other page type.
            if (fragment instanceof HomeTabChildBaseFragment) {
                fragments.put(position, (HomeTabChildBaseFragment) fragment);
            }

            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            TabItem tab = tabs.get(position);
            return tab.getTabName();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The superclass can return a fragment that already exists without calling getItem, so
            // caching it here keeps the position map in step.
            Object object = super.instantiateItem(container, position);
            if (object instanceof HomeTabChildBaseFragment) {
                fragments.put(position, (HomeTabChildBaseFragment) object);
            }

            return object;
        }
    }

    @Override
    public void showEmptyState() {
        // Only the first call continues; every later call returns at once.
        if (!initialized) {
            initialized = true;
            if (!dataRequested) {
                dataRequested = true;
                // The banner request is queued on HttpManager, and BannerCallback gets this
                // fragment to report back to.
                ZensaVanRequest request = new ZensaVanRequest(3, new BannerCallback(this));
                HttpManager.getInstance().enqueue(request);
            }

        } else {
            return;
        }
        // viewPager and tabLayout come from onCreateView, so this part needs the view to be
        // inflated first.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), tabDataSource);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Page changes go through TabPageChangeListener, which receives this fragment.
        tabLayout.setOnPageChangeListener(new TabPageChangeListener(this));
        // Fetches the header state once the pager exists, so the current page can be checked.
        refreshTabState();
    }

    @Override
    public void setupContent() {

    }

    @Override
    public PagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    public void loadData(boolean forced) {
        // Passes the load to the visible page's fragment; before the adapter exists it does
        // nothing.
        if (pagerAdapter != null) {
            HomeTabChildBaseFragment f = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
            if (f != null) f.loadData(forced);
        }
    }

    @Override
    public void setRefreshPending(boolean refreshPending) {
        super.setRefreshPending(refreshPending);
        if (pagerAdapter != null) {
            if (viewPager != null) {
                int index = viewPager.getCurrentItem();
                HomeTabBaseFragment f = pagerAdapter.getFragmentAt(index);
                if (f != null) f.setRefreshPending(refreshPending);
                // When a refresh ends on the banner page, the header stats are fetched again so
                // the countdown matches.
                if (!refreshPending) {
                    if (f instanceof HomeBannerFragment) {
                        refreshTabState();
                    }

                }
            }
        }
    }

    public final void refreshTabState() {
        // A second call while a request is in flight returns at once instead of queuing another
        // request.
        if (this.loadingTabState)
            return;
        loadingTabState = true;

        UserInfoRequest2 request = new UserInfoRequest2(new Callback() {
            @Override
            public void onResult(final int code, final Object data) {
                // All state and view changes happen inside a Runnable posted to uiHandler.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before checking the result, so a failed response still allows
                        // the next refresh.
                        loadingTabState = false;
                        // Only code 1 with a UserStatsData payload changes anything; other
                        // responses leave the header as it was.
                        if (code == 1) {
                            if (data instanceof UserInfoRequest2.UserStatsData) {

                                tabState = (UserInfoRequest2.UserStatsData) data;
                                if (pagerAdapter == null || viewPager == null) {
                                    return;
                                }

                                int index = viewPager.getCurrentItem();
                                Fragment f = pagerAdapter.getFragmentAt(index);
                                // The header belongs to the banner page only; on any other page
                                // ticking stops and the container hides.
                                if (!(f instanceof HomeBannerFragment)) {
                                    uiHandler.removeCallbacks(countdownTask);
                                    countdownContainer.setVisibility(View.GONE);
                                } else {
                                    if (tabState == null) {
                                        uiHandler.removeCallbacks(countdownTask);
                                        countdownContainer.setVisibility(View.GONE);
                                        return;
                                    }
                                    // level 1 turns the header on, and any other level hides it.
                                    boolean countdownRunning = (tabState.level == 1);
                                    tabSelectedType = tabState.score;
                                    if (!countdownRunning) {
                                        uiHandler.removeCallbacks(countdownTask);
                                        countdownContainer.setVisibility(View.GONE);
                                    } else {
                                        countdownContainer.setVisibility(View.VISIBLE);
                                        // rank 0 selects static image mode: text and icon hide,
                                        // the image loads through TextHelper.queryUri, and no
                                        // countdown runs.
                                        if (tabState.rank == 0) {
                                            countdownText.setVisibility(View.GONE);
                                            countdownIcon.setVisibility(View.GONE);
                                            String decoded = StringHelper.convert("", "");
                                            TextHelper.queryUri(bannerImage, 3, decoded, bannerImage.buildUri(decoded));

                                            uiHandler.removeCallbacks(countdownTask);
                                            bannerImage.setVisibility(View.VISIBLE);
                                            return;
                                        } else {
                                            bannerImage.setVisibility(View.GONE);
                                            countdownText.setVisibility(View.VISIBLE);
                                            countdownIcon.setVisibility(View.VISIBLE);
                                        }
                                        uiHandler.removeCallbacks(countdownTask);
                                        // For example, rank 3600 and exp 600 give 3000 seconds,
                                        // which countdownTask splits into 50 minutes and 0
                                        // seconds.
                                        remainingSeconds = tabState.rank - tabState.exp;

                                        // The drawable is set even though bannerImage was hidden
                                        // just above, so it does not show in countdown mode.
                                        bannerImage.setImageResource(R.drawable.bbppqq);

                                        // removeCallbacks just before this keeps only one ticking
                                        // chain alive.
                                        uiHandler.post(countdownTask);
                                    }
                                }

                            }
                        }
                    }
                });
            }
        });
        HttpManager.getInstance().enqueue(request);
    }
    /**
     * Shows remainingSeconds, then reschedules itself every 1000 ms while countdownText is
     * visible.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // At zero or below, the container hides and the chain ends without rescheduling.
            if (remainingSeconds <= 0) {
                countdownContainer.setVisibility(View.GONE);
                return;
            }
            TextView tv = countdownText;
            long second = remainingSeconds;
            // For example, 3725 seconds gives ss 5, then tt (3720 / 60) % 60 = 2, then hh (3725 -
            // 5 - 120) / 3600 = 1.
            long ss = second % 60L;
            long tt = (second - ss) / 60L % 60L;
            long hh = (second - ss - tt * 60L) / 3600L;
            StringBuffer timeSb = new StringBuffer();
            ResourceHelper.getInstance().getString(R.string.ccmmss);
            // The hour part is formatted only when hh is positive; otherwise a fixed decoded text
            // goes in its place, and minutes are handled the same way.
            if (hh > 0L) {
                String hhStr = StringDecoder.decode("", "");
                String out = String.format(Locale.US, hhStr, hh);
                timeSb.append(out);
            } else {
                timeSb.append(StringDecoder.decode("", ""));
            }
            if (tt > 0L) {
                String ttStr = StringDecoder.decode("", "");
                String ttout = String.format(Locale.US, ttStr, tt);
                timeSb.append(ttout);
            } else {
                timeSb.append(StringDecoder.decode("", ""));
            }
            String ssStr = StringDecoder.decode("", "");
            String ssout = String.format(Locale.US, ssStr, ss);
            String out = timeSb.append(ssout).toString();
            tv.setText(out);
            // Decremented after display, so the next tick shows one second less.
            remainingSeconds--;
            // Rescheduling depends on the text being visible, so switching to image mode, which
            // hides it, stops the chain.
            if (countdownText.getVisibility() == View.VISIBLE) {
                uiHandler.postDelayed(countdownTask, 1000L);
            }
        }
    };

    @Override
    public String getPageName() {
        return StringHelper.convert("", "");
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabDataSource = new GameTabProvider();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only once; later calls return the same contentView, so the stored view fields
        // stay valid.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.aaeepp, container, false);
            AppBarLayout appBar = contentView.findViewById(R.id.ggvv);
            appBar.addOnOffsetChangedListener(offsetListener);
            headerContainer = contentView.findViewById(R.id.nnww);
            viewPager = contentView.findViewById(R.id.ccaauu);
            tabLayout = contentView.findViewById(R.id.ccaaqq);
            countdownContainer = contentView.findViewById(R.id.ccffoo);
            bannerImage = contentView.findViewById(R.id.ccffnn);
            countdownText = contentView.findViewById(R.id.ccffpp);
            countdownIcon = contentView.findViewById(R.id.ccffmm);
            GenericDraweeHierarchy hierarchy = bannerImage.getHierarchy();
            if (hierarchy != null) {
                // FIT_XY stretches the image to the view bounds without keeping its aspect ratio.
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            }

            // Hidden until refreshTabState decides what the header should show.
            countdownContainer.setVisibility(View.GONE);
            countdownContainer.setOnClickListener(new ShowDialogClickListener(this));
        }
        return contentView;
    }

    public AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // pull-to-refresh is only allowed while the app bar is fully expanded
            boolean enabled = false;
            // An offset of 0 means the app bar is fully expanded.
            if (i == 0) {
                enabled = true;
            } else {
                enabled = false;
            }
            if (pagerAdapter != null) {
                HomeTabChildBaseFragment f = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
                if (f instanceof LiveFeedFragment) {
                    SwipeRefreshLayout refreshLayout = ((LiveFeedFragment) f).refreshLayout;
                    // A refresh that is running is left untouched; only idle refresh layouts
                    // change their enabled state.
                    if (refreshLayout != null && !refreshLayout.isRefreshing())
                        refreshLayout.setEnabled(enabled);
                } else if (f instanceof HomeBannerFragment) {
                    SwipeRefreshLayout refreshLayout = ((HomeBannerFragment) f).refreshLayout;
                    if (refreshLayout != null && !refreshLayout.isRefreshing())
                        refreshLayout.setEnabled(enabled);
                }
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPoll(Analytics analytics) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches the header state again.
        refreshTabState();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setPage(int page) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing is passed on to the banner video or child fragments until created2 is true.
        if (!created2) return;
        if (videoPlayer != null)
            videoPlayer.setPlaying(isVisibleToUser);
        if (this.pagerAdapter != null) {
            if (this.viewPager != null) {
                int index = this.viewPager.getCurrentItem();
                HomeTabBaseFragment f = this.pagerAdapter.getFragmentAt(index);
                // Passes the hint to the current child, and becoming visible on the banner page
                // fetches the header state again.
                if (f != null) f.setUserVisibleHint(isVisibleToUser);
                if (isVisibleToUser) {
                    if (f instanceof HomeBannerFragment) {
                        refreshTabState();
                    }

                }
            }
        }
    }

}
