/*
 * Runs the home screen's top tab bar over a ViewPager of tab pages, and tracks which page is
 * shown. onCreateView inflates or reuses contentView, then posts the real setup: it loads the tab
 * list when none was set, builds ViewPagerAdapter over the shared fragments and tabs lists, binds
 * the indicator, selects the feature tab, sets pageReady and drains the queued pendingTasks. The
 * adapter creates each page from its tab number, stores it in fragments by position and in the
 * host's page fields, and seeds it from the static tabFlags. pageChangeListener then keeps
 * currentTabIndex, currentTabTag, the badge, analytics and the float button in step with the
 * selected page. The lifecycle callbacks handle EventBus registration, the idle AdSession timer
 * and the lifecycle observer's popup.
 */
package app.ui7;

import feature.FeaturePage;

import app.AppRuntime;
import app.net6.AppConfig;
import app.bootstrap.ConfigBootstrap;
import callback.DataCallback;
import app.text.TextDecoder;
import app.settings3.PrefsStore;
import app.config.net.UserInfoRequest;
import app.dialog2.InfoDialog;
import app.dialog2.MessageHandler;
import app.eventbus.EventBus;
import app.feed.handlers.DialogCallback;
import app.feed.handlers.FragmentClickListener;
import app.feed.handlers.PageStateListener;
import app.feed.handlers.ReminderDialogTask;
import app.feed.handlers.TabSelectTask;
import app.feed.handlers.TouchAlphaListener;
import app.home.HomeTabPagerFragment;
import app.home.cache.TabItem;
import tablist.TabRegistry;
import app.invite.RecommendAnchorsActivity;
import app.launch.WebActivity;
import app.launch.WebViewDialog;
import app.live.ui.PlaceholderHolder;
import app.live.ui.StepRunner;
import app.live.ui3.LivePrepareFragment;
import app.livelist.SearchActivity;
import app.location.RecordCountRequest;
import app.logging.FileLogger;
import app.net3.UserManager;
import app.reporting.ReportManager;
import app.sdk.Reporter;
import util.strings.StringDecoder;
import app.tabs2.TabIndicator;
import app.tabs2.TopNavListener;
import app.task5.MainHandler;
import app.util2.ActivityLifecycleTracker2;
import app.util2.ActivityStack;
import app.util2.AdSession;
import app.util2.ReportTask2;
import app.util2.Analytics;
import app.config10.RemoteConfig;
import app.util8.DisplayUtils;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.ControllablePager;
import app.widget5.ServerImageView;
import feed.FeedItem;
import homenav.TabActionListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.homepage.fragment.VideoGirlFragment;
import com.hl.letter.event.LetterDialogEvent;
import com.hl.letter.view.dialog.LinkVLetterReminderDiaManager;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.World.VideoWorldFra;
import com.hl.user.fra.BaseFra;
import com.hl.user.fra.HomeTabBaseFragment;
import com.hl.user.home.HomePageFraLifecycleObserver;
import com.hl.user.lable.LabelMainFragment;
import com.hl.user.social.AbstractSocialPage;
import com.hl.user.social.fragment.MultiBeamListFra;
import com.hl.user.social.fragment.PKVideoListFra;
import com.hl.user.social.fragment.SocialFragment;

import live.room.HomeActivity;
import live.tabs.TabBase;
import live.tabs.TabListProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Pages created by the adapter report loaded lists back to this fragment through DataCallback, and
 * the search view and float button send their clicks to onClick.
 */
public class HomeTabFragment extends BaseFra
        implements DataCallback, View.OnClickListener, tabs.TabController {


    /**
     * Log tag for the lifecycle logs; TAG refers to the same string.
     */
    public static final String tag = StringDecoder.decode("", "");
    public static final String TAG = tag;
    /**
     * Static, so it is shared by every instance. It is set to true when the pager enters
     * SCROLL_STATE_SETTLING and false on any other state. onPageScrolled sets it back to true
     * after its first-page check fires, so that check runs at most once until the next scroll
     * state change.
     */
    public static boolean pageSettling = true;
    /**
     * Static per-page refresh flags keyed by page tag. The adapter copies a flag into a page when
     * it creates that page. setTabFlag only overwrites keys that are already present.
     */
    public static HashMap<String, Boolean> tabFlags = new HashMap<>();
    /**
     * Holds the selected position followed by the page's simple class name, and is written into
     * the log lines.
     */
    public static String currentTabTag = "";
    public boolean attachedFlag;
    /**
     * Keeps the user info request in onAttachFragment to once per instance, however many child
     * fragments attach.
     */
    public boolean attachRequested;
    /**
     * A social sub-tab asked for before SocialFragment exists. getItem applies it to the new
     * SocialFragment and then clears it.
     */
    public AbstractSocialPage.SocialTabType pendingSocialTab;
    /**
     * Once true, refreshTask stops sending RecordCountRequest. Only refreshTask sets it, so the
     * direct request in onCreateView's setup does not count.
     */
    public boolean refreshRequested;
    public PopupWindow popupWindow;
    public View badgeView;
    public View searchView;
    public ServerImageView floatButton;
    /**
     * Set in onPause and cleared in onResume, so onResume measures the idle time only after a real
     * pause.
     */
    public boolean paused;
    public AdSession idleTimer;
    /**
     * Created in onAttach and removed in onDestroy. onHiddenChanged uses it to schedule or cancel
     * its popup.
     */
    public HomePageFraLifecycleObserver lifecycleObserver;


    /**
     * Registered as the StepRunner's logged-in step in onCreateView's setup. It sends at most one
     * RecordCountRequest per instance, with PageStateListener handling the result.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            String flagTag = StringDecoder.decode("", "");
            VcallUtils.logFlag(new StringBuilder().append(StringDecoder.decode("", "")), refreshRequested, flagTag);
            if (refreshRequested) return;
            PageStateListener listener = new PageStateListener(HomeTabFragment.this);
            RecordCountRequest request = new RecordCountRequest(listener);
            HttpManager.getInstance().execute(request);
            refreshRequested = true;
        }
    };
    public boolean viewCreated;
    /**
     * Stays -1 until the setup stores the feature tab's position or onPageSelected runs. Readers
     * bound-check it against fragments or tabs.
     */
    public int currentTabIndex = -1;

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    // The home screen's top-bar actions (avatar, recharge, tab taps), set by HomeActivity
    public TabActionListener tabActionListener;
    // When the country list was last opened from the world tab (HomeActivity's double-tap check)
    public long lastCountryClick;
    // Set once the pager has selected a page: its current item is then the tab shown (before, the feature tab is)
    public boolean useCurrentItem;
    /**
     * Skips analytics for the first selection of a MainVideoFragment page only, so the initial
     * landing is not counted as a tab switch.
     */
    public boolean firstSelect = true;
    public boolean resumed = false;
    public TopNavListener navClickListener;
    public ViewPager viewPager;
    public ViewPagerAdapter pagerAdapter;
    /**
     * May be preset through setTabList before the view is built; the setup keeps a non-empty list
     * and loads one only when this is null or empty.
     */
    public List<TabItem> tabs;
    public MainVideoFragment followFragment;
    public HomeVideoFragment recommendFragment;
    public VideoWorldFra worldFragment;
    public boolean pageReady;
    /**
     * Filled through setPendingTabSwitches while pageReady is false. It is run and emptied once,
     * right after the setup marks the page ready.
     */
    public ArrayList<Runnable> pendingTasks;
    public FollowVideoFragment gridFragment;
    public HomeTabPagerFragment liveFragment;
    public SocialFragment socialFragment;
    /**
     * Drives the state that follows the current page: pageSettling, currentTabIndex,
     * currentTabTag, the world badge, per-page analytics and the float button.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
            pageSettling = state == ViewPager.SCROLL_STATE_SETTLING;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Objects.requireNonNull((ActivityLifecycleTracker2) AppRuntime.tracker);
            boolean isTopActivity = ActivityStack.getInstance().isTopActivity(SearchActivity.class.getCanonicalName());
            // Fires when the pager rests at offset 0 on the first page after a non-settling state
            // change, with SearchActivity not on top. This covers a drag on the first page toward
            // its edge. onTabShown is sent only while a ControllablePager reports dragging.
            if (position == 0 && positionOffset == 0 && positionOffsetPixels == 0 && !pageSettling && !isTopActivity) {
                pageSettling = true;
                if (viewPager instanceof ControllablePager && (((ControllablePager) viewPager).dragging)
                        && navClickListener != null) {
                    ((HomeActivity.HomeTabListener) navClickListener).onTabShown();
                }
            }
            if (isSdkEnabled()) {
                Objects.requireNonNull(Reporter.getInstance().delegate);
            }

        }

        @Override
        public void onPageSelected(int position) {
            // Logged before the field is overwritten, so the line shows both the old and the new
            // index.
            FileLogger.logMessage(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + position + StringDecoder.decode("", "")
                            + currentTabIndex + StringDecoder.decode("", "") + currentTabTag + getThreadKey());
            currentTabIndex = position;
            useCurrentItem = true;

            currentTabTag = position + StringDecoder.decode("", "");
            // Hidden on every selection; the VideoWorldFra branch below looks the badge up again
            // and shows it.
            if (badgeView != null) {
                badgeView.setVisibility(View.GONE);
            }

            // fragments fills lazily in instantiateItem and destroyItem nulls its slots, so the
            // list can be shorter than the tab count or hold null at this index.
            if (currentTabIndex >= 0 && currentTabIndex < fragments.size()) {
                Fragment fragment = fragments.get(currentTabIndex);

                if (fragment != null) {
                    currentTabTag = position + StringDecoder.decode("", "") + fragment.getClass().getSimpleName();
                }

                if (fragment instanceof MainVideoFragment) {
                    // Analytics: Follow
                    if (!firstSelect) {
                        Analytics.trackEvent(101);
                    } else {
                        firstSelect = false;
                    }
                } else if (fragment instanceof HomeVideoFragment) {
                    // Analytics: recommendFragment
                    Analytics.trackEvent(102);
                } else if (fragment instanceof HomeTabsFragment) {
                    // Analytics: tabsFragment
                    Analytics.trackEvent(103);
                } else if (fragment instanceof HomeTabPagerFragment) {
                    Analytics.trackEvent(107);
                } else if (fragment instanceof VideoWorldFra) {
                    // Analytics: VideoWorldFragment
                    int index = findTabIndex();
                    if (index >= 0 && tabLayout != null) {
                        View view = tabLayout.getTabView(index);
                        if (view != null) {
                            badgeView = view.findViewById(R.id.ccppss);
                        }
                    }
                    if (badgeView != null) {
                        badgeView.setVisibility(View.VISIBLE);
                    }
                    Analytics.trackEvent(7);
                } else if (fragment instanceof FollowVideoFragment) {
                    // Analytics: gridFragment
                    Analytics.trackEvent(112);
                } else if (fragment instanceof VideoGirlFragment) {
                    // Analytics: girlFragment
                    Analytics.trackEvent(21);
                } else if (fragment instanceof SocialFragment) {
                    Analytics.trackEvent(1);
                }
            }
            // Run after each selection because the button's visibility depends on which page is
            // current.
            updateFloatButton();
            if (isSdkEnabled()) {
                Objects.requireNonNull(Reporter.getInstance().delegate);
            }
        }
    };
    public List<Fragment> fragments = new ArrayList<>();
    public TabIndicator tabLayout;
    public WebViewDialog bannerManager;
    public LinkVLetterReminderDiaManager letterReminder;

    public HomeTabFragment() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String logMessage = StringDecoder.decode("", "");
        String fmt = StringDecoder.decode("", "");
        // hashCode separates instances in the log, since the activity may create several over
        // time.
        FileLogger.logMessage(logMessage, (fmt + hashCode() + getThreadKey()));
    }

    /**
     * Linear scan that returns the first tab whose number matches the fixed value. Returns -1 for
     * a null or empty list or when no tab matches.
     */
    public final int findTabIndex() {
        if (tabs == null || tabs.isEmpty()) return -1;
        for (int i = 0; i < tabs.size(); i++) {
            TabItem item = tabs.get(i);
            if (item.getTabNumber().equals(StringDecoder.decode("", ""))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A currentTabIndex of -1 or past the list makes get throw. The catch swallows that, so
     * nothing is tracked in that case.
     */
    public void reportFeedVisible() {
        try {
            if (fragments != null) {
                Fragment fragment = fragments.get(currentTabIndex);
                if (fragment instanceof MainVideoFragment) {
                    if (fragments.get(currentTabIndex).isVisible()) {
                        Analytics.trackEvent(100);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing when the activity is gone, before the setup has created the pager and adapter,
     * or with no view. It also does nothing for an index equal to the current item or outside
     * 0..count-1; with 4 tabs, 4 and -1 are both ignored.
     */
    public void selectTab(int index) {
        FileLogger.logMessage(tag,
                StringDecoder.decode("", "") + index + getThreadKey());
        if (!isActivityAlive()) {
            return;
        }
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        // current tab
        int currentTabIndex = viewPager.getCurrentItem();
        // Compares against the pager's own current item, held in a local that hides the field.
        // This lets the setup set the field before calling here without the call returning early.
        if (index == currentTabIndex) {
            return;
        }
        int lastTabIndex = pagerAdapter.getCount() - 1;
        if (index < 0 || index > lastTabIndex) {
            return;
        }
        // The pager then calls onPageSelected, which updates the currentTabIndex field.
        viewPager.setCurrentItem(index);
    }

    /**
     * Only flips a flag whose key already exists; an empty tag or a missing key is ignored. The
     * map is static, so the change reaches pages created later by any instance's adapter.
     */
    public void setTabFlag(String tag, boolean flag) {
        if (!TextUtils.isEmpty(tag) && tabFlags.get(tag) != null) {
            tabFlags.put(tag, flag);
        }
    }

    /**
     * Makes no change when logged out or before the setup finds the button. The button is hidden
     * on the HomeTabPagerFragment page; otherwise it shows for mode 3, or for mode 2 when
     * RemoteConfig enables chat. Because && binds tighter than ||, mode 2 with chat off gives
     * GONE.
     */
    public void updateFloatButton() {
        if (!UserManager.instance.isLoggedIn()) {
            return;
        }
        if (floatButton == null) {
            return;
        }

        Fragment fragment = getCurrentFragment();
        if (fragment instanceof HomeTabPagerFragment) {
            floatButton.setVisibility(View.GONE);
            return;
        }

        int mode = UserManager.instance.getConfig().options.code;
        if (mode == 2 && RemoteConfig.isChatEnabled() || mode == 3) {
            floatButton.setVisibility(View.VISIBLE);
        } else {
            floatButton.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the config has no URL. Otherwise it appends fixed pieces, the app store id
     * and type to the configured URL and opens it in WebActivity with headers.
     */
    public void saveTabState(int type) {
        String url = UserManager.instance.getConfig().options.url;
        if (TextUtils.isEmpty(url)) return;
        StringBuilder builder = new StringBuilder();
        builder.append(url);
        builder.append(StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", ""));
        builder.append(AppConfig.AppStore.getId());
        builder.append(StringDecoder.decode("", ""));
        builder.append(type);
        WebActivity.startWithHeader(hostActivity, builder.toString(), false);
    }

    /**
     * Writes the text into the same tab view that holds the world badge. Empty text, an unmatched
     * tab or a missing view leaves the label unchanged.
     */
    public void setTabBadgeText(String text) {
        if (TextUtils.isEmpty(text)) return;
        int index = findTabIndex();
        if (index >= 0 && tabLayout != null) {
            View tabView = tabLayout.getTabView(index);
            if (tabView != null) {
                TextView iconTv = tabView.findViewById(R.id.ccpppp);
                if (iconTv != null) {
                    iconTv.setText(text);
                }
            }
        }
    }

    /**
     * Only the MainVideoFragment page receives forwarded results; other pages get none from here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (followFragment != null) {
            followFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The observer uses hostActivity and uiHandler. onDestroy removes it from the lifecycle.
        lifecycleObserver = new HomePageFraLifecycleObserver(this.hostActivity, uiHandler);
        getLifecycle().addObserver(lifecycleObserver);

        FileLogger.logMessage(tag,
                StringDecoder.decode("", "") + getThreadKey());
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        // Called for each child page the pager attaches. attachedFlag is set just above, so
        // attachRequested alone decides whether the request goes out, and only for a logged-in
        // user.
        super.onAttachFragment(childFragment);
        FileLogger.logMessage(tag, StringDecoder.decode("", "") + getThreadKey());
        attachedFlag = true;
        if (UserManager.instance.isLoggedIn()) {
            ReportManager.getInstance().isSupported(8);
            // user info dialog tips
            if (attachedFlag && !attachRequested) {
                attachRequested = true;
                InfoDialog userInfoDialog = new InfoDialog(getActivity());
                userInfoDialog.listener = new DialogCallback(HomeTabFragment.this);

                String fmt = "";
                // The response comes back through MessageHandler with the dialog and uiHandler;
                // DialogCallback receives the dialog's events.
                MessageHandler cb = new MessageHandler(userInfoDialog, uiHandler);
                UserInfoRequest request = new UserInfoRequest(cb, fmt);
                HttpManager.getInstance().execute(request);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The search view starts live through HomeActivity when the nav listener is set, and
        // stores 2 under the per-user last-tab key.
        if (id == R.id.jjlloo) {
            if (navClickListener != null) {
                HomeActivity.startLiveFromGuide(((HomeActivity.HomeTabListener) navClickListener).homeActivity);
            }
            Analytics.trackEvent(113);
            PrefsStore.getInstance(AppRuntime.application)
                    .putInt(PrefsStore.LAST_TAB_PREFIX + UserManager.instance.getUserId(), 2);
        } else if (id == R.id.hhhhrr) {
            // The float button opens the web page built by saveTabState with type 2.
            saveTabState(2);
            Analytics.trackEvent(151);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked first so that a second onCreate on the same instance does not register it twice;
        // onDestroy unregisters it the same way.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new idle session each onCreate. onPause stamps it, onResume may restart its task, and
        // onDestroy cancels it.
        idleTimer = new AdSession(tag);

        FileLogger.logMessage(tag, StringDecoder.decode("", "") + savedInstanceState
                + StringDecoder.decode("", "") + hashCode() + getThreadKey());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        Objects.toString(container);
        StringDecoder.decode("", "");
        Objects.toString(contentView);
        String fmt = StringDecoder.decode("", "");
        String msg = StringDecoder.decode("", "");
        String suffix = StringDecoder.decode("", "");

        FileLogger.logMessage(tag, (fmt + savedInstanceState)
                + (msg + contentView) + (((suffix + hashCode() + getThreadKey()))));

        // contentView may already be set through setHeaderView; layout inflation happens only when
        // it is still null.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.aabbhh, container, false);
        }

        // Either the tab indicator gets a top margin or the whole view gets top padding, each 6dp
        // plus the status bar height. For example, with a 72px status bar and 6dp = 18px, the
        // offset is 90px.
        if (CommonsSDK.useStatusBarMargin()) {

            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) contentView.findViewById(R.id.ffppjj).getLayoutParams();
            int statusBarHeight = DisplayUtils.getStatusBarHeight(hostActivity);
            Objects.requireNonNull(Reporter.getInstance().delegate);
            layoutParams.topMargin = DisplayUtils.dpToPx(6.0F) + statusBarHeight;
        } else {
            int statusBarHeight = DisplayUtils.getStatusBarHeight(hostActivity);
            Objects.requireNonNull(Reporter.getInstance().delegate);
            int top = DisplayUtils.dpToPx(6.0F) + statusBarHeight;
            contentView.setPadding(0, top, 0, 0);
        }

        // The rest of the setup is posted, so tabLayout, viewPager and pagerAdapter are still null
        // when this method returns. selectTab and getCurrentFragment check for that, and callers
        // use pageReady and pendingTasks to wait for it.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                FileLogger.logMessage(tag, StringDecoder.decode("", "") + getThreadKey());
                // Created here when missing because findTabPosition and the tab list load below
                // both cast this provider.
                if (TabRegistry.getInstance().provider == null) {
                    TabRegistry.getInstance().provider = new TabListProvider();
                }

                if (CommonsSDK.isFeatureEntryEnabled()) {
                    View entryView = contentView.findViewById(R.id.ccppff);
                    entryView.setVisibility(View.VISIBLE);
                    entryView.setOnClickListener(new FragmentClickListener(HomeTabFragment.this));
                }

                tabLayout = contentView.findViewById(R.id.ffppjj);
                viewPager = contentView.findViewById(R.id.ccppii);

                viewPager.addOnPageChangeListener(pageChangeListener);
                // Emptied because the new adapter fills it again through instantiateItem.
                fragments.clear();

                if (tabs == null || tabs.isEmpty()) {
                    tabs = ((TabListProvider) TabRegistry.getInstance().provider).loadTabs();
                }

                // The adapter keeps these same list objects, so its instantiateItem and
                // destroyItem writes show up in this fragment's fields.
                pagerAdapter = new ViewPagerAdapter(
                        getChildFragmentManager(), fragments, tabs, HomeTabFragment.this);
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setViewPager(viewPager);

                uiHandler.post(new TabSelectTask(HomeTabFragment.this));

                tabLayout.setOnNavigationClickListener(navClickListener);

                if (CommonsSDK.isSearchEnabled()) {
                    searchView = contentView.findViewById(R.id.jjlloo);
                    searchView.setOnClickListener(HomeTabFragment.this);
                    searchView.setOnTouchListener(new TouchAlphaListener(HomeTabFragment.this));
                }

                floatButton = contentView.findViewById(R.id.hhhhrr);
                floatButton.setOnClickListener(HomeTabFragment.this);
                FrameLayout properties = contentView.findViewById(R.id.eeaadd);
                ConfigBootstrap.instance.bindView(AppRuntime.application, properties);
                viewCreated = true;

                // Register the refresh task as a step to run once the tabs are ready
                pageLogger = new StepRunner();
                Runnable refresh = getRefreshTask();
                if (refresh != null) {
                    pageLogger.actions.put(StepRunner.STEP_LOGGED_IN, refresh);
                }

                FileLogger.logMessage(tag, StringDecoder.decode("", "") + getThreadKey());
                // The field is set before the call, and selectTab compares against the pager's
                // item. If the feature tab is at 0 nothing moves; at 2, setCurrentItem(2) runs and
                // onPageSelected follows. A -1 position is ignored by selectTab and left in the
                // field.
                selectTab(currentTabIndex = findTabPosition(TabBase.TabType.TAB_FEATURE));
                // Reset so the first-page check in onPageScrolled does not fire during the first
                // layout passes.
                pageSettling = true;
                if (pageLogger != null) {
                    pageLogger.runStartSteps();
                }
                // With the SDK off, the record count is requested here directly as well as through
                // the refresh step.
                if (!isSdkEnabled()) {
                    PageStateListener listener = new PageStateListener(HomeTabFragment.this);
                    RecordCountRequest request = new RecordCountRequest(listener);
                    HttpManager.getInstance().execute(request);
                }

                // From here on, getTabsReady reports true and callers may switch tabs directly
                // instead of queueing.
                pageReady = true;

                // Run and clear any queued tasks
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        FileLogger.logMessage(tag, StringDecoder.decode("", ""));
                        if (pendingTasks == null || pendingTasks.isEmpty()) return;
                        // The size is read once, so only tasks queued before the loop runs;
                        // clear() then empties the whole list. Null entries are skipped.
                        int size = pendingTasks.size();
                        for (int i = 0; i < size; i++) {
                            Runnable task = pendingTasks.get(i);
                            if (task != null) {
                                task.run();
                            }
                        }
                        pendingTasks.clear();
                    }
                });
            }
        });

        return contentView;
    }


    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        getLifecycle().removeObserver(lifecycleObserver);
        if (letterReminder != null) {
            letterReminder.clear();
        }
        if (bannerManager != null) {
            bannerManager.inErrMsg();
        }
        super.onDestroy();
        AdSession session = idleTimer;
        if (session != null) {
            TextDecoder.decode("", "");
            Runnable task = session.pendingTask;
            if (task != null) {
                session.handler.removeCallbacks(task);
            }
            // A startTime of -1 makes the next onResume skip the idle check.
            session.startTime = -1L;
        }

        FileLogger.logMessage(tag, StringDecoder.decode("", "") + hashCode());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FileLogger.logMessage(tag, StringDecoder.decode("", "") + hashCode() + getThreadKey());
    }

    /**
     * Runs the StepRunner's resume steps on this event. Before the setup has created pageLogger,
     * the event is ignored.
     */
    public void onEventMainThread(PlaceholderHolder placeholder) {
        if (pageLogger == null) return;
        pageLogger.runResumeSteps();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FileLogger.logMessage(tag, StringDecoder.decode("", "") + hidden + getThreadKey());
        if (currentTabIndex >= 0 && currentTabIndex < fragments.size()) {
            Fragment f = fragments.get(currentTabIndex);
            if (f instanceof HomeTabBaseFragment) {
                ((HomeTabBaseFragment) f).setRefreshPending(hidden);
            }
        }
        if (lifecycleObserver != null) {
            lifecycleObserver.finished = hidden;
            if (!hidden) {
                lifecycleObserver.scheduleRandomPopup();
            } else {
                if (lifecycleObserver.handler != null) {
                    lifecycleObserver.handler.removeCallbacks(lifecycleObserver.showPopupTask);
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (idleTimer != null) {
            // Stamps the start of the pause; onResume compares this time with now.
            idleTimer.startTime = System.currentTimeMillis();
        }
        FileLogger.logMessage(tag, StringDecoder.decode("", "") + getThreadKey());
    }

    @Override
    public void onResume() {
        super.onResume();

        if (paused) {
            AdSession session = idleTimer;
            if (session != null) {
                TextDecoder.decode("", "");
                // Restart the session task when the pause lasted at least the configured minutes
                if (session.startTime != -1L
                        && System.currentTimeMillis() - session.startTime >= session.baseValue * 1000 * 60) {
                    TextDecoder.decode("", "");
                    TextDecoder.decode("", "");
                    if (session.pendingTask == null) {
                        session.pendingTask = new ReportTask2(session);
                    }
                    Runnable task = session.pendingTask;
                    if (task != null) {
                        // The old post is removed first so the task is queued only once. It is
                        // posted again, 1ms later, only while the session is enabled.
                        session.handler.removeCallbacks(task);
                    }
                    if (session.enabled) {
                        session.handler.postDelayed(session.pendingTask, 1L);
                    }
                }
            }
            paused = false;
        }

        if (UserManager.instance.isAuthorized()) {
            String userId = UserManager.instance.getUserId();
            // When PrefsStore has no entry under the user id, it stores the current time under the
            // id plus KEY_SUFFIX and lets RecommendAnchorsActivity show itself if due.
            boolean hasKey = PrefsStore.getInstance(hostActivity).hasKey(userId);
            if (!hasKey) {
                PrefsStore.getInstance(AppRuntime.getContext())
                        .putLong(UserManager.instance.getUserId() + PrefsStore.KEY_SUFFIX,
                                System.currentTimeMillis());
                RecommendAnchorsActivity.showIfDue(hostActivity);
            }
        }
        if (bannerManager != null) {
            bannerManager.onFontSwitch(null);
        }
        FileLogger.logMessage(tag, StringDecoder.decode("", "") + getThreadKey());
    }

    @Override
    public void onStart() {
        super.onStart();
        FileLogger.logMessage(tag, StringDecoder.decode("", "") + hashCode() + getThreadKey());
    }

    @Override
    public void onStop() {
        super.onStop();
        FileLogger.logMessage(tag, StringDecoder.decode("", "") + hashCode() + getThreadKey());
    }

    /**
     * Uses TabRegistry's provider, which the setup runnable creates when missing. A type that is
     * not in the list gives a position that selectTab ignores.
     */
    public int findTabPosition(TabBase.TabType tab) {
        TabBase source = TabRegistry.getInstance().provider;
        return ((TabBase) source).findPosition(tabs, tab);
    }

    /**
     * Goes by the pager's current item, not currentTabIndex. Returns null when the activity is
     * gone, before the setup, with an empty list, or for an index past the list. The slot itself
     * can also be null after destroyItem.
     */
    @Nullable
    public Fragment getCurrentFragment() {
        if (!isActivityAlive()) {
            return null;
        }
        if (viewPager == null || pagerAdapter == null) {
            return null;
        }
        if (fragments == null) return null;
        if (fragments.size() == 0) {
            return null;
        }
        int index = viewPager.getCurrentItem();
        if (index > fragments.size() - 1) {
            return null;
        }
        return fragments.get(index);
    }

    /**
     * Maps currentTabIndex to the enum by tab number. It falls back to TAB_FEATURE for a null
     * list, an index out of range (such as -1) or an unmatched number.
     */
    public TabBase.TabType getCurrentTabType() {
        int index = currentTabIndex;
        if (tabs == null || index < 0 || index >= tabs.size()) {
            return TabBase.TabType.TAB_FEATURE;
        }
        String number = tabs.get(index).getTabNumber();
        for (TabBase.TabType t : TabBase.TabType.values()) {
            if (TextUtils.equals(number, t.getTabNumber())) {
                return t;
            }
        }
        return TabBase.TabType.TAB_FEATURE;
    }

    public Runnable getRefreshTask() {
        return refreshTask;
    }

    /**
     * The TabController form of findTabPosition.
     */
    public int indexOf(TabBase.TabType tab) {
        return findTabPosition(tab);
    }

    /**
     * True only after the posted setup has finished building the pager; before that, tab switches
     * belong in pendingTasks.
     */
    public boolean getTabsReady() {
        return pageReady;
    }

    public ArrayList<Runnable> getPendingTabSwitches() {
        return pendingTasks;
    }

    /**
     * The list is kept by reference and drained once after the setup; one set after that drain is
     * not run by this fragment.
     */
    public void setPendingTabSwitches(ArrayList<Runnable> tasks) {
        pendingTasks = tasks;
    }

    public List<TabItem> getTabList() {
        return tabs;
    }

    public void setTabList(List<TabItem> tabList) {
        tabs = tabList;
    }

    // The tab layout the activity inflated ahead: the page shows it as its own view
    public View getHeaderView() {
        return contentView;
    }

    public void setHeaderView(View view) {
        contentView = view;
    }

    /**
     * Each page getter returns the instance the adapter last created for that tab, or null before
     * then.
     */
    public VideoWorldFra getWorldPage() {
        return worldFragment;
    }

    public HomeTabPagerFragment getGamePage() {
        return liveFragment;
    }

    /** The feature tab's page (MainVideoFragment or LabelMainFragment), or null while the tabs hold none. */
    public FeaturePage getFeaturePage() {
        // Null slots fail instanceof and are skipped; the first FeaturePage in position order
        // wins.
        for (Fragment fragment : fragments) {
            if (fragment instanceof FeaturePage) {
                return (FeaturePage) fragment;
            }
        }
        return null;
    }

    public SocialFragment getSocialPage() {
        return socialFragment;
    }

    // Each tab page that is up shows its list again (or reloads it when it is stale)
    public void refreshPages() {
        for (Fragment fragment : fragments) {
            // isAdded skips pages that are no longer attached; null slots fail instanceof.
            if (fragment instanceof HomeTabBaseFragment && fragment.isAdded()) {
                ((HomeTabBaseFragment) fragment).refreshIfNeeded();
            }
        }
    }

    // The home page's language changed: the tab pages that are up reload in it
    public void updateLanguage(String language) {
        FileLogger.logMessage(tag, StringDecoder.decode("", "") + language + getThreadKey());
        for (Fragment fragment : fragments) {
            if (fragment instanceof HomeTabBaseFragment && fragment.isAdded()) {
                ((HomeTabBaseFragment) fragment).loadData(true);
            }
        }
    }

    @Override
    public void onDataLoaded(ArrayList<FeedItem> list, boolean incremental) {
        FileLogger.logMessage(tag, StringDecoder.decode("", "") + (list == null ? 0 : list.size())
                + StringDecoder.decode("", "") + incremental + getThreadKey());
    }

    public void onEventMainThread(LetterDialogEvent event) {
        // The reminder dialog is posted to the main handler only when the event carries letter
        // content.
        if (event != null && event.getLetterSysMsgContent() != null) {
            MainHandler.post(new ReminderDialogTask(this));
        }
    }

    /**
     * A FragmentStatePagerAdapter that shares fragments and tabs with the host. instantiateItem
     * records each live page by position and destroyItem clears it. getItem creates a page from
     * its tab's number and wires it into the host.
     */
    public static class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public List<Fragment> fragments;
        public List<TabItem> tabs;
        public HomeTabFragment host;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<TabItem> tabs, HomeTabFragment event) {
            super(fm);
            this.fragments = fragments;
            this.tabs = tabs;
            this.host = event;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            FileLogger.logMessage(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + position
                            + StringDecoder.decode("", "") + Thread.currentThread().getName());
            super.destroyItem(container, position, object);
            // Set to null rather than removed, so that later indices still match pager positions.
            fragments.set(position, null);
        }

        @Override
        public int getCount() {
            if (tabs != null) {
                return tabs.size();
            }
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            List<TabItem> tabList = tabs;
            FileLogger.logMessage(TabListProvider.logTag,
                    StringDecoder.decode("", "") + position
                            + StringDecoder.decode("", "") + tabList);

            // A position outside the list gets SimpleFragment 1; a number that matches no case
            // gets SimpleFragment 2 in the default branch.
            if (tabList != null && position >= 0 && position <= tabList.size() - 1) {
                TabItem tabItem = tabList.get(position);
                String tabNumber = tabItem.getTabNumber();
                // Map the tab number to the kind of fragment to create
                int tabKind = -1;
                // Switches on the hash first, then equals confirms the exact string, since
                // different strings can share a hash. A number with no match leaves tabKind at -1.
                switch (tabNumber.hashCode()) {
                    case 49:
                        if (tabNumber.equals(StringDecoder.decode("", ""))) {
                            tabKind = 0;
                        }
                        break;
                    case 50:
                        if (tabNumber.equals(StringDecoder.decode("", ""))) {
                            tabKind = 1;
                        }
                        break;
                    case 51:
                        if (tabNumber.equals(StringDecoder.decode("", ""))) {
                            tabKind = 2;
                        }
                        break;
                    case 52:
                        if (tabNumber.equals(StringDecoder.decode("", ""))) {
                            tabKind = 3;
                        }
                        break;
                    case 53:
                        if (tabNumber.equals(StringDecoder.decode("", ""))) {
                            tabKind = 4;
                        }
                        break;
                    case 54:
                        if (tabNumber.equals(StringDecoder.decode("", ""))) {
                            tabKind = 5;
                        }
                        break;
                    case 56:
                        if (tabNumber.equals(StringDecoder.decode("", ""))) {
                            tabKind = 6;
                        }
                        break;
                    case 57:
                        if (tabNumber.equals(StringDecoder.decode("", ""))) {
                            tabKind = 7;
                        }
                        break;
                    case 1568:
                        if (tabNumber.equals(StringDecoder.decode("", ""))) {
                            tabKind = 8;
                        }
                        break;
                    case 1569:
                        if (tabNumber.equals(StringDecoder.decode("", ""))) {
                            tabKind = 9;
                        }
                        break;
                    case 1570:
                        if (tabNumber.equals(StringDecoder.decode("", ""))) {
                            tabKind = 10;
                        }
                        break;
                    default:
                        break;
                }
                switch (tabKind) {
                    case 0:

                        fragment = FollowVideoFragment.newInstance(1);
                        break;
                    case 1:

                        // The feature slot is a LabelMainFragment when LivePrepareFragment reports
                        // verified, and a MainVideoFragment otherwise. Only the latter is stored
                        // as followFragment below.
                        if (LivePrepareFragment.isVerified()) {
                            fragment = new LabelMainFragment();
                        } else {
                            fragment = new MainVideoFragment();
                        }
                        break;
                    case 2:

                        fragment = new HomeVideoFragment();
                        break;
                    case 3:

                        fragment = new VideoWorldFra();
                        break;
                    case 4:

                        fragment = new HomeTabsFragment();
                        break;
                    case 5:

                        fragment = new HomeTabPagerFragment();
                        break;
                    case 6:

                        fragment = new VideoGirlFragment();
                        break;
                    case 7:

                        fragment = new SocialFragment();
                        // The social page is created with an int argument of 1 under a fixed key.
                        Bundle args = new Bundle();
                        args.putInt(StringDecoder.decode("", ""), 1);
                        fragment.setArguments(args);
                        break;

                    case 8:

                        fragment = new MultiBeamListFra();
                        break;
                    case 9:

                        fragment = new PKVideoListFra();
                        break;
                    case 10:
                        fragment = new HomeAudioFragment();
                        break;
                    default:

                        FileLogger.logMessage(TabListProvider.logTag, StringDecoder.decode("", "") +
                                tabNumber);
                        fragment = SimpleFragment.newInstance(2);
                        break;
                }
            } else {

                fragment = SimpleFragment.newInstance(1);
            }
            // Stores the new page in the host field for its type and copies any stored refresh
            // flag into it. The feed pages also get the host as callback.
            if (fragment instanceof FollowVideoFragment) {
                host.gridFragment = (FollowVideoFragment) fragment;

                tabFlags.get(StringDecoder.decode("", ""));
            } else if (fragment instanceof MainVideoFragment) {
                host.followFragment = (MainVideoFragment) fragment;
                Boolean flag = tabFlags.get(MainVideoFragment.TAG6);
                if (flag != null) {
                    host.followFragment.pendingRefresh = flag;
                }
                host.followFragment.dataCallback = host;
            } else if (fragment instanceof HomeVideoFragment) {
                host.recommendFragment = (HomeVideoFragment) fragment;
                Boolean flag = tabFlags.get(StringDecoder.decode("", ""));
                if (flag != null) {
                    host.recommendFragment.resumeRefresh = flag;
                }

                host.recommendFragment.dataCallback = host;

            } else if (fragment instanceof HomeTabsFragment) {
                // nothing to wire for this tab

            } else if (fragment instanceof VideoWorldFra) {
                host.worldFragment = (VideoWorldFra) fragment;
                Boolean flag = tabFlags.get(VideoWorldFra.logTag);
                if (flag != null) {
                    host.worldFragment.needRefresh = flag;
                }

                host.worldFragment.tabCallback = host;
            } else if (fragment instanceof HomeTabPagerFragment) {

                host.liveFragment = (HomeTabPagerFragment) fragment;
            } else if (fragment instanceof VideoGirlFragment) {
                // nothing to wire for this tab

            } else if (fragment instanceof SocialFragment) {
                host.socialFragment = (SocialFragment) fragment;

                // Applied once to the page just created, then cleared so a later recreation does
                // not apply it again.
                if (host.pendingSocialTab != null) {
                    host.socialFragment.selectTab(host.pendingSocialTab);
                    host.pendingSocialTab = null;
                }
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            FileLogger.logMessage(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                            + position);
            // Has no bounds check; the pager asks only for positions below getCount.
            return tabs.get(position).getTabName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FileLogger.logMessage(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + position
                            + StringDecoder.decode("", "") + Thread.currentThread().getName());
            // For a position whose fragment the state adapter already holds, super returns it
            // without calling getItem, so the host wiring in getItem runs only for newly created
            // pages.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Grow the list up to this position
            while (fragments.size() <= position) {
                fragments.add(null);
            }
            fragments.set(position, fragment);

            return fragment;
        }
    }

    // A switch to a tab that HomeActivity queues until the tabs are ready
    public static class PendingTabSwitch extends TabSwitchTask {

        public PendingTabSwitch(WeakReference<HomeTabFragment> pageRef, TabBase.TabType tabType) {
            super(pageRef, tabType);
        }
    }

    /**
     * Switches to a tab by type when run. The weak reference lets a queued task outlive the page
     * without keeping it in memory.
     */
    public static class TabSwitchTask implements Runnable {

        public WeakReference<HomeTabFragment> pageRef;
        public TabBase.TabType tabType;

        public TabSwitchTask(WeakReference<HomeTabFragment> pageRef, TabBase.TabType tabType) {
            this.pageRef = pageRef;
            this.tabType = tabType;
        }

        @Override
        public void run() {
            if (pageRef == null) {
                return;
            }

            HomeTabFragment page = pageRef.get();
            // A page that has been collected, or whose activity is no longer alive, makes the task
            // do nothing.
            if (page == null || !page.isActivityAlive()) {
                return;
            }

            // The position is looked up when the task runs; a type that is not in the tab list
            // gives a position that selectTab ignores.
            page.selectTab(page.findTabPosition(tabType));
            FileLogger.logMessage(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + tabType);
        }
    }
}
