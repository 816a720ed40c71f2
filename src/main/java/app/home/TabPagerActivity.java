/*
 * Hosts a pager of HomeFeedFragment pages, one per channel item, with a tab indicator, a back
 * button and an action button that opens a live room. Channel items come from the ItemStore
 * singleton. When the store already holds items, they are copied behind a leading fixed item and
 * the pager is set up at once. Otherwise a LoadListRequest is sent through HttpManager with an
 * AppendingCallback wrapping the store and a HomeDataListener for this activity. For source type
 * 1, the activity reports basic fields on creation and records how long the page stays visible
 * between onResume and onStop.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;

import indicator.TabIndicator;

import app.home.ui.AppendingCallback;
import app.home.ui.CloseClickListener;
import app.home.ui.HomeDataListener;
import app.home.ui.Item;
import app.home.ui.ItemStore;
import app.home.ui.LoadListRequest;
import app.home.ui.PageChangeHandler;

import app.vcall.ninebeam.VcallUtils;

import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;

import app.analytics.AnalyticsReporter;

import app.preview.gl.AppHelper;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

import live.room.LiveRoomActivity;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TabPagerActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_TAB_TYPE = StringDecoder.decode("","");
    public static final String EXTRA_INITIAL_TAB = StringDecoder.decode("","");


    /**
     * Only builds the intent and leaves starting it to the caller, unlike start, which also adds a
     * flag for non-Activity contexts.
     */
    public static Intent createIntent(Context context, int tabType){
        Intent intent = BaseActivity.createIntent(context, TabPagerActivity.class);
        intent.putExtra(EXTRA_TAB_TYPE, tabType);
        return intent;
    }

    public static void start(Context activity, int tabType){
        Intent intent = new Intent( activity, TabPagerActivity.class );
        intent.putExtra(EXTRA_TAB_TYPE, tabType);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a Context that
        // is not an Activity, such as an application or service context.
        if(!(activity instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }
    
    
    public static void startWithFlag(Context activity, int tabType , byte flag){
        Intent intent = new Intent( activity, TabPagerActivity.class );
        intent.putExtra(EXTRA_TAB_TYPE, tabType);
        // Same as start, plus the byte flag stored under its own extra key.
        intent.putExtra(StringDecoder.decode("",""), flag);
        if(!(activity instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }


    public TabIndicator tabLayout;
    public ViewPager viewPager;


    public MyPagerAdapter pagerAdapter;
    public List<Item> tabs;
    public LoadingImageView actionButton;


    // 上报数据使用
    public int sourceType;
    // resume时间
    public long resumeTime;
    /**
     * Channel id to open first, read from EXTRA_INITIAL_TAB; 0 means the pager stays on its first
     * page.
     */
    public int initialTab;


    public TabPagerActivity() {
        // Gives resumeTime a start value at construction. onResume overwrites it only for source
        // type 1, which is also the only type that onStop reports.
        resumeTime = System.currentTimeMillis();
    }


    @Override
    public void onEnterForeground() {
        super.onEnterForeground();

        if (this.viewPager == null) {
            return;
        }

        if (this.pagerAdapter == null) {
            return;
        }

        int currIndex   = this.viewPager.getCurrentItem();

        if ((this.pagerAdapter.fragments == null)
                || (this.pagerAdapter.fragments.size() == 0)) {
            return;
        }

        if ((currIndex < 0) || (currIndex > (this.pagerAdapter.fragments.size() - 1))) {
            return;
        }

        HomeFeedFragment homePageTabChildBaseFragment   = this.pagerAdapter.fragments.get(currIndex);
    }

    @Override
    public void onStop() {
        super.onStop();

        //上报整个Tab页的停留停留
        if(this.sourceType == 1){
            // Time elapsed since the last resume, or since construction; only positive durations
            // are passed to buildRecordValues, with the value 4.
            long stayTime = System.currentTimeMillis() - resumeTime;
            if(stayTime > 0){
                AppHelper.buildRecordValues(4, stayTime);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(this.sourceType == 1) {
            resumeTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dduu);

        BitmapSafeImageView back    = (BitmapSafeImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(new CloseClickListener(this));

        // ViewPager
        this.viewPager  = (ViewPager) findViewById(R.id.ccaauu);
        this.viewPager.addOnPageChangeListener(new PageChangeHandler(this));

        // Tab
        this.tabLayout  = (TabIndicator) findViewById(R.id.hhrrnn);


        this.actionButton   = (LoadingImageView) findViewById(R.id.ddllhh);
        this.actionButton.setOnClickListener(this);

        this.actionButton.setVisibility(View.VISIBLE);

        AnalyticsReporter.dispatchEvent((short) 1, (byte) 31, (byte) 0, "", (byte) 0, 0, "");

        Intent intent   = getIntent();
        if (intent != null) {
            // A missing extra defaults to source type 1. With no intent at all, sourceType stays
            // 0, and neither stay time nor basic fields are reported.
            this.sourceType = intent.getIntExtra(EXTRA_TAB_TYPE, 1);
            this.initialTab = intent.getIntExtra(EXTRA_INITIAL_TAB, 0);
        }

        this.tabs   = new ArrayList<>();

        ItemStore store = ItemStore.Holder.INSTANCE;


        if ((store.items != null) && (store.items.size() > 0)) {
            tabs.addAll(store.items);
            // The extra item with id 0 is inserted at position 0, so the pager always begins with
            // it, followed by the cached items in store order.
            tabs.add(0, new Item(0, ResourceHelper.getInstance().getString(R.string.dduunn)));
            this.setupPager();
        } else {

            // With no cached items, the pager is not set up here; the request's callback receives
            // the store and a listener bound to this activity.
            HomeDataListener entryListener = new HomeDataListener(this);

                    LoadListRequest request = new LoadListRequest(new AppendingCallback(store, entryListener));
                    HttpManager.getInstance().send(request);
        }


        // Skips this put when the activity is already finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            VcallUtils.newValues("", "").put(EXTRA_TAB_TYPE, Integer.valueOf(this.sourceType));
        }

        // 类型为1时上报参数
        if(this.sourceType == 1){
            // Sent once per creation, and only for source type 1.
            AppHelper.reportBasicThreeFields(1, StringDecoder.decode("",""), "", "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void setupPager() {
        this.pagerAdapter   = new MyPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so neighbouring feeds are
        // not rebuilt on every swipe.
        this.viewPager.setOffscreenPageLimit(2);
        this.tabLayout.setViewPager(viewPager);

        int initialTab = this.initialTab;
        // An initial tab of 0 leaves the pager on its first page.
        if (initialTab != 0) {
            // 在缓存的列表中查找初始tab的位置
            ItemStore store = ItemStore.Holder.INSTANCE;
            int index = 0;
            // The search runs over store.items, not tabs, and yields the store index of the first
            // item whose id matches. Example: initialTab 7 with store ids [3, 7, 9] gives index 1,
            // so page 1 is selected.
            if (!store.items.isEmpty()) {
                for (int i = 0; i < store.items.size(); i++) {
                    Item item = store.items.get(i);
                    if (item != null && item.id == initialTab) {
                        index = i;
                        break;
                    }
                }
            }
            // Index 0 covers both no match and a match at the first store item, and neither
            // changes the page; the count check keeps setCurrentItem within the adapter's range.
            if ((index != 0) && (index < this.pagerAdapter.getCount())) {
                this.viewPager.setCurrentItem(index);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Reports the click event first, then launches the live room with fixed options.
        if (v == this.actionButton) {

            AnalyticsReporter.dispatchEvent((short) 2, (byte) 31, (byte) 0, "", (byte) 0, 0, "");

            LiveRoomActivity.launchWithOptions(this, null, 13, 2, false);
        }
    }




    /**
     * ViewPager Adapter
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fragments created by getItem, keyed by position. FragmentPagerAdapter calls getItem only
         * for positions with no fragment already in the FragmentManager, so the map holds only the
         * fragments this adapter instance created.
         */
        public SparseArray<HomeFeedFragment> fragments = new SparseArray<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Reads the outer activity's tabs list; each page gets its channel id and name as
            // fragment arguments.
            int channelId   = tabs.get(position).id;
            String channeKey   = tabs.get(position).name;
            Bundle bundle = new Bundle();
            Fragment fragment = new HomeFeedFragment();
            bundle.putInt(StringDecoder.decode("",""), channelId);
            bundle.putString(HomeFeedFragment.ARG_CHANNEL_KEY, channeKey);
            fragment.setArguments(bundle);
            fragments.put(position, (HomeFeedFragment) fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows tabs, so tabs must be filled before setAdapter is called in
            // setupPager.
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).name;
        }

    }
}
