/*
 * Hosts the home tabs: a view pager of child list fragments under a tab strip, with a
 * swipe-to-refresh, an app bar and a location permission hint. The pager adapter caches child
 * fragments in a SparseArray by position. refreshChildFragments walks that cache, reloads the
 * visible child and ties its loading state to the shared swipe spinner. showEmptyState reads the
 * location status, shows or hides the hint, and may request location permission once, guarded by a
 * stored flag. A granted permission result runs showEmptyState again. The default gender filter is
 * set from the current user when the view is first built.
 */
package app.ui7;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;

import app.callback8.BoolCallback;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.settings3.PrefsStore;
import app.AppRuntime;
import app.assets.ResourceHelper;
import app.bridge2.PermissionUtils;
import app.bridge3.AppBridge;
import app.common.util.StringHelper;
import app.feed.handlers.AppBarOffsetListener;
import app.feed.handlers.HomeRefreshListener;
import app.feed.handlers.ItemClickHandler;
import app.feed.handlers.PermissionClickListener;
import app.feed.handlers.ResourceReleaseTask;
import app.logging.FileLogger;
import indicator.TabIndicator;
import app.util2.Analytics;
import app.util8.ThreadHandlers;
import app.widget5.EmojiViewPager;
import app.widget5.LabelImageView;
import user.settings.GenderSetting;
import location.LocationService;

import com.google.android.material.appbar.AppBarLayout;
import com.highlive.live.R;
import com.hl.user.fra.HomeTabBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeTabsFragment extends HomeTabBaseFragment {
    /**
     * Location status read in showEmptyState. The values 2 and 3 are the ones that show the
     * permission hint.
     */
    public int lastState;
    /**
     * Child fragments keyed by pager position. Both getItem and instantiateItem write to it, and
     * refreshChildFragments reads it.
     */
    public SparseArray<Fragment> fragments = new SparseArray<>();
    public LabelImageView permissionButton;
    public SwipeRefreshLayout swipeRefresh;
    public static final String TAG = HomeTabsFragment.class.getName();
    public AppBarLayout appBarLayout;
    public TabIndicator tabLayout;
    public View permissionHint;
    public EmojiViewPager viewPager;
    public MyPagerAdapter pagerAdapter;
    public List<String> tabTitles;
    public GenderFilterDialog genderFilter;

    @Override
    public RecyclerView.Adapter getAdapter() {
        return null;
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public PagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    public String getPageName() {
        return StringHelper.convert("", "");
    }

    @Override
    public void setPage(int position) {
    }

    @Override
    public void loadData(boolean scrollFirst) {
        // A parent load is passed on to the visible child fragment.
        refreshChildFragments();
    }

    @Override
    public void showEmptyState() {
        FileLogger.logMessage(TAG, StringHelper.convert("", "") + getThreadKey());
        lastState = LocationService.INSTANCE.getLocationStatus();
        // Any status other than 2 or 3 hides the hint. Only 2 and 3 post the release task, show
        // the hint and may prompt.
        if (lastState != 2 && lastState != 3) {
            permissionHint.setVisibility(View.GONE);
        } else {
            ThreadHandlers.postSecondary(new ResourceReleaseTask(this));
            permissionHint.setVisibility(View.VISIBLE);
            // The stored flag defaults to true and is written false right after the request, so
            // this path raises the system prompt at most once while that preference holds false.
            if (PrefsStore.getInstance(AppRuntime.application).getBoolean(PrefsStore.key, true)) {
                // Request code 10 is the one matched in onRequestPermissionsResult.
                requestPermissions(PermissionUtils.PERMISSIONS_LOCATION, 10);
                PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.key, false);
            }
        }
        // Children reload whether or not the hint is shown.
        refreshChildFragments();
    }

    /**
     * Always true, so isNestedTab reports this screen as nested.
     */
    public boolean hasChildTabs() {
        return true;
    }

    @Override
    public boolean isNestedTab() {
        return hasChildTabs();
    }

    @Override
    public void onPoll(Analytics analytics) {

    }

    @Override
    public void setupContent() {
    }

    /**
     * State pager adapter whose page count is tabTitles.size(). onCreateView adds a single title,
     * so only position 0 is requested.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // tabTitles must exist before the pager asks for a count. onCreateView creates it
            // before setAdapter.
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a child once per position and then reuses the cached one. Position 0 gives
            // the video list and 1 the user list. Any other position with no cached entry returns
            // null.
            if (fragments.get(position) == null) {
                if (position == 0) {
                    fragments.put(position, new NearbyVideoFragment());
                } else if (position == 1) {
                    fragments.put(position, new NearbyUserFragment());
                }
            }
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore the state adapter can hand back an existing fragment without calling
            // getItem, so the cache is refreshed from whatever it returns.
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment) {
                fragments.put(position, (Fragment) object);
            }
            return super.instantiateItem(container, position);
        }
    }

    @Override @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and its listeners are built only on the first call. Later calls return the
        // cached contentView.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.aaffmm, container, false);

            permissionButton = contentView.findViewById(R.id.ffppmm);
            viewPager = contentView.findViewById(R.id.ccaauu);
            appBarLayout = contentView.findViewById(R.id.ggvv);
            tabLayout = contentView.findViewById(R.id.ccaaqq);
            swipeRefresh = contentView.findViewById(R.id.ggttii);
            permissionHint = contentView.findViewById(R.id.eebbww);
            viewPager.setCanScrollHorizontally(false);

            tabTitles = new ArrayList<>();
            ResourceHelper resourceHelper = ResourceHelper.getInstance();
            tabTitles.add(resourceHelper.getString(R.string.ccttmm));
            // The child fragment manager ties the pages to this fragment's lifecycle rather than
            // the activity's.
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(viewPager);
            viewPager.setCurrentItem(0);
            permissionButton.setOnClickListener(new GenderFilterClickListener(this));
            swipeRefresh.setOnRefreshListener(new HomeRefreshListener(this));
            appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
            permissionHint.setOnClickListener(new PermissionClickListener(this));
            tabLayout.setOnTabClickListener(new ItemClickHandler(this));
            //先确定默认的性别
            updateGenderFilter();
            updateGenderFilter();
        }
        return contentView;
    }


    /**
     * Maps the current user's gender onto the global filter. The first matching string gives ALL
     * and the second gives FEMALE. A null gender or any other value gives MALE. If both strings
     * match, the first branch wins. getUser() must not return null here.
     */
    public final void updateGenderFilter() {
        RoomInfo user = UserManager.getInstance().getUser();
        if (user.gender != null && user.gender.equals(StringHelper.convert("", ""))) {
            GenderSetting.gender = GenderFilterDialog.GENDER.ALL;
        } else if (user.gender != null && user.gender.equals(StringHelper.convert("", ""))) {
            GenderSetting.gender = GenderFilterDialog.GENDER.FEMALE;
        } else {
            GenderSetting.gender = GenderFilterDialog.GENDER.MALE;
        }
    }

    public final void refreshChildFragments() {
        if (fragments == null) {
            return;
        }
        // pagerAdapter must already exist, so this runs only after onCreateView. The loop stops at
        // the first position with no cached child, so any later positions are skipped.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment == null) {
                break;
            }
            // Only a child whose user-visible hint is set reloads. It then gets a callback that
            // mirrors its loading state onto this screen's spinner.
            if (fragment instanceof NearbyVideoFragment && fragment.getUserVisibleHint()) {
                NearbyVideoFragment fragment1 = (NearbyVideoFragment) fragment;
                fragment1.loadData();
                fragment1.refreshListener = new BoolCallback() {
                    @Override
                    public void onResult(boolean refresh) {
                        // The spinner can be null before the view is built, so the callback checks
                        // first.
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(refresh);
                        }
                    }
                };
            } else if (fragment instanceof NearbyUserFragment && fragment.getUserVisibleHint()) {
                NearbyUserFragment fragment2 = (NearbyUserFragment) fragment;
                fragment2.loadUsers();
                fragment2.loadingController = new BoolCallback() {
                    @Override
                    public void onResult(boolean refresh) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(refresh);
                        }
                    }
                };
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FileLogger.logMessage(TAG, StringHelper.convert("", "") + getThreadKey());
        // Results that arrive after the host activity is gone are ignored.
        if (!isActivityAlive()) {
            return;
        }
        if (requestCode == 10) {
            // The permission counts as granted only when no location permission is missing.
            // Otherwise the request goes to showPermissionDialog with code 291.
            if (!PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_LOCATION)) {
                //用户通过权限设置的时候重新获取列表
                if (AppBridge.isAdminRole()) {
                    // Location updates start here only when AppBridge.isAdminRole() is true.
                    LocationService.INSTANCE.startLocation();
                }
                // Running showEmptyState again rereads the status and reloads the children. The
                // hint is then hidden if it is still showing.
                showEmptyState();
                if (permissionHint != null && permissionHint.getVisibility() == View.VISIBLE) {
                    permissionHint.setVisibility(View.GONE);
                }
            } else {
                PermissionUtils.showPermissionDialog(hostActivity, PermissionUtils.PERMISSIONS_LOCATION, false,
                        291, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
